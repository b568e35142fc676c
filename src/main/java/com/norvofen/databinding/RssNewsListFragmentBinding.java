/*
 * Binds the rss_news_list_fragment layout, whose root is a SwipeRefreshLayout wrapping a
 * RecyclerView. Unlike a child lookup, the refresh field is the root itself, so rootView and
 * RssNewsListFragmentRefresh point to the same object. inflate ends in bind, which only needs to
 * look up the RecyclerView. A missing RecyclerView raises a NullPointerException naming its id.
 */
package com.norvofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvofen.R;

public final class RssNewsListFragmentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Always the same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final SwipeRefreshLayout RssNewsListFragmentRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  private RssNewsListFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout RssNewsListFragmentRefresh, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.RssNewsListFragmentRefresh = RssNewsListFragmentRefresh;
    this.recyclerView = recyclerView;
  }

  /**
   * The return type is narrowed to SwipeRefreshLayout, so callers get the refresh layout without
   * casting.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RssNewsListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RssNewsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the SwipeRefreshLayout root that bind
    // casts, not parent.
    View root = inflater.inflate(R.layout.rss_news_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RssNewsListFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is not looked up by id, so it cannot cause the missing-view error. A root of
      // another type throws ClassCastException here, before any lookup.
      SwipeRefreshLayout RssNewsListFragmentRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new RssNewsListFragmentBinding((SwipeRefreshLayout) rootView, RssNewsListFragmentRefresh,
          recyclerView);
    }
    // Only recyclerView can lead here, so the message always names R.id.recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
