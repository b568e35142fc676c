/*
 * Binds the item_av_station_schedule layout, a LinearLayout root with five required TextViews.
 * inflate builds the tree, and bind resolves the ids in the order tvDistance, tvStartTime,
 * tvTimeArrival, tvTripName, tvWeekDays, constructing the binding only after all are non-null. A
 * missing id ends the lookups at that point and raises a NullPointerException carrying its
 * resource name.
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

public final class ItemAvStationScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDistance;

  /**
   * Shares its name with a field in FindRouteFragmentBinding, but it is resolved under this
   * layout's root only, so the two bindings hold different view objects.
   */
  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTimeArrival;

  @NonNull
  public final TextView tvTripName;

  @NonNull
  public final TextView tvWeekDays;

  private ItemAvStationScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDistance, @NonNull TextView tvStartTime,
      @NonNull TextView tvTimeArrival, @NonNull TextView tvTripName,
      @NonNull TextView tvWeekDays) {
    this.rootView = rootView;
    this.tvDistance = tvDistance;
    this.tvStartTime = tvStartTime;
    this.tvTimeArrival = tvTimeArrival;
    this.tvTripName = tvTripName;
    this.tvWeekDays = tvWeekDays;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvStationScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvStationScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for LayoutParams; the view is added below when attachToParent is
    // true, before bind runs.
    View root = inflater.inflate(R.layout.item_av_station_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvStationScheduleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tvTimeArrival;
      TextView tvTimeArrival = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeArrival == null) {
        break missingId;
      }

      id = R.id.tvTripName;
      TextView tvTripName = ViewBindings.findChildViewById(rootView, id);
      if (tvTripName == null) {
        break missingId;
      }

      id = R.id.tvWeekDays;
      TextView tvWeekDays = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekDays == null) {
        break missingId;
      }

      return new ItemAvStationScheduleBinding((LinearLayout) rootView, tvDistance, tvStartTime,
          tvTimeArrival, tvTripName, tvWeekDays);
    }
    // Example: with tvTripName missing, tvDistance, tvStartTime and tvTimeArrival were found, id
    // holds R.id.tvTripName, and tvWeekDays is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
