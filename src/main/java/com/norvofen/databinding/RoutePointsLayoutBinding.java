/*
 * Binds the route_points_layout layout, whose LinearLayout root holds one ListView, to a typed
 * field. inflate creates the tree and hands it to bind. bind finds the ListView by id and either
 * returns a binding or throws with the missing id's name.
 */
package com.norvofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvofen.R;

public final class RoutePointsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView RoutePointsActPointsListView;

  /**
   * Private, so the only way to get an instance is bind or inflate, which go through the null
   * check.
   */
  private RoutePointsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ListView RoutePointsActPointsListView) {
    this.rootView = rootView;
    this.RoutePointsActPointsListView = RoutePointsActPointsListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoutePointsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoutePointsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params. The
    // root is returned either way, because bind needs it.
    View root = inflater.inflate(R.layout.route_points_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoutePointsLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The field name drops the underscore of the id RoutePointsAct_PointsListView.
      id = R.id.RoutePointsAct_PointsListView;
      ListView RoutePointsActPointsListView = ViewBindings.findChildViewById(rootView, id);
      if (RoutePointsActPointsListView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new RoutePointsLayoutBinding((LinearLayout) rootView, RoutePointsActPointsListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
