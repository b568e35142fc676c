/*
 * Wraps the rss_news_view_fragment layout so callers get typed references to its title,
 * description, author, category, publication date, image, image indicator and read-on-site views
 * instead of searching for them. Both inflate overloads end in bind, which looks up each child by
 * id in a fixed order and only then calls the private constructor. That constructor is the only
 * place the final fields are set. If any child is missing, bind throws a NullPointerException
 * naming it, so a binding that exists has every field filled. getRoot returns the ScrollView that
 * heads the layout.
 */
package com.norvofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvofen.R;
import com.norvofen.UI.CircleImageIndicator;

public final class RssNewsViewFragmentBinding implements ViewBinding {
  /**
   * The layout root. bind casts whatever view it receives to ScrollView, so a root of any other
   * type fails there with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView RssNewsViewFragmentAuthorTextView;

  @NonNull
  public final TextView RssNewsViewFragmentCategoryTextView;

  /**
   * Typed as CircleImageIndicator, so the view carrying this id must be that class or a subclass.
   * Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageIndicator RssNewsViewFragmentCircleImageIndicator;

  @NonNull
  public final TextView RssNewsViewFragmentDescription;

  @NonNull
  public final ImageView RssNewsViewFragmentImageView;

  @NonNull
  public final TextView RssNewsViewFragmentPubDateTextView;

  @NonNull
  public final TextView RssNewsViewFragmentReadOnSite;

  @NonNull
  public final TextView RssNewsViewFragmentTitle;

  private RssNewsViewFragmentBinding(@NonNull ScrollView rootView,
      @NonNull TextView RssNewsViewFragmentAuthorTextView,
      @NonNull TextView RssNewsViewFragmentCategoryTextView,
      @NonNull CircleImageIndicator RssNewsViewFragmentCircleImageIndicator,
      @NonNull TextView RssNewsViewFragmentDescription, @NonNull ImageView RssNewsViewFragmentImageView,
      @NonNull TextView RssNewsViewFragmentPubDateTextView,
      @NonNull TextView RssNewsViewFragmentReadOnSite, @NonNull TextView RssNewsViewFragmentTitle) {
    this.rootView = rootView;
    this.RssNewsViewFragmentAuthorTextView = RssNewsViewFragmentAuthorTextView;
    this.RssNewsViewFragmentCategoryTextView = RssNewsViewFragmentCategoryTextView;
    this.RssNewsViewFragmentCircleImageIndicator = RssNewsViewFragmentCircleImageIndicator;
    this.RssNewsViewFragmentDescription = RssNewsViewFragmentDescription;
    this.RssNewsViewFragmentImageView = RssNewsViewFragmentImageView;
    this.RssNewsViewFragmentPubDateTextView = RssNewsViewFragmentPubDateTextView;
    this.RssNewsViewFragmentReadOnSite = RssNewsViewFragmentReadOnSite;
    this.RssNewsViewFragmentTitle = RssNewsViewFragmentTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RssNewsViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root comes back detached and without LayoutParams
    // derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RssNewsViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because attaching makes it return parent instead of
    // the layout root. The root is added by hand below so that bind always receives the root. A
    // true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.rss_news_view_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RssNewsViewFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null result breaks out of this block, so the return inside is reached only when all eight
    // views were found. For example, if both Description and Title are absent, the message names
    // Description, because it is checked fourth and Title last.
    missingId: {
      id = R.id.RssNewsViewFragment_AuthorTextView;
      TextView RssNewsViewFragmentAuthorTextView = ViewBindings.findChildViewById(rootView, id);
      if (RssNewsViewFragmentAuthorTextView == null) {
        break missingId;
      }

      id = R.id.RssNewsViewFragment_CategoryTextView;
      TextView RssNewsViewFragmentCategoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (RssNewsViewFragmentCategoryTextView == null) {
        break missingId;
      }

      id = R.id.RssNewsViewFragment_CircleImageIndicator;
      CircleImageIndicator RssNewsViewFragmentCircleImageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (RssNewsViewFragmentCircleImageIndicator == null) {
        break missingId;
      }

      id = R.id.RssNewsViewFragment_Description;
      TextView RssNewsViewFragmentDescription = ViewBindings.findChildViewById(rootView, id);
      if (RssNewsViewFragmentDescription == null) {
        break missingId;
      }

      id = R.id.RssNewsViewFragment_ImageView;
      ImageView RssNewsViewFragmentImageView = ViewBindings.findChildViewById(rootView, id);
      if (RssNewsViewFragmentImageView == null) {
        break missingId;
      }

      id = R.id.RssNewsViewFragment_PubDateTextView;
      TextView RssNewsViewFragmentPubDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (RssNewsViewFragmentPubDateTextView == null) {
        break missingId;
      }

      id = R.id.RssNewsViewFragment_ReadOnSite;
      TextView RssNewsViewFragmentReadOnSite = ViewBindings.findChildViewById(rootView, id);
      if (RssNewsViewFragmentReadOnSite == null) {
        break missingId;
      }

      id = R.id.RssNewsViewFragment_Title;
      TextView RssNewsViewFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (RssNewsViewFragmentTitle == null) {
        break missingId;
      }

      return new RssNewsViewFragmentBinding((ScrollView) rootView, RssNewsViewFragmentAuthorTextView,
          RssNewsViewFragmentCategoryTextView, RssNewsViewFragmentCircleImageIndicator,
          RssNewsViewFragmentDescription, RssNewsViewFragmentImageView,
          RssNewsViewFragmentPubDateTextView, RssNewsViewFragmentReadOnSite,
          RssNewsViewFragmentTitle);
    }
    // Converts the id that failed into its full resource name, ending in
    // id/RssNewsViewFragment_Title for example, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
