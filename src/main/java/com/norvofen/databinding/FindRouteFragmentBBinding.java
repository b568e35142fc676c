/*
 * Declares the data-binding type for find_route_fragment_b: view references for its inputs,
 * buttons, radio groups and lists, plus a bindable FindRouteViewModel. The class is abstract, and
 * a concrete subclass must implement setViewModel. Instances come from ViewDataBinding's
 * inflateInternal and bind, which are given the layout id. The non-deprecated factories supply
 * DataBindingUtil's default component and delegate to the deprecated overloads that take one.
 */
package com.norvofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norvofen.R;
import com.norvofen.findroute.viewModel.FindRouteViewModel;

/**
 * Extends ViewDataBinding rather than implementing ViewBinding, so the layout can hold expressions
 * that read the view model.
 */
public abstract class FindRouteFragmentBBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar FindRouteFragmentProgressBar;

  @NonNull
  public final AutoCompleteTextView actvBusStopFrom;

  @NonNull
  public final AutoCompleteTextView actvBusStopTo;

  @NonNull
  public final RadioButton brArrivalTime;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final RadioGroup grRouteType;

  @NonNull
  public final RadioGroup grTimeSearchType;

  @NonNull
  public final RecyclerView historyItemsRecyclerView;

  @NonNull
  public final TextView historyTitle;

  @NonNull
  public final RadioButton rbAll;

  @NonNull
  public final RadioButton rbBus;

  @NonNull
  public final RadioButton rbDepartureTime;

  @NonNull
  public final RadioButton rbTrolleybus;

  @NonNull
  public final RecyclerView routesRecyclerView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTime;

  /**
   * Protected so the concrete subclass can assign it. getViewModel only reads it and returns null
   * until a model has been set.
   */
  @Bindable
  protected FindRouteViewModel mViewModel;

  /**
   * The view references arrive already found. The constructor passes the binding component, the
   * root and the count of locally observed fields to ViewDataBinding, then stores each reference.
   */
  protected FindRouteFragmentBBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar FindRouteFragmentProgressBar, AutoCompleteTextView actvBusStopFrom,
      AutoCompleteTextView actvBusStopTo, RadioButton brArrivalTime, Button btnClear, Button btnSearch,
      RadioGroup grRouteType, RadioGroup grTimeSearchType, RecyclerView historyItemsRecyclerView,
      TextView historyTitle, RadioButton rbAll, RadioButton rbBus, RadioButton rbDepartureTime,
      RadioButton rbTrolleybus, RecyclerView routesRecyclerView, TextView tvDate, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.FindRouteFragmentProgressBar = FindRouteFragmentProgressBar;
    this.actvBusStopFrom = actvBusStopFrom;
    this.actvBusStopTo = actvBusStopTo;
    this.brArrivalTime = brArrivalTime;
    this.btnClear = btnClear;
    this.btnSearch = btnSearch;
    this.grRouteType = grRouteType;
    this.grTimeSearchType = grTimeSearchType;
    this.historyItemsRecyclerView = historyItemsRecyclerView;
    this.historyTitle = historyTitle;
    this.rbAll = rbAll;
    this.rbBus = rbBus;
    this.rbDepartureTime = rbDepartureTime;
    this.rbTrolleybus = rbTrolleybus;
    this.routesRecyclerView = routesRecyclerView;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
  }

  /**
   * Abstract, so the subclass decides how the new model is stored and which expressions are
   * refreshed; the annotation allows null.
   */
  public abstract void setViewModel(@Nullable FindRouteViewModel viewModel);

  @Nullable
  public FindRouteViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FindRouteFragmentBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component so callers need not pass one; the overload it
    // calls is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FindRouteFragmentBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the given layout id and returns its binding. The explicit type
    // argument types the result as this class.
    return ViewDataBinding.<FindRouteFragmentBBinding>inflateInternal(inflater, R.layout.find_route_fragment_b, root, attachToRoot, component);
  }

  @NonNull
  public static FindRouteFragmentBBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, via the deprecated overload that takes a
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FindRouteFragmentBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FindRouteFragmentBBinding>inflateInternal(inflater, R.layout.find_route_fragment_b, null, false, component);
  }

  /**
   * Wraps an already inflated find_route_fragment_b view, using the default component.
   */
  public static FindRouteFragmentBBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FindRouteFragmentBBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited three-argument bind returns the ViewDataBinding base type, so the result is
    // cast to this class.
    return (FindRouteFragmentBBinding)bind(component, view, R.layout.find_route_fragment_b);
  }
}
