/*
 * Binds the four text views of a trip-time row holder by looking each one up by its id in the row
 * view, and sets them back to null on unbind.
 */
package com.norvofen.UI;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvofen.R;

public class AvTripTimeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AvTripTimeAdapter.ViewHolder target;

  public AvTripTimeAdapter$ViewHolder_ViewBinding(AvTripTimeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws while the holder is being built if the view is missing or is not a
    // TextView, so a row layout lacking any of these ids fails at row creation.
    target.tvBusStop = Utils.findRequiredViewAsType(source, R.id.tvBusStop, "field 'tvBusStop'", TextView.class);
    target.tvTimeArrival = Utils.findRequiredViewAsType(source, R.id.tvTimeArrival, "field 'tvTimeArrival'", TextView.class);
    target.tvTimeDelivery = Utils.findRequiredViewAsType(source, R.id.tvTimeDelivery, "field 'tvTimeDelivery'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
  }

  @Override
  public void unbind() {
    AvTripTimeAdapter.ViewHolder target = this.target;
    // Unbind works once; a second call throws because the target was set to null just below on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBusStop = null;
    target.tvTimeArrival = null;
    target.tvTimeDelivery = null;
    target.tvDistance = null;
  }
}
