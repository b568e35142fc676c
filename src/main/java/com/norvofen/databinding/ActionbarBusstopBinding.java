/*
 * Inflates or wraps the actionbar_busstop layout and exposes its two title TextViews under a
 * LinearLayout root. inflate feeds its root to bind, which must find both titles before a binding
 * is built. If either is missing, bind throws with the missing id's name.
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

public final class ActionbarBusstopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ActionBarTitle1;

  @NonNull
  public final TextView ActionBarTitle2;

  /**
   * Private, because bind is the only path to an instance, so both title fields are never null.
   */
  private ActionbarBusstopBinding(@NonNull LinearLayout rootView, @NonNull TextView ActionBarTitle1,
      @NonNull TextView ActionBarTitle2) {
    this.rootView = rootView;
    this.ActionBarTitle1 = ActionBarTitle1;
    this.ActionBarTitle2 = ActionBarTitle2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarBusstopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarBusstopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.actionbar_busstop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarBusstopBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of that view for the error message.
    int id;
    // The labeled block lets any failed lookup jump past the return to the throw. Lookups run in
    // order, so only the first missing view is reported. For example, if ActionBar_Title1 is found
    // but ActionBar_Title2 is not, id holds ActionBar_Title2 when the break fires.
    missingId: {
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

      return new ActionbarBusstopBinding((LinearLayout) rootView, ActionBarTitle1, ActionBarTitle2);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
