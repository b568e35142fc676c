/*
 * Inflates or wraps the av_trip_details_fragment layout and exposes a RecyclerView plus three
 * TextViews for distance, trip name and week days, all under a LinearLayout root. The inflate
 * overloads funnel into bind, which requires all four views before constructing the binding. If
 * any is missing, bind raises NullPointerException naming the first id it could not find.
 */
package com.norvofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvofen.R;

public final class AvTripDetailsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the reference is held; the binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvTripName;

  @NonNull
  public final TextView tvWeekDays;

  private AvTripDetailsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvDistance,
      @NonNull TextView tvTripName, @NonNull TextView tvWeekDays) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvDistance = tvDistance;
    this.tvTripName = tvTripName;
    this.tvWeekDays = tvWeekDays;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvTripDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvTripDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; addView below runs just when attachToParent is
    // true, and a null parent then fails there.
    View root = inflater.inflate(R.layout.av_trip_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvTripDetailsFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of that view for the error message.
    int id;
    // Lookups run recyclerView, tvDistance, tvTripName, then tvWeekDays. For a root that has the
    // first three but no tvWeekDays, three lookups succeed and the fourth returns null. The break
    // then fires, and the message names tvWeekDays.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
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

      // All four references are non-null here; the cast requires the root to be a LinearLayout.
      return new AvTripDetailsFragmentBinding((LinearLayout) rootView, recyclerView, tvDistance,
          tvTripName, tvWeekDays);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
