/*
 * Binds the rss_news_view_act layout, a LinearLayout root with one ViewPager. Either inflate
 * overload inflates the tree and passes it to bind, and bind can also wrap a view inflated
 * elsewhere. bind looks up the ViewPager by id and throws if it is missing, so every returned
 * binding has a non-null pager.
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

public final class RssNewsViewActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager RssNewsViewActViewPager;

  /**
   * Private, so only bind creates instances, using a checked reference.
   */
  private RssNewsViewActBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager RssNewsViewActViewPager) {
    this.rootView = rootView;
    this.RssNewsViewActViewPager = RssNewsViewActViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RssNewsViewActBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a standalone root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RssNewsViewActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here. The addView below attaches the root, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.rss_news_view_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RssNewsViewActBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The field RssNewsViewActViewPager comes from the id RssNewsViewAct_ViewPager without its
      // underscore.
      id = R.id.RssNewsViewAct_ViewPager;
      ViewPager RssNewsViewActViewPager = ViewBindings.findChildViewById(rootView, id);
      if (RssNewsViewActViewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new RssNewsViewActBinding((LinearLayout) rootView, RssNewsViewActViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
