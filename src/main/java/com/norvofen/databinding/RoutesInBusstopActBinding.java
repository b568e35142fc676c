/*
 * Binds the routes_in_busstop_act layout: a LinearLayout root with a ViewPager and a TabLayout
 * from the Material components library. The inflate overloads inflate the tree and pass it to
 * bind. bind resolves the two views in turn and stops at the first one missing, reporting its
 * resource name in a NullPointerException. A returned binding therefore always has both views.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norvofen.R;

public final class RoutesInBusstopActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager RoutesInBusStopActViewPager;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Takes only references that bind has already found and null-checked.
   */
  private RoutesInBusstopActBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager RoutesInBusStopActViewPager, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.RoutesInBusStopActViewPager = RoutesInBusStopActViewPager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoutesInBusstopActBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, giving a standalone root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoutesInBusstopActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the layout's root as the result, so bind
    // receives the LinearLayout rather than parent.
    View root = inflater.inflate(R.layout.routes_in_busstop_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoutesInBusstopActBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The ViewPager is checked first, so if both views are missing, the ViewPager's id is the
      // one reported.
      id = R.id.RoutesInBusStopAct_ViewPager;
      ViewPager RoutesInBusStopActViewPager = ViewBindings.findChildViewById(rootView, id);
      if (RoutesInBusStopActViewPager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new RoutesInBusstopActBinding((LinearLayout) rootView, RoutesInBusStopActViewPager,
          tabLayout);
    }
    // id holds whichever lookup failed last, which is also the only one that failed, because
    // lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
