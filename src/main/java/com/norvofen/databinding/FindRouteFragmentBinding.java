/*
 * Wraps the find_route_fragment layout so callers get each required child view as a typed, final
 * field instead of calling findViewById. Both inflate overloads create the view tree and hand it
 * to bind. bind looks up thirteen ids in a fixed order, casts the root to ConstraintLayout and
 * passes everything to the private constructor. If any id has no matching view, bind stops at the
 * first one and throws a NullPointerException naming it, so no half-filled binding is built.
 */
package com.norvofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvofen.R;

public final class FindRouteFragmentBinding implements ViewBinding {
  /**
   * Held privately and reached only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoCompleteTextView FindRouteFragmentBusStopFromTextView;

  @NonNull
  public final AutoCompleteTextView FindRouteFragmentBusStopToTextView;

  @NonNull
  public final ProgressBar FindRouteFragmentProgressBar;

  @NonNull
  public final RecyclerView FindRouteFragmentRoutesRecyclerView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageButton btnChangeTime;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final CheckBox cbHoliday;

  /**
   * Typed as LinearLayout whatever its name suggests; if the view under that id were of another
   * class, the assignment in bind would fail with a ClassCastException.
   */
  @NonNull
  public final LinearLayout historyItemsRecyclerView;

  @NonNull
  public final TextView historyTitle;

  @NonNull
  public final Spinner spInitTime;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Parameter names keep the underscores of the layout ids while the fields drop them; being
   * private, the constructor is reached only from bind, after every view has been null-checked.
   */
  private FindRouteFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView FindRouteFragment_BusStopFromTextView,
      @NonNull AutoCompleteTextView FindRouteFragment_BusStopToTextView,
      @NonNull ProgressBar FindRouteFragment_ProgressBar,
      @NonNull RecyclerView FindRouteFragment_RoutesRecyclerView, @NonNull Barrier barrier,
      @NonNull ImageButton btnChangeTime, @NonNull Button btnClear, @NonNull Button btnSearch,
      @NonNull CheckBox cbHoliday, @NonNull LinearLayout historyItemsRecyclerView,
      @NonNull TextView historyTitle, @NonNull Spinner spInitTime, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.FindRouteFragmentBusStopFromTextView = FindRouteFragment_BusStopFromTextView;
    this.FindRouteFragmentBusStopToTextView = FindRouteFragment_BusStopToTextView;
    this.FindRouteFragmentProgressBar = FindRouteFragment_ProgressBar;
    this.FindRouteFragmentRoutesRecyclerView = FindRouteFragment_RoutesRecyclerView;
    this.barrier = barrier;
    this.btnChangeTime = btnChangeTime;
    this.btnClear = btnClear;
    this.btnSearch = btnSearch;
    this.cbHoliday = cbHoliday;
    this.historyItemsRecyclerView = historyItemsRecyclerView;
    this.historyTitle = historyTitle;
    this.spInitTime = spInitTime;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindRouteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no container to build LayoutParams
    // from, and the view isn't attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindRouteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so LayoutInflater returns the layout's own root, with LayoutParams built
    // from parent, rather than parent itself; attaching is done separately below.
    View root = inflater.inflate(R.layout.find_route_fragment, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a failed lookup throws with the view already added to parent.
    return bind(root);
  }

  @NonNull
  public static FindRouteFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before looking it up, so when a lookup returns null and breaks out
    // of the block, id still holds the failing one; the return at the end is reached only when all
    // thirteen were found.
    missingId: {
      id = R.id.FindRouteFragment_BusStopFromTextView;
      // findChildViewById searches rootView's children and their descendants and gives null when
      // nothing matches.
      AutoCompleteTextView FindRouteFragmentBusStopFromTextView = ViewBindings.findChildViewById(
          rootView, id);
      if (FindRouteFragmentBusStopFromTextView == null) {
        break missingId;
      }

      id = R.id.FindRouteFragment_BusStopToTextView;
      AutoCompleteTextView FindRouteFragmentBusStopToTextView = ViewBindings.findChildViewById(
          rootView, id);
      if (FindRouteFragmentBusStopToTextView == null) {
        break missingId;
      }

      id = R.id.FindRouteFragment_ProgressBar;
      ProgressBar FindRouteFragmentProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (FindRouteFragmentProgressBar == null) {
        break missingId;
      }

      id = R.id.FindRouteFragment_RoutesRecyclerView;
      RecyclerView FindRouteFragmentRoutesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (FindRouteFragmentRoutesRecyclerView == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btnChangeTime;
      ImageButton btnChangeTime = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeTime == null) {
        break missingId;
      }

      id = R.id.btnClear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.cbHoliday;
      CheckBox cbHoliday = ViewBindings.findChildViewById(rootView, id);
      if (cbHoliday == null) {
        break missingId;
      }

      id = R.id.historyItemsRecyclerView;
      LinearLayout historyItemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (historyItemsRecyclerView == null) {
        break missingId;
      }

      id = R.id.historyTitle;
      TextView historyTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyTitle == null) {
        break missingId;
      }

      id = R.id.spInitTime;
      Spinner spInitTime = ViewBindings.findChildViewById(rootView, id);
      if (spInitTime == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that isn't a ConstraintLayout.
      return new FindRouteFragmentBinding((ConstraintLayout) rootView,
          FindRouteFragmentBusStopFromTextView, FindRouteFragmentBusStopToTextView,
          FindRouteFragmentProgressBar, FindRouteFragmentRoutesRecyclerView, barrier, btnChangeTime,
          btnClear, btnSearch, cbHoliday, historyItemsRecyclerView, historyTitle, spInitTime,
          tvStartTime);
    }
    // Example: if btnClear is missing, id still holds R.id.btnClear, getResourceName turns it into
    // a name of the form package:id/btnClear and the message ends with that; lookups after
    // btnClear are never tried, so only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
