/*
 * Binds the schedule_fragment layout: a ScrollView root with text views, linear layouts, an image
 * view, an ExpandableHeightGridView and a plain separator View. Both inflate overloads funnel into
 * bind, which resolves the eleven children in a fixed order before calling the private
 * constructor, so a partially filled binding cannot be built. A missing child stops bind with a
 * NullPointerException naming that id. Callers read the public final fields as handles and place
 * the view returned by getRoot on screen.
 */
package com.norvofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvofen.R;
import com.norvofen.UI.ExpandableHeightGridView;

public final class ScheduleFragmentBinding implements ViewBinding {
  /**
   * The layout root. bind casts its argument to ScrollView, so binding a view of another type
   * throws ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Its id has a different prefix from the ScheduleFragment_ ones. bind searches only within this
   * layout's tree, so the id just has to be present there.
   */
  @NonNull
  public final ImageView MainMenuActTrolleybusImageView;

  @NonNull
  public final LinearLayout PointRouteScheduleActAllBusStopsLayout;

  @NonNull
  public final LinearLayout PointRouteScheduleActAllRoutesLayout;

  @NonNull
  public final TextView ScheduleFragmentFactoryCalendarTextView;

  @NonNull
  public final LinearLayout ScheduleFragmentFlTripComments;

  @NonNull
  public final TextView ScheduleFragmentNearestTimeTextView;

  @NonNull
  public final TextView ScheduleFragmentNearestTimeValueTextView;

  @NonNull
  public final TextView ScheduleFragmentNoScheduleTextView;

  /**
   * Typed as ExpandableHeightGridView, so the view at this id must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ExpandableHeightGridView ScheduleFragmentScheduleGridView;

  @NonNull
  public final LinearLayout ScheduleFragmentScheduleLinearLayout;

  /**
   * Declared as plain View, so a view of any class at this id passes the lookup with no cast
   * failure.
   */
  @NonNull
  public final View ScheduleFragmentScheduleSeparatorView;

