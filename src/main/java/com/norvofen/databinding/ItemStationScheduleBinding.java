/*
 * Binds the station schedule row, a LinearLayout holding five text views and one image. The
 * inflate overloads create the tree and hand it to bind. bind resolves the six children in field
 * order, throws a NullPointerException naming the first absent one, and otherwise builds an object
 * whose fields are all non-null. getRoot returns the row root for the caller to place or reuse.
 */
package com.norvofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvofen.R;

public final class ItemStationScheduleBinding implements ViewBinding {
  /**
   * The row root. bind casts to LinearLayout, so binding a root of another class throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ItemStationScheduleArrivalTextView;

  @NonNull
  public final TextView ItemStationScheduleDepartureTextView;

  @NonNull
  public final ImageView ItemStationScheduleDescriptionImageView;

  @NonNull
  public final TextView ItemStationScheduleTodayTextView;

  /**
   * The left and right weekday views are separate ids, and both must exist.
   */
  @NonNull
  public final TextView ItemStationScheduleWeekDaysLeftTextView;

  @NonNull
  public final TextView ItemStationScheduleWeekDaysRightTextView;

  /**
   * Only bind calls this, and it does so after all six views are known to be non-null.
   */
  private ItemStationScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ItemStationScheduleArrivalTextView,
      @NonNull TextView ItemStationScheduleDepartureTextView,
      @NonNull ImageView ItemStationScheduleDescriptionImageView,
      @NonNull TextView ItemStationScheduleTodayTextView,
      @NonNull TextView ItemStationScheduleWeekDaysLeftTextView,
      @NonNull TextView ItemStationScheduleWeekDaysRightTextView) {
    this.rootView = rootView;
    this.ItemStationScheduleArrivalTextView = ItemStationScheduleArrivalTextView;
    this.ItemStationScheduleDepartureTextView = ItemStationScheduleDepartureTextView;
    this.ItemStationScheduleDescriptionImageView = ItemStationScheduleDescriptionImageView;
    this.ItemStationScheduleTodayTextView = ItemStationScheduleTodayTextView;
    this.ItemStationScheduleWeekDaysLeftTextView = ItemStationScheduleWeekDaysLeftTextView;
    this.ItemStationScheduleWeekDaysRightTextView = ItemStationScheduleWeekDaysRightTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStationScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // A shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStationScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so the inflater returns the row root, which is what bind expects.
    // Attaching happens on request just below.
    View root = inflater.inflate(R.layout.item_station_schedule, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStationScheduleBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    // Lookups go arrival, departure, description image, today, left weekdays, then right weekdays.
    // So if today and right weekdays are both missing, today is the one reported.
    missingId: {
      id = R.id.ItemStationSchedule_ArrivalTextView;
      TextView ItemStationScheduleArrivalTextView = ViewBindings.findChildViewById(rootView, id);
      if (ItemStationScheduleArrivalTextView == null) {
        break missingId;
      }

      id = R.id.ItemStationSchedule_DepartureTextView;
      TextView ItemStationScheduleDepartureTextView = ViewBindings.findChildViewById(rootView, id);
      if (ItemStationScheduleDepartureTextView == null) {
        break missingId;
      }

      id = R.id.ItemStationSchedule_DescriptionImageView;
      ImageView ItemStationScheduleDescriptionImageView = ViewBindings.findChildViewById(rootView, id);
      if (ItemStationScheduleDescriptionImageView == null) {
        break missingId;
      }

      id = R.id.ItemStationSchedule_TodayTextView;
      TextView ItemStationScheduleTodayTextView = ViewBindings.findChildViewById(rootView, id);
      if (ItemStationScheduleTodayTextView == null) {
        break missingId;
      }

      // The left and right weekday lookups differ only in id, so swapping the ids in the layout
      // would swap what each field refers to with no error.
      id = R.id.ItemStationSchedule_WeekDaysLeftTextView;
      TextView ItemStationScheduleWeekDaysLeftTextView = ViewBindings.findChildViewById(rootView, id);
      if (ItemStationScheduleWeekDaysLeftTextView == null) {
        break missingId;
      }

      id = R.id.ItemStationSchedule_WeekDaysRightTextView;
      TextView ItemStationScheduleWeekDaysRightTextView = ViewBindings.findChildViewById(rootView, id);
      if (ItemStationScheduleWeekDaysRightTextView == null) {
        break missingId;
      }

      // Reached only when every lookup has returned a view.
      return new ItemStationScheduleBinding((LinearLayout) rootView,
          ItemStationScheduleArrivalTextView, ItemStationScheduleDepartureTextView,
          ItemStationScheduleDescriptionImageView, ItemStationScheduleTodayTextView,
          ItemStationScheduleWeekDaysLeftTextView, ItemStationScheduleWeekDaysRightTextView);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
