/*
 * Turns the list_act layout, a LinearLayout root holding one ListView, into an object with a typed
 * field per view. Both inflate overloads end in bind, and bind can also be given a view that is
 * already inflated; getRoot returns the LinearLayout.
 */
package com.norvofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvofen.R;

public final class ListActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView list;

  private ListActBinding(@NonNull LinearLayout rootView, @NonNull ListView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListActBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent is passed only so the root gets parent's layout params; attaching is always done by
    // hand below, and a true attachToParent with a null parent fails on addView.
    View root = inflater.inflate(R.layout.list_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListActBinding bind(@NonNull View rootView) {
    int id;
    // A missing list breaks out with id still holding R.id.list, which becomes the resource name
    // in the exception message.
    missingId: {
      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException once the ListView
      // has been found.
      return new ListActBinding((LinearLayout) rootView, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