  private ScheduleFragmentBinding(@NonNull ScrollView rootView,
      @NonNull ImageView MainMenuActTrolleybusImageView,
      @NonNull LinearLayout PointRouteScheduleActAllBusStopsLayout,
      @NonNull LinearLayout PointRouteScheduleActAllRoutesLayout,
      @NonNull TextView ScheduleFragmentFactoryCalendarTextView,
      @NonNull LinearLayout ScheduleFragmentFlTripComments,
      @NonNull TextView ScheduleFragmentNearestTimeTextView,
      @NonNull TextView ScheduleFragmentNearestTimeValueTextView,
      @NonNull TextView ScheduleFragmentNoScheduleTextView,
      @NonNull ExpandableHeightGridView ScheduleFragmentScheduleGridView,
      @NonNull LinearLayout ScheduleFragmentScheduleLinearLayout,
      @NonNull View ScheduleFragmentScheduleSeparatorView) {
    this.rootView = rootView;
    this.MainMenuActTrolleybusImageView = MainMenuActTrolleybusImageView;
    this.PointRouteScheduleActAllBusStopsLayout = PointRouteScheduleActAllBusStopsLayout;
    this.PointRouteScheduleActAllRoutesLayout = PointRouteScheduleActAllRoutesLayout;
    this.ScheduleFragmentFactoryCalendarTextView = ScheduleFragmentFactoryCalendarTextView;
    this.ScheduleFragmentFlTripComments = ScheduleFragmentFlTripComments;
    this.ScheduleFragmentNearestTimeTextView = ScheduleFragmentNearestTimeTextView;
    this.ScheduleFragmentNearestTimeValueTextView = ScheduleFragmentNearestTimeValueTextView;
    this.ScheduleFragmentNoScheduleTextView = ScheduleFragmentNoScheduleTextView;
    this.ScheduleFragmentScheduleGridView = ScheduleFragmentScheduleGridView;
    this.ScheduleFragmentScheduleLinearLayout = ScheduleFragmentScheduleLinearLayout;
    this.ScheduleFragmentScheduleSeparatorView = ScheduleFragmentScheduleSeparatorView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is returned detached and without parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, which would return parent
    // instead of the root. This keeps bind working on the layout root. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.schedule_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run top to bottom and stop at the first null. For example, if both
    // PointRouteScheduleAct_AllRoutesLayout and ScheduleFragment_ScheduleGridView are missing, the
    // message names AllRoutesLayout, the third id checked.
    missingId: {
      id = R.id.MainMenuAct_TrolleybusImageView;
      ImageView MainMenuActTrolleybusImageView = ViewBindings.findChildViewById(rootView, id);
      if (MainMenuActTrolleybusImageView == null) {
        break missingId;
      }

      id = R.id.PointRouteScheduleAct_AllBusStopsLayout;
      LinearLayout PointRouteScheduleActAllBusStopsLayout = ViewBindings.findChildViewById(rootView, id);
      if (PointRouteScheduleActAllBusStopsLayout == null) {
        break missingId;
      }

      id = R.id.PointRouteScheduleAct_AllRoutesLayout;
      LinearLayout PointRouteScheduleActAllRoutesLayout = ViewBindings.findChildViewById(rootView, id);
      if (PointRouteScheduleActAllRoutesLayout == null) {
        break missingId;
      }

      id = R.id.ScheduleFragment_FactoryCalendarTextView;
      TextView ScheduleFragmentFactoryCalendarTextView = ViewBindings.findChildViewById(rootView, id);
      if (ScheduleFragmentFactoryCalendarTextView == null) {
        break missingId;
      }

      id = R.id.ScheduleFragment_FlTripComments;
      LinearLayout ScheduleFragmentFlTripComments = ViewBindings.findChildViewById(rootView, id);
      if (ScheduleFragmentFlTripComments == null) {
        break missingId;
      }

      id = R.id.ScheduleFragment_NearestTimeTextView;
      TextView ScheduleFragmentNearestTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (ScheduleFragmentNearestTimeTextView == null) {
        break missingId;
      }

      id = R.id.ScheduleFragment_NearestTimeValueTextView;
      TextView ScheduleFragmentNearestTimeValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (ScheduleFragmentNearestTimeValueTextView == null) {
        break missingId;
      }

      id = R.id.ScheduleFragment_NoScheduleTextView;
      TextView ScheduleFragmentNoScheduleTextView = ViewBindings.findChildViewById(rootView, id);
      if (ScheduleFragmentNoScheduleTextView == null) {
        break missingId;
      }

      id = R.id.ScheduleFragment_ScheduleGridView;
      ExpandableHeightGridView ScheduleFragmentScheduleGridView = ViewBindings.findChildViewById(rootView, id);
      if (ScheduleFragmentScheduleGridView == null) {
        break missingId;
      }

      id = R.id.ScheduleFragment_ScheduleLinearLayout;
      LinearLayout ScheduleFragmentScheduleLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (ScheduleFragmentScheduleLinearLayout == null) {
        break missingId;
      }

      id = R.id.ScheduleFragment_ScheduleSeparatorView;
      View ScheduleFragmentScheduleSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (ScheduleFragmentScheduleSeparatorView == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The cast throws ClassCastException if
      // rootView is not a ScrollView, such as a view that is not this layout's root.
      return new ScheduleFragmentBinding((ScrollView) rootView,
          MainMenuActTrolleybusImageView, PointRouteScheduleActAllBusStopsLayout,
          PointRouteScheduleActAllRoutesLayout, ScheduleFragmentFactoryCalendarTextView,
          ScheduleFragmentFlTripComments, ScheduleFragmentNearestTimeTextView,
          ScheduleFragmentNearestTimeValueTextView, ScheduleFragmentNoScheduleTextView,
          ScheduleFragmentScheduleGridView, ScheduleFragmentScheduleLinearLayout,
          ScheduleFragmentScheduleSeparatorView);
    }
    // Resolves the last id tried to its full resource name, ending in
    // id/ScheduleFragment_ScheduleGridView for example, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
