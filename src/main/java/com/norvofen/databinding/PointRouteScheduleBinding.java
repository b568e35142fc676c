/*
 * Binds point_route_schedule, a DrawerLayout root holding a ViewPager, a LinearLayout panel, a
 * RecyclerView, a TabLayout, a nested trip header and a TextView, to one public field per view.
 * inflate inflates the layout with attachToRoot false, adds it to parent when asked and calls
 * bind. bind looks up six children in a fixed order, wraps the header in ItemTripTimeBinding and
 * takes the root itself as the drawerLayout field. It throws NullPointerException naming the first
 * missing id.
 */
package com.norvofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norvofen.R;

public final class PointRouteScheduleBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ViewPager PointRouteScheduleActViewPager;

  /**
   * Same object as getRoot(); bind fills it by casting the root.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout drawerPanel;

  @NonNull
  public final RecyclerView rvTrip;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Holds the header's binding rather than its View, so its children are reached through
   * ItemTripTimeBinding.
   */
  @NonNull
  public final ItemTripTimeBinding tripHeader;

  @NonNull
  public final TextView tvRouteDirection;

  private PointRouteScheduleBinding(@NonNull DrawerLayout rootView,
      @NonNull ViewPager PointRouteScheduleActViewPager, @NonNull DrawerLayout drawerLayout,
      @NonNull LinearLayout drawerPanel, @NonNull RecyclerView rvTrip, @NonNull TabLayout tabLayout,
      @NonNull ItemTripTimeBinding tripHeader, @NonNull TextView tvRouteDirection) {
    this.rootView = rootView;
    this.PointRouteScheduleActViewPager = PointRouteScheduleActViewPager;
    this.drawerLayout = drawerLayout;
    this.drawerPanel = drawerPanel;
    this.rvTrip = rvTrip;
    this.tabLayout = tabLayout;
    this.tripHeader = tripHeader;
    this.tvRouteDirection = tvRouteDirection;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PointRouteScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PointRouteScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root, which bind needs; attachToParent
    // true then requires a non-null parent.
    View root = inflater.inflate(R.layout.point_route_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointRouteScheduleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.PointRouteScheduleAct_ViewPager;
      ViewPager PointRouteScheduleActViewPager = ViewBindings.findChildViewById(rootView, id);
      if (PointRouteScheduleActViewPager == null) {
        break missingId;
      }

      // The cast runs after the ViewPager lookup succeeds, so a root that is not a DrawerLayout
      // and has no ViewPager reports the missing id instead of throwing ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.drawerPanel;
      LinearLayout drawerPanel = ViewBindings.findChildViewById(rootView, id);
      if (drawerPanel == null) {
        break missingId;
      }

      id = R.id.rvTrip;
      RecyclerView rvTrip = ViewBindings.findChildViewById(rootView, id);
      if (rvTrip == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tripHeader;
      // Found as a plain View and checked for null before ItemTripTimeBinding.bind, so a missing
      // header is reported under R.id.tripHeader.
      View tripHeader = ViewBindings.findChildViewById(rootView, id);
      if (tripHeader == null) {
        break missingId;
      }
      // The nested bind runs before tvRouteDirection is looked up, so anything it throws comes
      // first.
      ItemTripTimeBinding binding_tripHeader = ItemTripTimeBinding.bind(tripHeader);

      id = R.id.tvRouteDirection;
      TextView tvRouteDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvRouteDirection == null) {
        break missingId;
      }

      return new PointRouteScheduleBinding((DrawerLayout) rootView,
          PointRouteScheduleActViewPager, drawerLayout, drawerPanel, rvTrip, tabLayout,
          binding_tripHeader, tvRouteDirection);
    }
    // id still holds the last id tried; with tvRouteDirection missing, the message ends with its
    // resource name, package:id/tvRouteDirection.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
