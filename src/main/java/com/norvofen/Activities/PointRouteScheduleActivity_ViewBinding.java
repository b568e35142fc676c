/*
 * Binds the route schedule screen's toolbar, direction text, view pager, tab layout, trip list and
 * drawer layout from the source view, and nulls all six on unbind. Each lookup throws
 * IllegalStateException naming the field when its id is missing or the view has another type.
 */
package com.norvofen.Activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.norvofen.R;

public class PointRouteScheduleActivity_ViewBinding implements Unbinder {
  private PointRouteScheduleActivity target;

  @UiThread
  public PointRouteScheduleActivity_ViewBinding(PointRouteScheduleActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvRouteDirection = Utils.findRequiredViewAsType(source, R.id.tvRouteDirection, "field 'tvRouteDirection'", TextView.class);
    // The pager comes from an id named after the activity, while the drawer field mDrawerLayout
    // comes from the plain id drawerLayout; the id, not the field name, selects the view.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.PointRouteScheduleAct_ViewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.rvTrip = Utils.findRequiredViewAsType(source, R.id.rvTrip, "field 'rvTrip'", RecyclerView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointRouteScheduleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind fails the check above.
    this.target = null;

    target.toolbar = null;
    target.tvRouteDirection = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.rvTrip = null;
    target.mDrawerLayout = null;
  }
}
