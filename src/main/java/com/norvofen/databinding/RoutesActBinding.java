/*
 * Gives typed access to the routes_act layout, a LinearLayout root with one FrameLayout. The
 * inflate overloads delegate to bind. bind finds the FrameLayout by id and throws if it is absent,
 * so the field is always set on a returned binding.
 */
package com.norvofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvofen.R;

public final class RoutesActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout RoutesActFrameLayout;

  /**
   * Takes already checked views from bind. It is private so nothing can pass it null.
   */
  private RoutesActBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout RoutesActFrameLayout) {
    this.rootView = rootView;
    this.RoutesActFrameLayout = RoutesActFrameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoutesActBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, with no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoutesActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be a non-null ViewGroup, because addView is called
    // on it directly.
    View root = inflater.inflate(R.layout.routes_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoutesActBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The field name RoutesActFrameLayout comes from the id RoutesAct_FrameLayout without its
      // underscore.
      id = R.id.RoutesAct_FrameLayout;
      FrameLayout RoutesActFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (RoutesActFrameLayout == null) {
        break missingId;
      }

      return new RoutesActBinding((LinearLayout) rootView, RoutesActFrameLayout);
    }
    // Only reached when the FrameLayout lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
