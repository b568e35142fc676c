/*
 * Binds the sidebar item layout, whose LinearLayout root holds one image and one text view.
 * inflate builds the tree and calls bind, which checks for both children before it builds the
 * object.
 */
package com.norvofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvofen.R;

public final class ItemSidebarBinding implements ViewBinding {
  /**
   * The LinearLayout returned by getRoot. If bind gets a root of another type, its cast fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView SideBarItemImageView;

  @NonNull
  public final TextView SideBarItemTextView;

  private ItemSidebarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView SideBarItemImageView, @NonNull TextView SideBarItemTextView) {
    this.rootView = rootView;
    this.SideBarItemImageView = SideBarItemImageView;
    this.SideBarItemTextView = SideBarItemTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSidebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSidebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so the item root comes back. It is added to parent below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_sidebar, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSidebarBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    // The image is checked before the text, so if both are missing the error names the image.
    missingId: {
      id = R.id.SideBarItem_ImageView;
      ImageView SideBarItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (SideBarItemImageView == null) {
        break missingId;
      }

      id = R.id.SideBarItem_TextView;
      TextView SideBarItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (SideBarItemTextView == null) {
        break missingId;
      }

      // Reached only when both children were found.
      return new ItemSidebarBinding((LinearLayout) rootView, SideBarItemImageView,
          SideBarItemTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
