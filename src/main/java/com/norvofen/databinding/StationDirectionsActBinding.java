/*
 * Binds station_directions_act, a LinearLayout root with one required FrameLayout child. bind
 * fails with a NullPointerException naming StationDirectionsAct_FrameLayout if that child is
 * absent, and getRoot returns the LinearLayout.
 */
package com.norvofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvofen.R;

public final class StationDirectionsActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout StationDirectionsActFrameLayout;

  private StationDirectionsActBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout StationDirectionsActFrameLayout) {
    this.rootView = rootView;
    this.StationDirectionsActFrameLayout = StationDirectionsActFrameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StationDirectionsActBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root is returned detached and without parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StationDirectionsActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens by addView below, not through the inflater, which would return parent
    // instead of the root. That keeps bind working on the LinearLayout. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.station_directions_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StationDirectionsActBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.StationDirectionsAct_FrameLayout;
      FrameLayout StationDirectionsActFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (StationDirectionsActFrameLayout == null) {
        break missingId;
      }

      // Reached only when the FrameLayout was found. A root that is not a LinearLayout fails this
      // cast with ClassCastException.
      return new StationDirectionsActBinding((LinearLayout) rootView,
          StationDirectionsActFrameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
