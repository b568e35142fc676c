/*
 * Binds the item_bus_stop layout, a LinearLayout root with three TextViews, an ImageView and a
 * nested LinearLayout as required descendants. inflate builds the tree and hands it to bind, which
 * resolves the ids in field order and calls the private constructor only when all are found. One
 * field, ItemBusStopLinearLayout, is not searched for at all. It is the root itself, so it and
 * getRoot return the same object.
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

public final class ItemBusStopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ItemBusStopDescriptionTextView;

  @NonNull
  public final TextView ItemBusStopDistanceTextView;

  @NonNull
  public final ImageView ItemBusStopFavoriteImageView;

  /**
   * Refers to the root view, not a child; it is set from the cast in bind, so it is non-null
   * whenever a binding exists.
   */
  @NonNull
  public final LinearLayout ItemBusStopLinearLayout;

  @NonNull
  public final TextView ItemBusStopNameTextView;

  @NonNull
  public final LinearLayout ItemBusStopTitleLinearLayout;

  /**
   * Parameters keep the underscored layout id names; the fields drop the underscore.
   */
  private ItemBusStopBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ItemBusStop_DescriptionTextView,
      @NonNull TextView ItemBusStop_DistanceTextView,
      @NonNull ImageView ItemBusStop_FavoriteImageView,
      @NonNull LinearLayout ItemBusStop_LinearLayout, @NonNull TextView ItemBusStop_NameTextView,
      @NonNull LinearLayout ItemBusStop_TitleLinearLayout) {
    this.rootView = rootView;
    this.ItemBusStopDescriptionTextView = ItemBusStop_DescriptionTextView;
    this.ItemBusStopDistanceTextView = ItemBusStop_DistanceTextView;
    this.ItemBusStopFavoriteImageView = ItemBusStop_FavoriteImageView;
    this.ItemBusStopLinearLayout = ItemBusStop_LinearLayout;
    this.ItemBusStopNameTextView = ItemBusStop_NameTextView;
    this.ItemBusStopTitleLinearLayout = ItemBusStop_TitleLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBusStopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBusStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the LinearLayout root; attaching, if asked, happens
    // next and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bus_stop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBusStopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ItemBusStop_DescriptionTextView;
      TextView ItemBusStopDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (ItemBusStopDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.ItemBusStop_DistanceTextView;
      TextView ItemBusStopDistanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (ItemBusStopDistanceTextView == null) {
        break missingId;
      }

      id = R.id.ItemBusStop_FavoriteImageView;
      ImageView ItemBusStopFavoriteImageView = ViewBindings.findChildViewById(rootView, id);
      if (ItemBusStopFavoriteImageView == null) {
        break missingId;
      }

      // No lookup here, since findChildViewById searches only rootView's children and their
      // descendants; the root is taken by a cast, which can't break out of the block, and id keeps
      // R.id.ItemBusStop_FavoriteImageView until the next assignment.
      LinearLayout ItemBusStopLinearLayout = (LinearLayout) rootView;

      id = R.id.ItemBusStop_NameTextView;
      TextView ItemBusStopNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (ItemBusStopNameTextView == null) {
        break missingId;
      }

      id = R.id.ItemBusStop_TitleLinearLayout;
      LinearLayout ItemBusStopTitleLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (ItemBusStopTitleLinearLayout == null) {
        break missingId;
      }

      return new ItemBusStopBinding((LinearLayout) rootView, ItemBusStopDescriptionTextView,
          ItemBusStopDistanceTextView, ItemBusStopFavoriteImageView, ItemBusStopLinearLayout,
          ItemBusStopNameTextView, ItemBusStopTitleLinearLayout);
    }
    // id names the first missing view, e.g. R.id.ItemBusStop_NameTextView when the three lookups
    // before it and the root cast succeeded; the title layout is then not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
