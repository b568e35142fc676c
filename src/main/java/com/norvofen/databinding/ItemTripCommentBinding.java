/*
 * Binds a layout whose root is itself a single TextView with no children to look up. bind only
 * checks that the view is non-null and casts it.
 */
package com.norvofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvofen.R;

import java.util.Objects;

public final class ItemTripCommentBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Holds just the root, since there are no child views.
   */
  private ItemTripCommentBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTripCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTripCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_trip_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // No id lookups follow, so the only failures are a null or a non-TextView root.
    return bind(root);
  }

  @NonNull
  public static ItemTripCommentBinding bind(@NonNull View rootView) {
    // Throws NullPointerException with the message "rootView" for a null argument. A non-null view
    // of another class fails instead at the cast below with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");

    return new ItemTripCommentBinding((TextView) rootView);
  }
}
