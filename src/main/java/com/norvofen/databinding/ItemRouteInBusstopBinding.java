/*
 * Gives typed access to the item_route_in_busstop layout: a RelativeLayout root holding ten
 * required children, namely a LinearLayout, an ImageView, three Buttons and five TextViews.
 * inflate builds the tree and defers to bind, which checks the ten ids one after another and
 * constructs the holder only after the last succeeds. A missing view stops the process with an
 * exception naming it, so the layout and this class must agree on every id and view type. The
 * resulting object keeps no state beyond these final references.
 */
package com.norvofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvofen.R;

public final class ItemRouteInBusstopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * ButtonsLayout is bound separately from the three Buttons. Those Buttons are found by searching
   * the whole tree below the root, so they resolve whether or not they sit inside this layout.
   */
  @NonNull
  public final LinearLayout ItemRouteInBusStopButtonsLayout;

  @NonNull
  public final ImageView ItemRouteInBusStopFavoriteImageView;

  @NonNull
  public final TextView ItemRouteInBusStopPrevTimesTextView;

  @NonNull
  public final TextView ItemRouteInBusStopRouteDirectionTextView;

  /**
   * The found view is assigned to a Button-typed variable, so a view of another class under one of
   * these ids fails with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final Button ItemRouteInBusStopRouteOnMapButton;

  @NonNull
  public final Button ItemRouteInBusStopRoutePointsButton;

  @NonNull
  public final TextView ItemRouteInBusStopRouteTextView;

  @NonNull
  public final Button ItemRouteInBusStopScheduleButton;

  @NonNull
  public final TextView ItemRouteInBusStopTimeToWaitView;

  @NonNull
  public final TextView ItemRouteInBusStopTimesTextView;

  private ItemRouteInBusstopBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout ItemRouteInBusStopButtonsLayout,
      @NonNull ImageView ItemRouteInBusStopFavoriteImageView,
      @NonNull TextView ItemRouteInBusStopPrevTimesTextView,
      @NonNull TextView ItemRouteInBusStopRouteDirectionTextView,
      @NonNull Button ItemRouteInBusStopRouteOnMapButton,
      @NonNull Button ItemRouteInBusStopRoutePointsButton,
      @NonNull TextView ItemRouteInBusStopRouteTextView,
      @NonNull Button ItemRouteInBusStopScheduleButton,
      @NonNull TextView ItemRouteInBusStopTimeToWaitView,
      @NonNull TextView ItemRouteInBusStopTimesTextView) {
    this.rootView = rootView;
    this.ItemRouteInBusStopButtonsLayout = ItemRouteInBusStopButtonsLayout;
    this.ItemRouteInBusStopFavoriteImageView = ItemRouteInBusStopFavoriteImageView;
    this.ItemRouteInBusStopPrevTimesTextView = ItemRouteInBusStopPrevTimesTextView;
    this.ItemRouteInBusStopRouteDirectionTextView = ItemRouteInBusStopRouteDirectionTextView;
    this.ItemRouteInBusStopRouteOnMapButton = ItemRouteInBusStopRouteOnMapButton;
    this.ItemRouteInBusStopRoutePointsButton = ItemRouteInBusStopRoutePointsButton;
    this.ItemRouteInBusStopRouteTextView = ItemRouteInBusStopRouteTextView;
    this.ItemRouteInBusStopScheduleButton = ItemRouteInBusStopScheduleButton;
    this.ItemRouteInBusStopTimeToWaitView = ItemRouteInBusStopTimeToWaitView;
    this.ItemRouteInBusStopTimesTextView = ItemRouteInBusStopTimesTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRouteInBusstopBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRouteInBusstopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the inflated root rather than parent; parent,
    // if given, only supplies layout params.
    View root = inflater.inflate(R.layout.item_route_in_busstop, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRouteInBusstopBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its id.
    int id;
    // Lookups run in the order written, so when several views are absent the one reported is the
    // earliest in that order. For example, with both ScheduleButton and TimesTextView missing, the
    // message names ItemRouteInBusStop_ScheduleButton.
    missingId: {
      id = R.id.ItemRouteInBusStop_ButtonsLayout;
      LinearLayout ItemRouteInBusStopButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (ItemRouteInBusStopButtonsLayout == null) {
        break missingId;
      }

      id = R.id.ItemRouteInBusStop_FavoriteImageView;
      ImageView ItemRouteInBusStopFavoriteImageView = ViewBindings.findChildViewById(rootView, id);
      if (ItemRouteInBusStopFavoriteImageView == null) {
        break missingId;
      }

      id = R.id.ItemRouteInBusStop_PrevTimesTextView;
      TextView ItemRouteInBusStopPrevTimesTextView = ViewBindings.findChildViewById(rootView, id);
      if (ItemRouteInBusStopPrevTimesTextView == null) {
        break missingId;
      }

      id = R.id.ItemRouteInBusStop_RouteDirectionTextView;
      // Each lookup returns null when no descendant of rootView carries the id; the root view
      // itself is not matched.
      TextView ItemRouteInBusStopRouteDirectionTextView = ViewBindings.findChildViewById(rootView, id);
      if (ItemRouteInBusStopRouteDirectionTextView == null) {
        break missingId;
      }

      id = R.id.ItemRouteInBusStop_RouteOnMapButton;
      Button ItemRouteInBusStopRouteOnMapButton = ViewBindings.findChildViewById(rootView, id);
      if (ItemRouteInBusStopRouteOnMapButton == null) {
        break missingId;
      }

      id = R.id.ItemRouteInBusStop_RoutePointsButton;
      Button ItemRouteInBusStopRoutePointsButton = ViewBindings.findChildViewById(rootView, id);
      if (ItemRouteInBusStopRoutePointsButton == null) {
        break missingId;
      }

      id = R.id.ItemRouteInBusStop_RouteTextView;
      TextView ItemRouteInBusStopRouteTextView = ViewBindings.findChildViewById(rootView, id);
      if (ItemRouteInBusStopRouteTextView == null) {
        break missingId;
      }

      id = R.id.ItemRouteInBusStop_ScheduleButton;
      Button ItemRouteInBusStopScheduleButton = ViewBindings.findChildViewById(rootView, id);
      if (ItemRouteInBusStopScheduleButton == null) {
        break missingId;
      }

      id = R.id.ItemRouteInBusStop_TimeToWaitView;
      TextView ItemRouteInBusStopTimeToWaitView = ViewBindings.findChildViewById(rootView, id);
      if (ItemRouteInBusStopTimeToWaitView == null) {
        break missingId;
      }

      id = R.id.ItemRouteInBusStop_TimesTextView;
      TextView ItemRouteInBusStopTimesTextView = ViewBindings.findChildViewById(rootView, id);
      if (ItemRouteInBusStopTimesTextView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a RelativeLayout.
      return new ItemRouteInBusstopBinding((RelativeLayout) rootView,
          ItemRouteInBusStopButtonsLayout, ItemRouteInBusStopFavoriteImageView,
          ItemRouteInBusStopPrevTimesTextView, ItemRouteInBusStopRouteDirectionTextView,
          ItemRouteInBusStopRouteOnMapButton, ItemRouteInBusStopRoutePointsButton,
          ItemRouteInBusStopRouteTextView, ItemRouteInBusStopScheduleButton,
          ItemRouteInBusStopTimeToWaitView, ItemRouteInBusStopTimesTextView);
    }
    // id still holds the last id tried, which is the one whose lookup returned null;
    // getResourceName turns it into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
