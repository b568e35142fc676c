/*
 * Binds main_menu_act_sidebar, a DrawerLayout root with a FrameLayout, a ListView and a TabLayout
 * among its children, to typed fields. inflate inflates the layout, optionally attaches it and
 * passes it to bind. bind looks the three children up in a fixed order and stops at the first
 * missing one with a NullPointerException that names it.
 */
package com.norvofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.norvofen.R;

public final class MainMenuActSidebarBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout MainMenuActContentFrame;

  @NonNull
  public final DrawerLayout MainMenuActDrawerlayout;

  @NonNull
  public final ListView MainMenuActLeftDrawer;

  @NonNull
  public final TabLayout tabLayout;

  private MainMenuActSidebarBinding(@NonNull DrawerLayout rootView,
      @NonNull FrameLayout MainMenuActContentFrame,
      @NonNull DrawerLayout MainMenuActDrawerlayout, @NonNull ListView MainMenuActLeftDrawer,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.MainMenuActContentFrame = MainMenuActContentFrame;
    this.MainMenuActDrawerlayout = MainMenuActDrawerlayout;
    this.MainMenuActLeftDrawer = MainMenuActLeftDrawer;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMenuActSidebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMenuActSidebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.main_menu_act_sidebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMenuActSidebarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is content frame, then left drawer, then tab layout; when several are
      // missing, only the first in this order is reported.
      id = R.id.MainMenuAct_ContentFrame;
      FrameLayout MainMenuActContentFrame = ViewBindings.findChildViewById(rootView, id);
      if (MainMenuActContentFrame == null) {
        break missingId;
      }

      // MainMenuActDrawerlayout is the root cast, not a child lookup, so it and getRoot() are one
      // object. The cast runs only after the content frame is found, so a root of the wrong type
      // with no content frame reports the missing id rather than throwing ClassCastException.
      DrawerLayout MainMenuActDrawerlayout = (DrawerLayout) rootView;

      id = R.id.MainMenuAct_LeftDrawer;
      ListView MainMenuActLeftDrawer = ViewBindings.findChildViewById(rootView, id);
      if (MainMenuActLeftDrawer == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new MainMenuActSidebarBinding((DrawerLayout) rootView, MainMenuActContentFrame,
          MainMenuActDrawerlayout, MainMenuActLeftDrawer, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
