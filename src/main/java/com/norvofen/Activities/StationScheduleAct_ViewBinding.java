/*
 * Binds the station schedule screen's toolbar and list view from the source view, and nulls both
 * on unbind. The list's id is named after the activity; a missing id or another view type throws
 * IllegalStateException, as does a second unbind.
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

public class StationScheduleAct_ViewBinding implements Unbinder {
  private StationScheduleAct target;

  @UiThread
  public StationScheduleAct_ViewBinding(StationScheduleAct target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.StationScheduleAct_ListView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StationScheduleAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.listView = null;
  }
}
