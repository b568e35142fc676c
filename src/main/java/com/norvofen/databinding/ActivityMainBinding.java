/*
 * Inflates or wraps the activity_main layout, whose RelativeLayout root must contain a TextView
 * with id hello_world_tv. inflate hands its root to bind, which looks that view up and either
 * returns the binding or throws.
 */
package com.norvofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvofen.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Never null once built, because bind throws before the constructor runs when the lookup fails.
   */
  @NonNull
  public final TextView helloWorldTv;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull TextView helloWorldTv) {
    this.rootView = rootView;
    this.helloWorldTv = helloWorldTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of that view for the error message.
    int id;
    // A single lookup: if hello_world_tv is absent, the break skips the return and the throw names
    // that id.
    missingId: {
      id = R.id.hello_world_tv;
      TextView helloWorldTv = ViewBindings.findChildViewById(rootView, id);
      if (helloWorldTv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ActivityMainBinding((RelativeLayout) rootView, helloWorldTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
