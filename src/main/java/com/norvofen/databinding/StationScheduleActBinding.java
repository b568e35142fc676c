/*
 * Binds station_schedule_act, a LinearLayout root holding one ListView. inflate feeds the root to
 * bind, which returns a binding only once StationScheduleAct_ListView is found and otherwise
 * throws a NullPointerException naming that id.
 */
package com.norvofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvofen.R;

public final class StationScheduleActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView StationScheduleActListView;

  private StationScheduleActBinding(@NonNull LinearLayout rootView,
      @NonNull ListView StationScheduleActListView) {
    this.rootView = rootView;
    this.StationScheduleActListView = StationScheduleActListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StationScheduleActBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root is returned detached and without parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StationScheduleActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand below, because the inflater would return parent instead. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.station_schedule_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StationScheduleActBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.StationScheduleAct_ListView;
      ListView StationScheduleActListView = ViewBindings.findChildViewById(rootView, id);
      if (StationScheduleActListView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new StationScheduleActBinding((LinearLayout) rootView,
          StationScheduleActListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
