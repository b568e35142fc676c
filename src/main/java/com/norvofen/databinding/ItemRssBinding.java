/*
 * Gives typed access to the ten required children of the item_rss layout. The inflate overloads
 * create the views, and bind resolves each child by id before it builds the object, so a layout
 * that lacks any of them fails at bind time rather than at first use. Besides the text and image
 * views, it keeps two Barriers, two Guidelines and one child held only as a plain View. The root
 * is a ConstraintLayout, and getRoot returns it.
 */
package com.norvofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvofen.R;

public final class ItemRssBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so only a ConstraintLayout root can be bound without a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ItemRssCategory;

  @NonNull
  public final TextView ItemRssDescription;

  @NonNull
  public final ImageView ItemRssImageView;

  @NonNull
  public final TextView ItemRssTitle;

  /**
   * A Barrier places itself from the edges of the views it refers to. Holding it here lets callers
   * change that set at run time.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier barrierHeader;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final TextView tvDateHeader;

  /**
   * Typed only as View, so callers get nothing more specific than View methods without a cast of
   * their own.
   */
  @NonNull
  public final View view;

  private ItemRssBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ItemRssCategory,
      @NonNull TextView ItemRssDescription, @NonNull ImageView ItemRssImageView,
      @NonNull TextView ItemRssTitle, @NonNull Barrier barrier, @NonNull Barrier barrierHeader,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull TextView tvDateHeader, @NonNull View view) {
    this.rootView = rootView;
    this.ItemRssCategory = ItemRssCategory;
    this.ItemRssDescription = ItemRssDescription;
    this.ItemRssImageView = ItemRssImageView;
    this.ItemRssTitle = ItemRssTitle;
    this.barrier = barrier;
    this.barrierHeader = barrierHeader;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.tvDateHeader = tvDateHeader;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRssBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached item with a null parent. This suits cases where the item is added to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRssBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false is fixed so the inflater always returns the item root, which bind needs.
    // attachToParent is handled on the next lines instead.
    View root = inflater.inflate(R.layout.item_rss, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRssBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    // Ten lookups in a fixed order. id always holds the id of the lookup in progress, so a break
    // reports exactly the first child not found.
    missingId: {
      id = R.id.ItemRss_Category;
      TextView ItemRssCategory = ViewBindings.findChildViewById(rootView, id);
      if (ItemRssCategory == null) {
        break missingId;
      }

      id = R.id.ItemRss_Description;
      TextView ItemRssDescription = ViewBindings.findChildViewById(rootView, id);
      if (ItemRssDescription == null) {
        break missingId;
      }

      id = R.id.ItemRss_ImageView;
      ImageView ItemRssImageView = ViewBindings.findChildViewById(rootView, id);
      if (ItemRssImageView == null) {
        break missingId;
      }

      id = R.id.ItemRss_Title;
      TextView ItemRssTitle = ViewBindings.findChildViewById(rootView, id);
      if (ItemRssTitle == null) {
        break missingId;
      }

      // Names such as barrier and view are generic, but the search is limited to rootView's tree,
      // so another layout using the same id does not interfere.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.barrierHeader;
      Barrier barrierHeader = ViewBindings.findChildViewById(rootView, id);
      if (barrierHeader == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.tvDateHeader;
      TextView tvDateHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvDateHeader == null) {
        break missingId;
      }

      id = R.id.view;
      // findChildViewById infers its return type from the target, so this local accepts a view of
      // any class with this id.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all ten children exist.
      return new ItemRssBinding((ConstraintLayout) rootView, ItemRssCategory, ItemRssDescription,
          ItemRssImageView, ItemRssTitle, barrier, barrierHeader, guidelineEnd, guidelineStart,
          tvDateHeader, view);
    }
    // The id is turned into its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
