/*
 * Wraps the busstops_act layout, which binds no child views, so the binding holds only its
 * LinearLayout root.
 */
package com.norvofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvofen.R;

public final class BusstopsActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BusstopsActBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusstopsActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusstopsActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root layout params from that parent; adding
    // is done below only when asked.
    View root = inflater.inflate(R.layout.busstops_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusstopsActBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is all bind does before the cast; a root that is not
    // a LinearLayout raises ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BusstopsActBinding((LinearLayout) rootView);
  }
}
