/*
 * Binds nearest_point_schedule, a LinearLayout root with five TextViews, a Button and a ListView,
 * to one public field per view. inflate inflates the layout without the inflater attaching it,
 * adds it to parent only on request and calls bind. bind looks up all seven children in a fixed
 * order and throws NullPointerException with the resource name of the first one that is absent.
 */
package com.norvofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvofen.R;

public final class NearestPointScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView afterNextTextView;

  @NonNull
  public final Button dayTypeButton;

  @NonNull
  public final TextView nextTextView;

  @NonNull
  public final TextView pointNameTextView;

  @NonNull
  public final TextView prevTextView;

  @NonNull
  public final TextView routNameTextView;

  @NonNull
  public final ListView routeListView;

  private NearestPointScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView afterNextTextView, @NonNull Button dayTypeButton,
      @NonNull TextView nextTextView, @NonNull TextView pointNameTextView,
      @NonNull TextView prevTextView, @NonNull TextView routNameTextView,
      @NonNull ListView routeListView) {
    this.rootView = rootView;
    this.afterNextTextView = afterNextTextView;
    this.dayTypeButton = dayTypeButton;
    this.nextTextView = nextTextView;
    this.pointNameTextView = pointNameTextView;
    this.prevTextView = prevTextView;
    this.routNameTextView = routNameTextView;
    this.routeListView = routeListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NearestPointScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NearestPointScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Getting the layout root back, rather than parent, depends on attachToRoot being false here;
    // a true attachToParent with a null parent fails on addView.
    View root = inflater.inflate(R.layout.nearest_point_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NearestPointScheduleBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id, looks the view up and breaks out on null, so id at the end of the block
    // always names the missing view, and no view after it is checked.
    missingId: {
      // For example, if afterNextTextView and routeListView are both missing, the first break
      // happens here and only R.id.afterNextTextView is reported.
      id = R.id.afterNextTextView;
      TextView afterNextTextView = ViewBindings.findChildViewById(rootView, id);
      if (afterNextTextView == null) {
        break missingId;
      }

      id = R.id.dayTypeButton;
      Button dayTypeButton = ViewBindings.findChildViewById(rootView, id);
      if (dayTypeButton == null) {
        break missingId;
      }

      id = R.id.nextTextView;
      TextView nextTextView = ViewBindings.findChildViewById(rootView, id);
      if (nextTextView == null) {
        break missingId;
      }

      id = R.id.pointNameTextView;
      TextView pointNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (pointNameTextView == null) {
        break missingId;
      }

      id = R.id.prevTextView;
      TextView prevTextView = ViewBindings.findChildViewById(rootView, id);
      if (prevTextView == null) {
        break missingId;
      }

      id = R.id.routNameTextView;
      TextView routNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (routNameTextView == null) {
        break missingId;
      }

      id = R.id.routeListView;
      ListView routeListView = ViewBindings.findChildViewById(rootView, id);
      if (routeListView == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other type throws ClassCastException here, after all
      // seven lookups have succeeded.
      return new NearestPointScheduleBinding((LinearLayout) rootView, afterNextTextView,
          dayTypeButton, nextTextView, pointNameTextView, prevTextView, routNameTextView,
          routeListView);
    }
    // getResourceName turns the integer id into a package:type/entry string, so the message reads
    // Missing required view with ID: followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
