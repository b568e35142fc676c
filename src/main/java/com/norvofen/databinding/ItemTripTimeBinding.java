/*
 * Binds the trip time row: a LinearLayout root containing a nested LinearLayout and three text
 * views. inflate creates the tree and calls bind, which requires all four children and throws a
 * NullPointerException naming the first one missing.
 */
package com.norvofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvofen.R;

public final class ItemTripTimeBinding implements ViewBinding {
  /**
   * The row root. bind casts its argument to LinearLayout, so other root types fail there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested LinearLayout that is a child of the root, not the root itself. It is looked up by id
   * like the text views.
   */
  @NonNull
  public final LinearLayout llDuration;

  @NonNull
  public final TextView tvBusStop;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTime;

  private ItemTripTimeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llDuration,
      @NonNull TextView tvBusStop, @NonNull TextView tvDuration, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.llDuration = llDuration;
    this.tvBusStop = tvBusStop;
    this.tvDuration = tvDuration;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTripTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTripTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so the returned view is the row root. The parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_trip_time, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTripTimeBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    // Lookups run llDuration, tvBusStop, tvDuration, tvTime, so the earliest missing child in that
    // order is the one reported.
    missingId: {
      id = R.id.llDuration;
      LinearLayout llDuration = ViewBindings.findChildViewById(rootView, id);
      if (llDuration == null) {
        break missingId;
      }

      // The same tvBusStop id is used in the trip time header layout. Each lookup searches only
      // this rootView's tree, so the two do not clash.
      id = R.id.tvBusStop;
      TextView tvBusStop = ViewBindings.findChildViewById(rootView, id);
      if (tvBusStop == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all four children exist.
      return new ItemTripTimeBinding((LinearLayout) rootView, llDuration, tvBusStop, tvDuration,
          tvTime);
    }
    // Gives the failing id's resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
