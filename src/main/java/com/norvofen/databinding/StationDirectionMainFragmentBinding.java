/*
 * Binds station_direction_main_fragment, whose LinearLayout root contains a PagerTabStrip and a
 * ViewPager. inflate hands the new root to bind, which resolves the tab strip and then the pager.
 * It builds the binding only when both exist and otherwise throws a NullPointerException naming
 * the first id not found.
 */
package com.norvofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import com.norvofen.R;

public final class StationDirectionMainFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PagerTabStrip StationDirectionsActTabStrip;

  @NonNull
  public final ViewPager StationDirectionsActViewPager;

  private StationDirectionMainFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull PagerTabStrip StationDirectionsActTabStrip,
      @NonNull ViewPager StationDirectionsActViewPager) {
    this.rootView = rootView;
    this.StationDirectionsActTabStrip = StationDirectionsActTabStrip;
    this.StationDirectionsActViewPager = StationDirectionsActViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StationDirectionMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is returned detached and without LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StationDirectionMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added by hand below rather than by the inflater, which would return parent when
    // attaching. This way bind always sees the LinearLayout root. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.station_direction_main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StationDirectionMainFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The tab strip is looked up first, so if neither view is present the error names
    // StationDirectionsAct_TabStrip, not the pager.
    missingId: {
      id = R.id.StationDirectionsAct_TabStrip;
      PagerTabStrip StationDirectionsActTabStrip = ViewBindings.findChildViewById(rootView, id);
      if (StationDirectionsActTabStrip == null) {
        break missingId;
      }

      id = R.id.StationDirectionsAct_ViewPager;
      ViewPager StationDirectionsActViewPager = ViewBindings.findChildViewById(rootView, id);
      if (StationDirectionsActViewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new StationDirectionMainFragmentBinding((LinearLayout) rootView,
          StationDirectionsActTabStrip, StationDirectionsActViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
