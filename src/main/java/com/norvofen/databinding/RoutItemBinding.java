/*
 * Gives typed access to the rout_item layout, a LinearLayout root holding seven TextViews. Both
 * inflate methods end in bind, and a caller holding an already inflated view can call bind
 * directly. bind finds all seven views under the root or throws, so a constructed binding never
 * holds a null view. The fields are final and stay tied to the one inflation they came from.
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

public final class RoutItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView afterNextIntervalTextView;

  @NonNull
  public final TextView afterNextTextView;

  @NonNull
  public final TextView nextIntervalTextView;

  @NonNull
  public final TextView nextTextView;

  @NonNull
  public final TextView prevIntervalTextView;

  @NonNull
  public final TextView prevTextView;

  @NonNull
  public final TextView routNameTextView;

  /**
   * Private, so instances only come from bind, after every view has been checked for null.
   */
  private RoutItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView afterNextIntervalTextView, @NonNull TextView afterNextTextView,
      @NonNull TextView nextIntervalTextView, @NonNull TextView nextTextView,
      @NonNull TextView prevIntervalTextView, @NonNull TextView prevTextView,
      @NonNull TextView routNameTextView) {
    this.rootView = rootView;
    this.afterNextIntervalTextView = afterNextIntervalTextView;
    this.afterNextTextView = afterNextTextView;
    this.nextIntervalTextView = nextIntervalTextView;
    this.nextTextView = nextTextView;
    this.prevIntervalTextView = prevIntervalTextView;
    this.prevTextView = prevTextView;
    this.routNameTextView = routNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // but still return the layout's own root, which bind needs. Attaching is done separately
    // below, so when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.rout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoutItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first view that was
    // not found, and the throw below names that view.
    missingId: {
      id = R.id.afterNextIntervalTextView;
      TextView afterNextIntervalTextView = ViewBindings.findChildViewById(rootView, id);
      if (afterNextIntervalTextView == null) {
        break missingId;
      }

      id = R.id.afterNextTextView;
      TextView afterNextTextView = ViewBindings.findChildViewById(rootView, id);
      if (afterNextTextView == null) {
        break missingId;
      }

      id = R.id.nextIntervalTextView;
      TextView nextIntervalTextView = ViewBindings.findChildViewById(rootView, id);
      if (nextIntervalTextView == null) {
        break missingId;
      }

      id = R.id.nextTextView;
      TextView nextTextView = ViewBindings.findChildViewById(rootView, id);
      if (nextTextView == null) {
        break missingId;
      }

      id = R.id.prevIntervalTextView;
      TextView prevIntervalTextView = ViewBindings.findChildViewById(rootView, id);
      if (prevIntervalTextView == null) {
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

      // A root of any type other than LinearLayout fails here with a ClassCastException, not with
      // the missing-id message.
      return new RoutItemBinding((LinearLayout) rootView, afterNextIntervalTextView,
          afterNextTextView, nextIntervalTextView, nextTextView, prevIntervalTextView, prevTextView,
          routNameTextView);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
