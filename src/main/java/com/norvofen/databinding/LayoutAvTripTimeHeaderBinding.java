/*
 * Binds the trip time header layout: a FrameLayout root holding four text views for the stop, the
 * distance and two times. Both inflate overloads create the tree and call bind. bind requires all
 * four children in field order and throws a NullPointerException naming the first one absent.
 * Otherwise it returns an object whose fields are all non-null.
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

public final class LayoutAvTripTimeHeaderBinding implements ViewBinding {
  /**
   * The header root. bind casts to FrameLayout, so a root of another class throws
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Its id, tvBusStop, is also used by the trip time row. The search is confined to this header's
   * own tree, so it finds this layout's view, not the other's.
   */
  @NonNull
  public final TextView tvBusStop;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvTimeArrival;

  @NonNull
  public final TextView tvTimeDelivery;

  private LayoutAvTripTimeHeaderBinding(@NonNull FrameLayout rootView, @NonNull TextView tvBusStop,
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
    return rootView;
  }

  @NonNull
  public static LayoutAvTripTimeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the header with no parent and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAvTripTimeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false, so the header root, not the parent, is passed to bind.
    View root = inflater.inflate(R.layout.layout_av_trip_time_header, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAvTripTimeHeaderBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    // The stop name is checked first and the delivery time last. If several children are missing,
    // only the earliest is named.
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

      // Reached only when all four lookups succeed.
      return new LayoutAvTripTimeHeaderBinding((FrameLayout) rootView, tvBusStop, tvDistance,
          tvTimeArrival, tvTimeDelivery);
    }
    // The numeric id is resolved to its resource name to make the failure readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
