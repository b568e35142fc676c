/*
 * Binds the rss_news_fragment layout, a LinearLayout root with one ViewPager, to a typed field.
 * Both inflate methods end in bind. bind finds the ViewPager by id, then either builds the binding
 * or throws a NullPointerException naming the missing id.
 */
package com.norvofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.norvofen.R;

public final class RssNewsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager RssNewsFragmentViewPager;

  /**
   * Private, so instances exist only after bind's null check.
   */
  private RssNewsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager RssNewsFragmentViewPager) {
    this.rootView = rootView;
    this.RssNewsFragmentViewPager = RssNewsFragmentViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RssNewsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params from a container, and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RssNewsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, addView is called on parent, so parent must be non-null.
    View root = inflater.inflate(R.layout.rss_news_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RssNewsFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The field RssNewsFragmentViewPager maps to the id RssNewsFragment_ViewPager with the
      // underscore removed.
      id = R.id.RssNewsFragment_ViewPager;
      ViewPager RssNewsFragmentViewPager = ViewBindings.findChildViewById(rootView, id);
      if (RssNewsFragmentViewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and any other root type throws ClassCastException.
      return new RssNewsFragmentBinding((LinearLayout) rootView, RssNewsFragmentViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
