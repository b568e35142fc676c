/*
 * Binds the item_route_name layout, whose LinearLayout root holds two TextViews and an ImageView.
 * inflate creates the tree and passes it to bind. bind resolves the direction name, favorite image
 * and route number ids in that order and builds the holder when all three are found.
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

public final class ItemRouteNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ItemRouteNameDirectionName;

  @NonNull
  public final ImageView ItemRouteNameFavoriteImageView;

  @NonNull
  public final TextView ItemRouteNameRouteNumber;

  private ItemRouteNameBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ItemRouteNameDirectionName,
      @NonNull ImageView ItemRouteNameFavoriteImageView,
      @NonNull TextView ItemRouteNameRouteNumber) {
    // Assigned once here from the arguments bind passes; the fields are final, so a binding always
    // refers to the same views.
    this.rootView = rootView;
    this.ItemRouteNameDirectionName = ItemRouteNameDirectionName;
    this.ItemRouteNameFavoriteImageView = ItemRouteNameFavoriteImageView;
    this.ItemRouteNameRouteNumber = ItemRouteNameRouteNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRouteNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRouteNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attachToRoot stays false, so the returned view is the
    // layout root that bind expects.
    View root = inflater.inflate(R.layout.item_route_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRouteNameBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its id.
    int id;
    // Example: if only the route number view is absent, the first two lookups succeed and the
    // third exits with id = ItemRouteName_RouteNumber.
    missingId: {
      id = R.id.ItemRouteName_DirectionName;
      TextView ItemRouteNameDirectionName = ViewBindings.findChildViewById(rootView, id);
      if (ItemRouteNameDirectionName == null) {
        break missingId;
      }

      id = R.id.ItemRouteName_FavoriteImageView;
      ImageView ItemRouteNameFavoriteImageView = ViewBindings.findChildViewById(rootView, id);
      if (ItemRouteNameFavoriteImageView == null) {
        break missingId;
      }

      // This id is also looked up by ItemRouteNameGridBinding in its own layout; each binding
      // searches only beneath its own root, so the two never collide.
      id = R.id.ItemRouteName_RouteNumber;
      TextView ItemRouteNameRouteNumber = ViewBindings.findChildViewById(rootView, id);
      if (ItemRouteNameRouteNumber == null) {
        break missingId;
      }

      return new ItemRouteNameBinding((LinearLayout) rootView, ItemRouteNameDirectionName,
          ItemRouteNameFavoriteImageView, ItemRouteNameRouteNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
