/*
 * Holds typed references to the progress bar and web view of the vk_login_act layout, whose root
 * must be a LinearLayout. Both inflate methods end in bind, and bind can also be called on a view
 * that is already inflated. bind looks up each required child by id and throws if any is missing,
 * so a returned binding always has all three views set.
 */
package com.norvofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvofen.R;

public final class VkLoginActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar VkLoginActProgressBar;

  @NonNull
  public final WebView VkLoginActWebView;

  private VkLoginActBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar VkLoginActProgressBar, @NonNull WebView VkLoginActWebView) {
    this.rootView = rootView;
    this.VkLoginActProgressBar = VkLoginActProgressBar;
    this.VkLoginActWebView = VkLoginActWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VkLoginActBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VkLoginActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach forced to false lets the inflater build layout params from
    // the parent without adding the view, which the next lines do explicitly. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.vk_login_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VkLoginActBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this block past the return, leaving id set to the view that
    // was missing. For example, if the progress bar is found but the web view is not, id holds
    // VkLoginAct_WebView and the exception names that resource.
    missingId: {
      id = R.id.VkLoginAct_ProgressBar;
      ProgressBar VkLoginActProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (VkLoginActProgressBar == null) {
        break missingId;
      }

      id = R.id.VkLoginAct_WebView;
      WebView VkLoginActWebView = ViewBindings.findChildViewById(rootView, id);
      if (VkLoginActWebView == null) {
        break missingId;
      }

      // The cast requires the passed view to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new VkLoginActBinding((LinearLayout) rootView, VkLoginActProgressBar,
          VkLoginActWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
