/*
 * Gives typed access to the views of the route point row layout. Both inflate overloads create the
 * view tree and pass it to bind. bind looks up six required children by id and stops at the first
 * one that is absent, and only when all six are found does it call the private constructor. Every
 * public field is therefore set once and is non-null for the life of the object, and getRoot
 * returns the ConstraintLayout that was bound.
 */
package com.norvofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvofen.R;

public final class ItemRoutePointBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts its argument to ConstraintLayout, so a
   * root of any other type throws ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ItemRouteInBusStopFavoriteImageView;

  @NonNull
  public final ImageView ItemRoutePointBackgroundSurface;

  @NonNull
  public final TextView ItemRoutePointPrevTimesTextView;

  @NonNull
  public final TextView ItemRoutePointRoutePointNameTextView;

  /**
   * A Guideline only marks a position for constraints and shows no content, but bind still
   * requires it like the visible children.
   */
  @NonNull
  public final Guideline ItemRoutePointStartGL;

  @NonNull
  public final TextView ItemRoutePointTimesTextView;

  /**
   * Private, so bind is the only caller, and it has already checked every argument for null.
   */
  private ItemRoutePointBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ItemRouteInBusStopFavoriteImageView,
      @NonNull ImageView ItemRoutePointBackgroundSurface,
      @NonNull TextView ItemRoutePointPrevTimesTextView,
      @NonNull TextView ItemRoutePointRoutePointNameTextView,
      @NonNull Guideline ItemRoutePointStartGL, @NonNull TextView ItemRoutePointTimesTextView) {
    this.rootView = rootView;
    this.ItemRouteInBusStopFavoriteImageView = ItemRouteInBusStopFavoriteImageView;
    this.ItemRoutePointBackgroundSurface = ItemRoutePointBackgroundSurface;
    this.ItemRoutePointPrevTimesTextView = ItemRoutePointPrevTimesTextView;
    this.ItemRoutePointRoutePointNameTextView = ItemRoutePointRoutePointNameTextView;
    this.ItemRoutePointStartGL = ItemRoutePointStartGL;
    this.ItemRoutePointTimesTextView = ItemRoutePointTimesTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoutePointBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent from which to build layout params for the
    // root, so the row's XML layout attributes are not applied until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoutePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attach is
    // always false. That way inflate returns the row itself rather than the parent, and attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.item_route_point, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoutePointBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    // The lookups run in field order, so if both the favorite image and the times text are absent,
    // the error names the favorite image, whose id was set first.
    missingId: {
      id = R.id.ItemRouteInBusStop_FavoriteImageView;
      ImageView ItemRouteInBusStopFavoriteImageView = ViewBindings.findChildViewById(rootView, id);
      if (ItemRouteInBusStopFavoriteImageView == null) {
        break missingId;
      }

      id = R.id.ItemRoutePoint_BackgroundSurface;
      ImageView ItemRoutePointBackgroundSurface = ViewBindings.findChildViewById(rootView, id);
      if (ItemRoutePointBackgroundSurface == null) {
        break missingId;
      }

      id = R.id.ItemRoutePoint_PrevTimesTextView;
      TextView ItemRoutePointPrevTimesTextView = ViewBindings.findChildViewById(rootView, id);
      if (ItemRoutePointPrevTimesTextView == null) {
        break missingId;
      }

      id = R.id.ItemRoutePoint_RoutePointNameTextView;
      TextView ItemRoutePointRoutePointNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (ItemRoutePointRoutePointNameTextView == null) {
        break missingId;
      }

      id = R.id.ItemRoutePoint_StartGL;
      Guideline ItemRoutePointStartGL = ViewBindings.findChildViewById(rootView, id);
      if (ItemRoutePointStartGL == null) {
        break missingId;
      }

      id = R.id.ItemRoutePoint_TimesTextView;
      TextView ItemRoutePointTimesTextView = ViewBindings.findChildViewById(rootView, id);
      if (ItemRoutePointTimesTextView == null) {
        break missingId;
      }

      // Reached only after all six lookups have returned non-null views.
      return new ItemRoutePointBinding((ConstraintLayout) rootView,
          ItemRouteInBusStopFavoriteImageView, ItemRoutePointBackgroundSurface,
          ItemRoutePointPrevTimesTextView, ItemRoutePointRoutePointNameTextView,
          ItemRoutePointStartGL, ItemRoutePointTimesTextView);
    }
    // Turns the numeric id into its full resource name so the exception message names the missing
    // view, not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
