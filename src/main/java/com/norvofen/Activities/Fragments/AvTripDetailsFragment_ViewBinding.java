/*
 * Looks up the trip details fragment's name, distance and weekday text views and its list from the
 * source view, and nulls them again on unbind. Each lookup fails with IllegalStateException when
 * the id is absent or the view has another type; the quoted field name goes into that message.
 */
package com.norvofen.Activities.Fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvofen.R;

public class AvTripDetailsFragment_ViewBinding implements Unbinder {
  private AvTripDetailsFragment target;

  @UiThread
  public AvTripDetailsFragment_ViewBinding(AvTripDetailsFragment target, View source) {
    this.target = target;

    target.tvTripName = Utils.findRequiredViewAsType(source, R.id.tvTripName, "field 'tvTripName'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvWeekDays = Utils.findRequiredViewAsType(source, R.id.tvWeekDays, "field 'tvWeekDays'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AvTripDetailsFragment target = this.target;
    // The first unbind cleared target, so any later call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTripName = null;
    target.tvDistance = null;
    target.tvWeekDays = null;
    target.recyclerView = null;
  }
}
