/*
 * Holds typed references to the nine child views of the item_path layout (two ImageViews, two
 * LinearLayouts and five TextViews) plus its FrameLayout root. inflate builds the tree and hands
 * it to bind. bind resolves every id in turn and creates the holder only after all nine are found,
 * so no public field is null. The holder keeps no other state and does not change after
 * construction.
 */
package com.norvofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvofen.R;

public final class ItemPathBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is assigned once by the private constructor, which only bind calls, so these
   * references stay fixed for the life of the binding.
   */
  @NonNull
  public final ImageView ItemPathColorIndicatorView;

  @NonNull
  public final LinearLayout ItemPathEndRoutePointLayout;

  @NonNull
  public final TextView ItemPathEndRoutePointTextView;

  @NonNull
  public final TextView ItemPathEndTimeTextView;

  @NonNull
  public final TextView ItemPathRouteTextView;

  @NonNull
  public final LinearLayout ItemPathStartRoutePointLayout;

  @NonNull
  public final TextView ItemPathStartRoutePointTextView;

  @NonNull
  public final TextView ItemPathStartTimeTextView;

  @NonNull
  public final ImageView ItemPathWalkImageView;

  private ItemPathBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ItemPathColorIndicatorView,
      @NonNull LinearLayout ItemPathEndRoutePointLayout,
      @NonNull TextView ItemPathEndRoutePointTextView, @NonNull TextView ItemPathEndTimeTextView,
      @NonNull TextView ItemPathRouteTextView, @NonNull LinearLayout ItemPathStartRoutePointLayout,
      @NonNull TextView ItemPathStartRoutePointTextView,
      @NonNull TextView ItemPathStartTimeTextView, @NonNull ImageView ItemPathWalkImageView) {
    this.rootView = rootView;
    this.ItemPathColorIndicatorView = ItemPathColorIndicatorView;
    this.ItemPathEndRoutePointLayout = ItemPathEndRoutePointLayout;
    this.ItemPathEndRoutePointTextView = ItemPathEndRoutePointTextView;
    this.ItemPathEndTimeTextView = ItemPathEndTimeTextView;
    this.ItemPathRouteTextView = ItemPathRouteTextView;
    this.ItemPathStartRoutePointLayout = ItemPathStartRoutePointLayout;
    this.ItemPathStartRoutePointTextView = ItemPathStartRoutePointTextView;
    this.ItemPathStartTimeTextView = ItemPathStartTimeTextView;
    this.ItemPathWalkImageView = ItemPathWalkImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPathBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to generate layout params from, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated layout root rather than parent;
    // parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.item_path, parent, false);
    // Attaching here instead of through the inflater keeps root pointing at the layout root that
    // bind needs; a true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPathBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its id.
    int id;
    // The labeled block exits early on the first null lookup, and id still holds the id that
    // failed, so the code after the block names it. Lookup order therefore decides which view is
    // reported when several are missing. For example, if both the end time and walk views are
    // absent, only ItemPath_EndTimeTextView is reported.
    missingId: {
      id = R.id.ItemPath_ColorIndicatorView;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when the id is absent.
      ImageView ItemPathColorIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (ItemPathColorIndicatorView == null) {
        break missingId;
      }

      id = R.id.ItemPath_EndRoutePointLayout;
      LinearLayout ItemPathEndRoutePointLayout = ViewBindings.findChildViewById(rootView, id);
      if (ItemPathEndRoutePointLayout == null) {
        break missingId;
      }

      id = R.id.ItemPath_EndRoutePointTextView;
      TextView ItemPathEndRoutePointTextView = ViewBindings.findChildViewById(rootView, id);
      if (ItemPathEndRoutePointTextView == null) {
        break missingId;
      }

      id = R.id.ItemPath_EndTimeTextView;
      TextView ItemPathEndTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (ItemPathEndTimeTextView == null) {
        break missingId;
      }

      id = R.id.ItemPath_RouteTextView;
      TextView ItemPathRouteTextView = ViewBindings.findChildViewById(rootView, id);
      if (ItemPathRouteTextView == null) {
        break missingId;
      }

      id = R.id.ItemPath_StartRoutePointLayout;
      LinearLayout ItemPathStartRoutePointLayout = ViewBindings.findChildViewById(rootView, id);
      if (ItemPathStartRoutePointLayout == null) {
        break missingId;
      }

      id = R.id.ItemPath_StartRoutePointTextView;
      TextView ItemPathStartRoutePointTextView = ViewBindings.findChildViewById(rootView, id);
      if (ItemPathStartRoutePointTextView == null) {
        break missingId;
      }

      id = R.id.ItemPath_StartTimeTextView;
      TextView ItemPathStartTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (ItemPathStartTimeTextView == null) {
        break missingId;
      }

      id = R.id.ItemPath_WalkImageView;
      ImageView ItemPathWalkImageView = ViewBindings.findChildViewById(rootView, id);
      if (ItemPathWalkImageView == null) {
        break missingId;
      }

      // The cast requires the item_path root to be a FrameLayout; a different root type throws
      // ClassCastException here even when every child was found.
      return new ItemPathBinding((FrameLayout) rootView, ItemPathColorIndicatorView,
          ItemPathEndRoutePointLayout, ItemPathEndRoutePointTextView, ItemPathEndTimeTextView,
          ItemPathRouteTextView, ItemPathStartRoutePointLayout, ItemPathStartRoutePointTextView,
          ItemPathStartTimeTextView, ItemPathWalkImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is signalled as a NullPointerException whose message carries the full resource
    // name from getResourceName, not the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
