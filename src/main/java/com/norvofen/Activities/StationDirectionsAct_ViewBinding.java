/*
 * Binds StationDirectionsAct's toolbar from the source view and nulls it on unbind. A missing or
 * mistyped toolbar id throws IllegalStateException, and so does a second unbind.
 */
package com.norvofen.Activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvofen.R;

public class StationDirectionsAct_ViewBinding implements Unbinder {
  private StationDirectionsAct target;

  @UiThread
  public StationDirectionsAct_ViewBinding(StationDirectionsAct target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StationDirectionsAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
