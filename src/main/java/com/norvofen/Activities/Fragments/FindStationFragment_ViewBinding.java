/*
 * Looks up the station search fragment's result list, the auto-complete stop field and the today
 * check box, and nulls them on unbind. A missing id or wrong view type makes the lookup throw
 * IllegalStateException naming the field.
 */
package com.norvofen.Activities.Fragments;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvofen.R;

public class FindStationFragment_ViewBinding implements Unbinder {
  private FindStationFragment target;

  @UiThread
  public FindStationFragment_ViewBinding(FindStationFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvBusStop = Utils.findRequiredViewAsType(source, R.id.tvBusStop, "field 'tvBusStop'", AutoCompleteTextView.class);
    target.cbToday = Utils.findRequiredViewAsType(source, R.id.cbToday, "field 'cbToday'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindStationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind is rejected by the check above.
    this.target = null;

    target.recyclerView = null;
    target.tvBusStop = null;
    target.cbToday = null;
  }
}
