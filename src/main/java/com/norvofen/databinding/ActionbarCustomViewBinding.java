/*
 * Inflates or wraps the actionbar_custom_view layout and holds its subtitle and two title
 * TextViews beneath a LinearLayout root. Each inflate overload passes its root to bind. bind looks
 * up the three views in turn and builds the binding only when all three are found.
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

public final class ActionbarCustomViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ActionBarSubTitle;

  @NonNull
  public final TextView ActionBarTitle1;

  @NonNull
  public final TextView ActionBarTitle2;

  private ActionbarCustomViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ActionBarSubTitle, @NonNull TextView ActionBarTitle1,
      @NonNull TextView ActionBarTitle2) {
    this.rootView = rootView;
    this.ActionBarSubTitle = ActionBarSubTitle;
    this.ActionBarTitle1 = ActionBarTitle1;
    this.ActionBarTitle2 = ActionBarTitle2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; adding happens below just when attachToParent is
    // true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.actionbar_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarCustomViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of that view for the error message.
    int id;
    // Checks run in order: subtitle, title one, then title two. With the subtitle missing, the
    // break fires at once, and the message names ActionBar_SubTitle even if the titles are missing
    // too.
    missingId: {
      id = R.id.ActionBar_SubTitle;
      TextView ActionBarSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (ActionBarSubTitle == null) {
        break missingId;
      }

      id = R.id.ActionBar_Title1;
      TextView ActionBarTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (ActionBarTitle1 == null) {
        break missingId;
      }

      id = R.id.ActionBar_Title2;
      TextView ActionBarTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (ActionBarTitle2 == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; a root that is not a LinearLayout
      // fails on this cast.
      return new ActionbarCustomViewBinding((LinearLayout) rootView, ActionBarSubTitle,
          ActionBarTitle1, ActionBarTitle2);
    }
    // Runs only on the failure path, converting the id held at the break into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
