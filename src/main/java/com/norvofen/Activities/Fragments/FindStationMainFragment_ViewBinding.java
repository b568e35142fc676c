/*
 * Binds FindStationMainFragment's view pager from the source view and nulls it on unbind. The
 * lookup throws IllegalStateException when the id is missing or is not a ViewPager; unbind may run
 * only once.
 */
package com.norvofen.Activities.Fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvofen.R;

public class FindStationMainFragment_ViewBinding implements Unbinder {
  private FindStationMainFragment target;

  @UiThread
  public FindStationMainFragment_ViewBinding(FindStationMainFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindStationMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
