/*
 * Binds the rout_title layout, a LinearLayout root with four TextViews, to typed fields. Either
 * inflate method inflates and then calls bind, and bind can also wrap an existing view. bind
 * resolves the four ids in a fixed order and stops at the first one it cannot find. It throws
 * instead of returning a partial binding, so every public field is non-null once an instance
 * exists.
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

public final class RoutTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView afterNextTextView;

  @NonNull
  public final TextView nextTextView;

  @NonNull
  public final TextView prevTextView;

  @NonNull
  public final TextView routNameTextView;

  /**
   * Only bind calls this, and it passes references it has already null-checked.
   */
  private RoutTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView afterNextTextView,
      @NonNull TextView nextTextView, @NonNull TextView prevTextView,
      @NonNull TextView routNameTextView) {
    this.rootView = rootView;
    this.afterNextTextView = afterNextTextView;
    this.nextTextView = nextTextView;
    this.prevTextView = prevTextView;
    this.routNameTextView = routNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself. With attachToParent set, addView
    // attaches it to parent, and a null parent then fails on that call.
    View root = inflater.inflate(R.layout.rout_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoutTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order matters for errors: with several views missing, only afterNextTextView, the
    // first one checked, is reported.
    missingId: {
      id = R.id.afterNextTextView;
      TextView afterNextTextView = ViewBindings.findChildViewById(rootView, id);
      if (afterNextTextView == null) {
        break missingId;
      }

      id = R.id.nextTextView;
      TextView nextTextView = ViewBindings.findChildViewById(rootView, id);
      if (nextTextView == null) {
        break missingId;
      }

      id = R.id.prevTextView;
      TextView prevTextView = ViewBindings.findChildViewById(rootView, id);
      if (prevTextView == null) {
        break missingId;
      }

      id = R.id.routNameTextView;
      TextView routNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (routNameTextView == null) {
        break missingId;
      }

      // The unchecked cast assumes the layout's root is a LinearLayout.
      return new RoutTitleBinding((LinearLayout) rootView, afterNextTextView, nextTextView,
          prevTextView, routNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
