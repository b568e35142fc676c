/*
 * Binds the stop's routes screen toolbar, tab layout and view pager from the source view, and
 * nulls them on unbind. Each lookup throws IllegalStateException when its id is absent or the view
 * has another type.
 */
package com.norvofen.Activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.norvofen.R;

public class RoutesInBusStopAct_ViewBinding implements Unbinder {
  private RoutesInBusStopAct target;

  @UiThread
  public RoutesInBusStopAct_ViewBinding(RoutesInBusStopAct target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.RoutesInBusStopAct_ViewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoutesInBusStopAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so unbind works only once.
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
