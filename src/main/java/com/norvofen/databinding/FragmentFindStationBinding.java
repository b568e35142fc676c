/*
 * Binds the fragment_find_station layout: a LinearLayout root with a CheckBox, a RecyclerView and
 * an AutoCompleteTextView as required descendants. Either inflate overload builds the tree and
 * passes it to bind. bind looks the three ids up in order and only then calls the private
 * constructor, so every field is non-null once a binding exists.
 */
package com.norvofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvofen.R;

public final class FragmentFindStationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbToday;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AutoCompleteTextView tvBusStop;

  private FragmentFindStationBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbToday,
      @NonNull RecyclerView recyclerView, @NonNull AutoCompleteTextView tvBusStop) {
    this.rootView = rootView;
    this.cbToday = cbToday;
    this.recyclerView = recyclerView;
    this.tvBusStop = tvBusStop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams even when not attaching; attaching happens before bind, so a
    // missing view still throws after the root was added.
    View root = inflater.inflate(R.layout.fragment_find_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindStationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so the throw below can name whichever view was missing first;
    // e.g. with recyclerView absent, id is R.id.recyclerView and tvBusStop is never searched.
    missingId: {
      id = R.id.cbToday;
      CheckBox cbToday = ViewBindings.findChildViewById(rootView, id);
      if (cbToday == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvBusStop;
      AutoCompleteTextView tvBusStop = ViewBindings.findChildViewById(rootView, id);
      if (tvBusStop == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind isn't a LinearLayout.
      return new FragmentFindStationBinding((LinearLayout) rootView, cbToday, recyclerView,
          tvBusStop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
