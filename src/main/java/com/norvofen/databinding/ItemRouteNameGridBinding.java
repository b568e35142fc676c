/*
 * Binds the item_route_name_grid layout, a FrameLayout root with one TextView looked up under the
 * same id that ItemRouteNameBinding uses. inflate builds the tree, and bind resolves that single
 * view, throwing if it is absent.
 */
package com.norvofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvofen.R;

public final class ItemRouteNameGridBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView ItemRouteNameRouteNumber;

  private ItemRouteNameGridBinding(@NonNull FrameLayout rootView,
      @NonNull TextView ItemRouteNameRouteNumber) {
    this.rootView = rootView;
    this.ItemRouteNameRouteNumber = ItemRouteNameRouteNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRouteNameGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRouteNameGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_route_name_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRouteNameGridBinding bind(@NonNull View rootView) {
    int id;
    // With one required view, the labeled block either returns the binding or exits with id set to
    // ItemRouteName_RouteNumber for the message below.
    missingId: {
      id = R.id.ItemRouteName_RouteNumber;
      TextView ItemRouteNameRouteNumber = ViewBindings.findChildViewById(rootView, id);
      if (ItemRouteNameRouteNumber == null) {
        break missingId;
      }

      // The root must be a FrameLayout or the cast throws ClassCastException.
      return new ItemRouteNameGridBinding((FrameLayout) rootView, ItemRouteNameRouteNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException carrying the resource name rather than the
    // number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
