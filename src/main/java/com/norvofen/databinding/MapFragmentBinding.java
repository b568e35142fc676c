/*
 * Binds map_fragment, a CoordinatorLayout root holding a RecyclerView, a map view, a progress bar,
 * several buttons and layouts, and a nested bus stop item, to one public field per view. Both
 * inflate overloads inflate the layout without letting the inflater attach it, optionally add it
 * to parent and then call bind. bind looks up twelve children in a fixed order, wraps one of them
 * in ItemBusStopBinding and reuses the root as the sliding layout field. It either builds the
 * binding or throws NullPointerException naming the first id it could not find.
 */
package com.norvofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.norvofen.R;

public final class MapFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView MapFragmentBottomRecyclerView;

  /**
   * A binding object, not a View: bind wraps the found child with ItemBusStopBinding.bind before
   * storing it here.
   */
  @NonNull
  public final ItemBusStopBinding MapFragmentBusStopItem;

  @NonNull
  public final LinearLayout MapFragmentBusStopLayout;

  /**
   * Same object as getRoot(); bind fills it by casting the root rather than looking up a child.
   */
  @NonNull
  public final CoordinatorLayout MapFragmentSlidingLayout;

  @NonNull
  public final ImageButton MapViewAllBusStopsButton;

  @NonNull
  public final ImageButton MapViewAllTravelsButton;

  @NonNull
  public final Button MapViewFindRouteButton;

  @NonNull
  public final Button MapViewFinishButton;

  @NonNull
  public final MapView MapViewMain;

  @NonNull
  public final ProgressBar MapViewProgressBar;

  @NonNull
  public final LinearLayout MapViewRouteButtonsLayout;

  @NonNull
  public final Button MapViewStartButton;

  /**
   * Typed as plain View, so whatever widget carries imageView123 in the layout passes the lookup.
   */
  @NonNull
  public final View imageView123;

  private MapFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView MapFragmentBottomRecyclerView,
      @NonNull ItemBusStopBinding MapFragmentBusStopItem,
      @NonNull LinearLayout MapFragmentBusStopLayout,
      @NonNull CoordinatorLayout MapFragmentSlidingLayout,
      @NonNull ImageButton MapViewAllBusStopsButton,
      @NonNull ImageButton MapViewAllTravelsButton, @NonNull Button MapViewFindRouteButton,
      @NonNull Button MapViewFinishButton, @NonNull MapView MapViewMain,
      @NonNull ProgressBar MapViewProgressBar, @NonNull LinearLayout MapViewRouteButtonsLayout,
      @NonNull Button MapViewStartButton, @NonNull View imageView123) {
    this.rootView = rootView;
    this.MapFragmentBottomRecyclerView = MapFragmentBottomRecyclerView;
    this.MapFragmentBusStopItem = MapFragmentBusStopItem;
    this.MapFragmentBusStopLayout = MapFragmentBusStopLayout;
    this.MapFragmentSlidingLayout = MapFragmentSlidingLayout;
    this.MapViewAllBusStopsButton = MapViewAllBusStopsButton;
    this.MapViewAllTravelsButton = MapViewAllTravelsButton;
    this.MapViewFindRouteButton = MapViewFindRouteButton;
    this.MapViewFinishButton = MapViewFinishButton;
    this.MapViewMain = MapViewMain;
    this.MapViewProgressBar = MapViewProgressBar;
    this.MapViewRouteButtonsLayout = MapViewRouteButtonsLayout;
    this.MapViewStartButton = MapViewStartButton;
    this.imageView123 = imageView123;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than parent; parent only
    // supplies layout params. Attaching is done by hand when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.map_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id, so a break out of this block leaves id naming the view
    // that was missing; the code after the block turns it into a resource name for the exception.
    missingId: {
      id = R.id.MapFragment_BottomRecyclerView;
      RecyclerView MapFragmentBottomRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (MapFragmentBottomRecyclerView == null) {
        break missingId;
      }

      id = R.id.MapFragment_BusStopItem;
      // Looked up as a plain View because only its binding is stored; the null check comes before
      // bind, so a missing item is reported under this id.
      View MapFragmentBusStopItem = ViewBindings.findChildViewById(rootView, id);
      if (MapFragmentBusStopItem == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it throws comes ahead of
      // the checks on later ids.
      ItemBusStopBinding binding_MapFragmentBusStopItem = ItemBusStopBinding.bind(MapFragmentBusStopItem);

      id = R.id.MapFragment_BusStopLayout;
      LinearLayout MapFragmentBusStopLayout = ViewBindings.findChildViewById(rootView, id);
      if (MapFragmentBusStopLayout == null) {
        break missingId;
      }

      // The sliding layout field is the root itself; a root that is not a CoordinatorLayout throws
      // ClassCastException here, after the first three lookups have passed.
      CoordinatorLayout MapFragmentSlidingLayout = (CoordinatorLayout) rootView;

      id = R.id.MapView_AllBusStopsButton;
      ImageButton MapViewAllBusStopsButton = ViewBindings.findChildViewById(rootView, id);
      if (MapViewAllBusStopsButton == null) {
        break missingId;
      }

      id = R.id.MapView_AllTravelsButton;
      ImageButton MapViewAllTravelsButton = ViewBindings.findChildViewById(rootView, id);
      if (MapViewAllTravelsButton == null) {
        break missingId;
      }

      id = R.id.MapView_FindRouteButton;
      Button MapViewFindRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (MapViewFindRouteButton == null) {
        break missingId;
      }

      id = R.id.MapView_FinishButton;
      Button MapViewFinishButton = ViewBindings.findChildViewById(rootView, id);
      if (MapViewFinishButton == null) {
        break missingId;
      }

      id = R.id.MapView_Main;
      MapView MapViewMain = ViewBindings.findChildViewById(rootView, id);
      if (MapViewMain == null) {
        break missingId;
      }

      id = R.id.MapView_ProgressBar;
      ProgressBar MapViewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (MapViewProgressBar == null) {
        break missingId;
      }

      id = R.id.MapView_RouteButtonsLayout;
      LinearLayout MapViewRouteButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (MapViewRouteButtonsLayout == null) {
        break missingId;
      }

      id = R.id.MapView_StartButton;
      Button MapViewStartButton = ViewBindings.findChildViewById(rootView, id);
      if (MapViewStartButton == null) {
        break missingId;
      }

      // Last lookup: if only imageView123 is missing, every earlier check passes and the exception
      // names R.id.imageView123.
      id = R.id.imageView123;
      View imageView123 = ViewBindings.findChildViewById(rootView, id);
      if (imageView123 == null) {
        break missingId;
      }

      // The arguments follow the declaration order of the fields, with the nested binding passed
      // in place of the raw item view.
      return new MapFragmentBinding((CoordinatorLayout) rootView, MapFragmentBottomRecyclerView,
          binding_MapFragmentBusStopItem, MapFragmentBusStopLayout, MapFragmentSlidingLayout,
          MapViewAllBusStopsButton, MapViewAllTravelsButton, MapViewFindRouteButton,
          MapViewFinishButton, MapViewMain, MapViewProgressBar, MapViewRouteButtonsLayout,
          MapViewStartButton, imageView123);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
