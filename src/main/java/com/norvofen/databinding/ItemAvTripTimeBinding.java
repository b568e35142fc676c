/*
 * Binds the item_av_trip_time layout, whose root is a FrameLayout, to four required TextViews.
 * inflate creates the tree and passes it to bind. bind finds each id among the root's descendants
 * in field order and throws a NullPointerException naming the first one missing. Otherwise it
 * builds the binding through the private constructor, and the final fields don't change after
 * that.
 */
package com.norvofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvofen.R;

public final class ItemAvTripTimeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvBusStop;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvTimeArrival;

  @NonNull
  public final TextView tvTimeDelivery;

  private ItemAvTripTimeBinding(@NonNull FrameLayout rootView, @NonNull TextView tvBusStop,
      @NonNull TextView tvDistance, @NonNull TextView tvTimeArrival,
      @NonNull TextView tvTimeDelivery) {
    this.rootView = rootView;
    this.tvBusStop = tvBusStop;
    this.tvDistance = tvDistance;
    this.tvTimeArrival = tvTimeArrival;
    this.tvTimeDelivery = tvTimeDelivery;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns FrameLayout rather than View, narrowing the ViewBinding return type.
    return rootView;
  }

  @NonNull
  public static ItemAvTripTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvTripTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the FrameLayout root; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_av_trip_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvTripTimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is assigned before its lookup, so breaking out leaves id on the missing view, e.g.
    // R.id.tvTimeDelivery when only that one is absent.
    missingId: {
      id = R.id.tvBusStop;
      TextView tvBusStop = ViewBindings.findChildViewById(rootView, id);
      if (tvBusStop == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvTimeArrival;
      TextView tvTimeArrival = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeArrival == null) {
        break missingId;
      }

      id = R.id.tvTimeDelivery;
      TextView tvTimeDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDelivery == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind gets a root that isn't a FrameLayout.
      return new ItemAvTripTimeBinding((FrameLayout) rootView, tvBusStop, tvDistance,
          tvTimeArrival, tvTimeDelivery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
