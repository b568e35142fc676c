/*
 * Binds the item_path_header layout: its LinearLayout root and three TextViews. Both inflate
 * overloads end in bind, which resolves the duration, time interval and variant order views in
 * that order. It returns a holder only when all three are present; otherwise it throws, naming the
 * first id not found.
 */
package com.norvofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvofen.R;

public final class ItemPathHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ItemPathHeaderDurationTextView;

  @NonNull
  public final TextView ItemPathHeaderTimeIntervalTextView;

  @NonNull
  public final TextView ItemPathHeaderVariantOrderTextView;

  private ItemPathHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ItemPathHeaderDurationTextView,
      @NonNull TextView ItemPathHeaderTimeIntervalTextView,
      @NonNull TextView ItemPathHeaderVariantOrderTextView) {
    this.rootView = rootView;
    this.ItemPathHeaderDurationTextView = ItemPathHeaderDurationTextView;
    this.ItemPathHeaderTimeIntervalTextView = ItemPathHeaderTimeIntervalTextView;
    this.ItemPathHeaderVariantOrderTextView = ItemPathHeaderVariantOrderTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPathHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params generated by a container; if it is later
    // added with plain addView, the parent supplies its default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPathHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_path_header, parent, false);
    // With attachToParent true, parent must be non-null or addView throws. Adding the root after
    // inflation keeps the inflater's return value as the layout root itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPathHeaderBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its id.
    int id;
    // Example: with duration and time interval present but variant order missing, two lookups
    // succeed and the third breaks out with id = ItemPathHeader_VariantOrderTextView, and that
    // name goes into the message.
    missingId: {
      id = R.id.ItemPathHeader_DurationTextView;
      TextView ItemPathHeaderDurationTextView = ViewBindings.findChildViewById(rootView, id);
      if (ItemPathHeaderDurationTextView == null) {
        break missingId;
      }

      id = R.id.ItemPathHeader_TimeIntervalTextView;
      TextView ItemPathHeaderTimeIntervalTextView = ViewBindings.findChildViewById(rootView, id);
      if (ItemPathHeaderTimeIntervalTextView == null) {
        break missingId;
      }

      id = R.id.ItemPathHeader_VariantOrderTextView;
      TextView ItemPathHeaderVariantOrderTextView = ViewBindings.findChildViewById(rootView, id);
      if (ItemPathHeaderVariantOrderTextView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so each constructor argument is non-null.
      return new ItemPathHeaderBinding((LinearLayout) rootView, ItemPathHeaderDurationTextView,
          ItemPathHeaderTimeIntervalTextView, ItemPathHeaderVariantOrderTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
