/*
 * Connects a RoutesInBusStopHolder to the views of one route row. The constructor looks up each
 * view in the row by id and assigns it to the matching holder field, and unbind sets all of them
 * back to null. Each call is meant to happen once, in that order; unbinding twice throws
 * IllegalStateException.
 */
package com.norvofen.Adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvofen.R;

public class RoutesInBusStopAdapter$RoutesInBusStopHolder_ViewBinding implements Unbinder {
  private RoutesInBusStopAdapter.RoutesInBusStopHolder target;

  @UiThread
  public RoutesInBusStopAdapter$RoutesInBusStopHolder_ViewBinding(
      RoutesInBusStopAdapter.RoutesInBusStopHolder target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails when no view has the id or the view is of another class.
    // The quoted text names the field in that error.
    target.routeTextView = Utils.findRequiredViewAsType(source, R.id.ItemRouteInBusStop_RouteTextView, "field 'routeTextView'", TextView.class);
    target.routeDirectionTextView = Utils.findRequiredViewAsType(source, R.id.ItemRouteInBusStop_RouteDirectionTextView, "field 'routeDirectionTextView'", TextView.class);
    target.timesTextView = Utils.findRequiredViewAsType(source, R.id.ItemRouteInBusStop_TimesTextView, "field 'timesTextView'", TextView.class);
    target.prevTimesTextView = Utils.findRequiredViewAsType(source, R.id.ItemRouteInBusStop_PrevTimesTextView, "field 'prevTimesTextView'", TextView.class);
    target.buttonsLinearLayout = Utils.findRequiredViewAsType(source, R.id.ItemRouteInBusStop_ButtonsLayout, "field 'buttonsLinearLayout'", LinearLayout.class);
    // The FavoriteImageView id is bound to the field named nextArrowImageView.
    target.nextArrowImageView = Utils.findRequiredViewAsType(source, R.id.ItemRouteInBusStop_FavoriteImageView, "field 'nextArrowImageView'", ImageView.class);
    target.routeScheduleButton = Utils.findRequiredViewAsType(source, R.id.ItemRouteInBusStop_ScheduleButton, "field 'routeScheduleButton'", Button.class);
    target.routePointsButton = Utils.findRequiredViewAsType(source, R.id.ItemRouteInBusStop_RoutePointsButton, "field 'routePointsButton'", Button.class);
    target.routeOnMapButton = Utils.findRequiredViewAsType(source, R.id.ItemRouteInBusStop_RouteOnMapButton, "field 'routeOnMapButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoutesInBusStopAdapter.RoutesInBusStopHolder target = this.target;
    // A null target marks an earlier unbind, so a second call stops here and does not clear the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first means this binding keeps no reference to the holder afterwards.
    this.target = null;

    target.routeTextView = null;
    target.routeDirectionTextView = null;
    target.timesTextView = null;
    target.prevTimesTextView = null;
    target.buttonsLinearLayout = null;
    target.nextArrowImageView = null;
    target.routeScheduleButton = null;
    target.routePointsButton = null;
    target.routeOnMapButton = null;
  }
}
