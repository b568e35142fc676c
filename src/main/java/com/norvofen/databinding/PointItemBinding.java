/*
 * Binds point_item, a LinearLayout root with an ImageView and a TextView, to typed fields. inflate
 * inflates the layout, optionally attaches it and passes it to bind, which finds both children or
 * throws NullPointerException naming the missing one.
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

public final class PointItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView isFavoriteImageView;

  @NonNull
  public final TextView pointNameTextView;

  private PointItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView isFavoriteImageView,
      @NonNull TextView pointNameTextView) {
    this.rootView = rootView;
    this.isFavoriteImageView = isFavoriteImageView;
    this.pointNameTextView = pointNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PointItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PointItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching stays manual so bind receives the item
    // root, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.point_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image view is checked first, so with both children missing only
      // R.id.isFavoriteImageView is reported.
      id = R.id.isFavoriteImageView;
      ImageView isFavoriteImageView = ViewBindings.findChildViewById(rootView, id);
      if (isFavoriteImageView == null) {
        break missingId;
      }

      id = R.id.pointNameTextView;
      TextView pointNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (pointNameTextView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException, but only after both lookups
      // have found their views.
      return new PointItemBinding((LinearLayout) rootView, isFavoriteImageView, pointNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
