/*
 * Inflates or wraps the about_act layout and holds typed references to its LinearLayout root and
 * its WebView. Both inflate overloads end in bind. bind looks the WebView up under the root and
 * either builds the binding or throws.
 */
package com.norvofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvofen.R;

public final class AboutActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView AboutActWebView;

  /**
   * Private, so instances come only from bind, after the WebView lookup has succeeded.
   */
  private AboutActBinding(@NonNull LinearLayout rootView, @NonNull WebView AboutActWebView) {
    this.rootView = rootView;
    this.AboutActWebView = AboutActWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater with attach false, so the root gets layout params from
    // that parent without being added to it. The add is done by hand below, and only when asked.
    // With attachToParent true and a null parent, the call fails at addView.
    View root = inflater.inflate(R.layout.about_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutActBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of that view for the error message.
    int id;
    missingId: {
      id = R.id.AboutAct_WebView;
      WebView AboutActWebView = ViewBindings.findChildViewById(rootView, id);
      if (AboutActWebView == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root type raises
      // ClassCastException here.
      return new AboutActBinding((LinearLayout) rootView, AboutActWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
