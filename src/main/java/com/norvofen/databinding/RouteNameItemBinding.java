/*
 * Wraps the route_name_item layout: a LinearLayout root and three TextViews, routeName,
 * routeNameBack and routeNumberTextView. Inflation and binding run in that order: inflate builds
 * the view tree, then bind finds the three views by id and checks each for null. A failed lookup
 * ends in a NullPointerException that names the missing id, so a returned binding always has all
 * three views.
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

public final class RouteNameItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView routeName;

  @NonNull
  public final TextView routeNameBack;

  @NonNull
  public final TextView routeNumberTextView;

  /**
   * Stores references only. No lookups or checks happen here, since bind has already done them.
   */
  private RouteNameItemBinding(@NonNull LinearLayout rootView, @NonNull TextView routeName,
      @NonNull TextView routeNameBack, @NonNull TextView routeNumberTextView) {
    this.rootView = rootView;
    this.routeName = routeName;
    this.routeNameBack = routeNameBack;
    this.routeNumberTextView = routeNumberTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteNameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteNameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attaching is left to the explicit addView
    // below.
    View root = inflater.inflate(R.layout.route_name_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteNameItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If routeName is missing, no later lookup runs and id stays at routeName's id for the
    // message.
    missingId: {
      id = R.id.routeName;
      TextView routeName = ViewBindings.findChildViewById(rootView, id);
      if (routeName == null) {
        break missingId;
      }

      id = R.id.routeNameBack;
      TextView routeNameBack = ViewBindings.findChildViewById(rootView, id);
      if (routeNameBack == null) {
        break missingId;
      }

      id = R.id.routeNumberTextView;
      TextView routeNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (routeNumberTextView == null) {
        break missingId;
      }

      return new RouteNameItemBinding((LinearLayout) rootView, routeName, routeNameBack,
          routeNumberTextView);
    }
    // This point is reached only by a break, so id always holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
