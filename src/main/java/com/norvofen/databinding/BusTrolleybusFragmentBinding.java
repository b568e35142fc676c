/*
 * Inflates or wraps the bus_trolleybus_fragment layout and holds the ViewPager inside its
 * LinearLayout root. Both inflate overloads pass the inflated root to bind, which finds the pager
 * or throws naming its id.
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

import com.norvofen.R;

public final class BusTrolleybusFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the reference is kept; the binding sets no adapter or listener on the pager.
   */
  @NonNull
  public final ViewPager BusTrolleybusFragmentViewPager;

  private BusTrolleybusFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager BusTrolleybusFragmentViewPager) {
    this.rootView = rootView;
    this.BusTrolleybusFragmentViewPager = BusTrolleybusFragmentViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusTrolleybusFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach flag, so the root is returned detached, without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusTrolleybusFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bus_trolleybus_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusTrolleybusFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of that view for the error message.
    int id;
    // One lookup: if the pager is missing, break skips the return and id still holds
    // BusTrolleybusFragment_ViewPager for the message.
    missingId: {
      id = R.id.BusTrolleybusFragment_ViewPager;
      ViewPager BusTrolleybusFragmentViewPager = ViewBindings.findChildViewById(rootView, id);
      if (BusTrolleybusFragmentViewPager == null) {
        break missingId;
      }

      // Reached only when the pager was found; the root must be a LinearLayout for the cast.
      return new BusTrolleybusFragmentBinding((LinearLayout) rootView,
          BusTrolleybusFragmentViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
