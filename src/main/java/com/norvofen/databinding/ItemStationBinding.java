/*
 * Binds the station item layout: a RelativeLayout root with a next image and a station name text
 * view. Both inflate overloads end in bind, which requires the two children and throws a
 * NullPointerException naming the first one missing.
 */
package com.norvofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvofen.R;

public final class ItemStationBinding implements ViewBinding {
  /**
   * Cast from bind's argument, so only a RelativeLayout root can be bound.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ItemStationNextImageView;

  @NonNull
  public final TextView ItemStationStationNameTextView;

  private ItemStationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ItemStationNextImageView,
      @NonNull TextView ItemStationStationNameTextView) {
    this.rootView = rootView;
    this.ItemStationNextImageView = ItemStationNextImageView;
    this.ItemStationStationNameTextView = ItemStationStationNameTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStationBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the item with no parent, so no parent's layout params are built for its root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent allows layout params to be built, while the fixed false keeps the returned
    // view as the item root.
    View root = inflater.inflate(R.layout.item_station, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStationBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    // The next image is looked up first. If it is missing, the name text is never checked.
    missingId: {
      id = R.id.ItemStation_NextImageView;
      ImageView ItemStationNextImageView = ViewBindings.findChildViewById(rootView, id);
      if (ItemStationNextImageView == null) {
        break missingId;
      }

      id = R.id.ItemStation_StationNameTextView;
      TextView ItemStationStationNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (ItemStationStationNameTextView == null) {
        break missingId;
      }

      // Reached only after both lookups succeed.
      return new ItemStationBinding((RelativeLayout) rootView, ItemStationNextImageView,
          ItemStationStationNameTextView);
    }
    // The numeric id becomes a full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
