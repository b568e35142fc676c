/*
 * Gives typed access to the two TextViews of the item_path_group layout and its LinearLayout root.
 * inflate creates the tree and passes it to bind, which looks up the time view and then the title
 * view and builds the holder once both exist.
 */
package com.norvofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvofen.R;

public final class ItemPathGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ItemPathGroupTimeTextView;

  @NonNull
  public final TextView ItemPathGroupTitleTextView;

  private ItemPathGroupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ItemPathGroupTimeTextView, @NonNull TextView ItemPathGroupTitleTextView) {
    this.rootView = rootView;
    this.ItemPathGroupTimeTextView = ItemPathGroupTimeTextView;
    this.ItemPathGroupTitleTextView = ItemPathGroupTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPathGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPathGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from parent without
    // being attached yet.
    View root = inflater.inflate(R.layout.item_path_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPathGroupBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its id.
    int id;
    // If the time view is missing, the block exits with id still set to
    // ItemPathGroup_TimeTextView, and the title lookup never runs.
    missingId: {
      id = R.id.ItemPathGroup_TimeTextView;
      TextView ItemPathGroupTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (ItemPathGroupTimeTextView == null) {
        break missingId;
      }

      id = R.id.ItemPathGroup_TitleTextView;
      TextView ItemPathGroupTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (ItemPathGroupTitleTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemPathGroupBinding((LinearLayout) rootView, ItemPathGroupTimeTextView,
          ItemPathGroupTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message is the fixed prefix followed by the resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
