/*
 * Wraps the action_sort layout, whose root view is itself a Spinner, so the binding holds no child
 * references and bind only checks and casts the root.
 */
package com.norvofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvofen.R;

public final class ActionSortBinding implements ViewBinding {
  @NonNull
  private final Spinner rootView;

  private ActionSortBinding(@NonNull Spinner rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Spinner getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater give the Spinner layout params for
    // that parent; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.action_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionSortBinding bind(@NonNull View rootView) {
    // The explicit check raises a NullPointerException named "rootView" before the cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActionSortBinding((Spinner) rootView);
  }
}
