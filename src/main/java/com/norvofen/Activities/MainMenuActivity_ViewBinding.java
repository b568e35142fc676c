/*
 * Binds the main menu's tab layout, toolbar, drawer layout and drawer list from the source view,
 * and nulls them on unbind. Each lookup throws IllegalStateException when its id is missing or the
 * view has another type.
 */
package com.norvofen.Activities;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.norvofen.R;

public class MainMenuActivity_ViewBinding implements Unbinder {
  private MainMenuActivity target;

  @UiThread
  public MainMenuActivity_ViewBinding(MainMenuActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The drawer views come from ids named after the activity, not after the fields; the id
    // selects the view.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.MainMenuAct_Drawerlayout, "field 'drawerLayout'", DrawerLayout.class);
    target.drawerList = Utils.findRequiredViewAsType(source, R.id.MainMenuAct_LeftDrawer, "field 'drawerList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainMenuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind throws instead of nulling fields twice.
    this.target = null;

    target.tabLayout = null;
    target.toolbar = null;
    target.drawerLayout = null;
    target.drawerList = null;
  }
}
