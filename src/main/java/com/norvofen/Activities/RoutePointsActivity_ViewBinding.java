/*
 * Binds RoutePointsActivity's toolbar and its points list from the source view, and nulls both on
 * unbind. The list is found under the generic id R.id.list; a missing id or another view type
 * throws IllegalStateException, as does a second unbind.
 */
package com.norvofen.Activities;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvofen.R;

public class RoutePointsActivity_ViewBinding implements Unbinder {
  private RoutePointsActivity target;

  @UiThread
  public RoutePointsActivity_ViewBinding(RoutePointsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.pointsListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'pointsListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoutePointsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.pointsListView = null;
  }
}
