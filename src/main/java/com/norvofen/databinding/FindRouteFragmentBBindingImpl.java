/*
 * Connects a route-search screen layout to a FindRouteViewModel. A bit-flag word records which
 * view-model properties or observed LiveData values changed, and executeBindings copies only the
 * affected values into the views. Changes arrive through onFieldChange, which sets a bit and
 * reports it. setViewModel and invalidateAll mark wider refreshes and ask for a rebind. Text typed
 * into the two stop fields flows back through inverse listeners into the view model's setters, and
 * clicks on the radio buttons and the two buttons are routed by source id through
 * _internalCallbackOnClick. The dirty flags are read and written inside synchronized blocks on the
 * binding.
 */
package com.norvofen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.norvofen.R;

/**
 * Implements the click Listener interface itself, so one switch on source id serves all seven
 * click callbacks.
 */
public class FindRouteFragmentBBindingImpl extends FindRouteFragmentBBinding implements com.norvofen.generated.callback.OnClickListener.Listener {

    /**
     * sparse includes.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
    * sparse views with ids.
    */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The two radio groups carry layout ids rather than binding expressions; they take slots
        // 16 and 17 of the 18-slot views array so they can still be handed to the superclass
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.grRouteType, 16);
        sViewsWithIds.put(R.id.grTimeSearchType, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Instantiates a new Find route fragment b binding impl.
     *
     * @param bindingComponent data binding component
     * @param root the root view
     */
    public FindRouteFragmentBBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree into an array of 18 views, indexes 0 to 17, which
        // the private constructor below unpacks by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FindRouteFragmentBBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable local fields (ids 0, 1 and 2 in onFieldChange); each
        // cast index must match the slot mapBindings filled, or the cast fails at construction.
        super(bindingComponent, root, 3
            , (android.widget.ProgressBar) bindings[15]
            , (android.widget.AutoCompleteTextView) bindings[1]
            , (android.widget.AutoCompleteTextView) bindings[2]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[10]
            , (android.widget.RadioGroup) bindings[16]
            , (android.widget.RadioGroup) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // The tag of each bound view is cleared once the views are located, so it does not stay on
        // the view.
        this.FindRouteFragmentProgressBar.setTag(null);
        this.actvBusStopFrom.setTag(null);
        this.actvBusStopTo.setTag(null);
        this.brArrivalTime.setTag(null);
        this.btnClear.setTag(null);
        this.btnSearch.setTag(null);
        this.historyItemsRecyclerView.setTag(null);
        this.historyTitle.setTag(null);
        // The root ConstraintLayout is slot 0 and is held only in this class, not passed to the
        // superclass.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rbAll.setTag(null);
        this.rbBus.setTag(null);
        this.rbDepartureTime.setTag(null);
        this.rbTrolleybus.setTag(null);
        this.routesRecyclerView.setTag(null);
        this.tvDate.setTag(null);
        this.tvTime.setTag(null);
        // Tags the root with this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback6 = new com.norvofen.generated.callback.OnClickListener(this, 6);
        // Each callback is built with this binding as its Listener and a source id that
        // _internalCallbackOnClick switches on.
        mCallback2 = new com.norvofen.generated.callback.OnClickListener(this, 2);
        mCallback5 = new com.norvofen.generated.callback.OnClickListener(this, 5);
        mCallback1 = new com.norvofen.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.norvofen.generated.callback.OnClickListener(this, 4);
        mCallback7 = new com.norvofen.generated.callback.OnClickListener(this, 7);
        mCallback3 = new com.norvofen.generated.callback.OnClickListener(this, 3);
        // The first pass must apply every value and also attach the text watchers and click
        // listeners, which happens only when bit 0x400 is set; invalidateAll sets it and requests
        // the rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed: 0x400 is part of every mask tested in
                // executeBindings, so it alone refreshes every view and any other pending bits add
                // nothing.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a change was recorded that executeBindings has not yet consumed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 8, telling the caller this layout has no such
        // variable; the value is then ignored.
        boolean variableSet = true;
        // 8 is the id of the viewModel variable
        if (8 == variableId) {
            setViewModel((com.norvofen.findroute.viewModel.FindRouteViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets view model.
     *
     * @param ViewModel the view model
     */
    @Override
    public void setViewModel(@Nullable com.norvofen.findroute.viewModel.FindRouteViewModel ViewModel) {
        // Registering under local field id 2 makes the view model's property notifications arrive
        // at onFieldChange case 2, replacing whatever was observed at that id before.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in every mask executeBindings tests except the 0x400-only one, so a new
            // model refreshes all bound values but does not reattach listeners.
            mDirtyFlags |= 0x4L;
        }
        // notifyPropertyChanged(8) tells observers of this binding that the viewModel variable
        // changed; requestRebind then schedules executeBindings.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on which registration fired: 0 is the history LiveData, 1 the route-result
        // LiveData and 2 the view model itself. A true result reports that a dirty bit was set;
        // unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHistoryItemsLiveData((androidx.lifecycle.LiveData<java.util.List<com.norvofen.findroute.db.HistoryItem>>) object, fieldId);
            case 1 :
                return onChangeViewModelRoutePathListLiveData((androidx.lifecycle.MutableLiveData<com.norvofen.findroute.data.FindRoutePathResult>) object, fieldId);
            case 2 :
                return onChangeViewModel((com.norvofen.findroute.viewModel.FindRouteViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHistoryItemsLiveData(androidx.lifecycle.LiveData<java.util.List<com.norvofen.findroute.db.HistoryItem>> ViewModelHistoryItemsLiveData, int fieldId) {
        // A LiveData registration reports each value change as fieldId 0; bit 0x1 feeds only the
        // 0x417 mask, which drives the history visibility.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRoutePathListLiveData(androidx.lifecycle.MutableLiveData<com.norvofen.findroute.data.FindRoutePathResult> ViewModelRoutePathListLiveData, int fieldId) {
        // Bit 0x2 feeds mask 0x406 (route list visibility) and mask 0x417 (history visibility,
        // which also depends on whether routes are empty).
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.norvofen.findroute.viewModel.FindRouteViewModel ViewModel, int fieldId) {
        // Each property id maps to one dirty bit, and that bit's masks in executeBindings decide
        // which views refresh; for example time (7) sets 0x80, matched only by 0x484, so only
        // tvTime's text is rewritten. Ids not listed return false.
        if (fieldId == 0) {
            // whole view model
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 1) {
            // busStopFromName
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 5) {
            // loading
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 2) {
            // busStopToName
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 4) {
            // date
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 7) {
            // time
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 6) {
            // searchButtonEnabled
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 3) {
            // clearButtonVisible
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step, so a change that lands during
        // binding sets a fresh bit and is handled in a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local; every getter below uses that snapshot and is
        // skipped when it is null, leaving the initial null or false values.
        com.norvofen.findroute.viewModel.FindRouteViewModel viewModel = mViewModel;
        java.lang.String viewModelBusStopFromName = null;
        int viewModelIsClearButtonVisibleViewVISIBLEViewGONE = 0;
        java.lang.String viewModelDate = null;
        java.lang.String viewModelBusStopToName = null;
        boolean viewModelLoadingNot = false;
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        java.lang.String viewModelTime = null;
        boolean viewModelIsSearchButtonEnabled = false;
        androidx.lifecycle.MutableLiveData<com.norvofen.findroute.data.FindRoutePathResult> viewModelRoutePathListLiveData = null;
        com.norvofen.findroute.data.FindRoutePathResult routePathListLiveDataGetValue = null;
        java.util.List<com.norvofen.Path.RoutePath> routePathListLiveDataRoutePathList = null;
        int routePathListSize = 0;
        int routePathListSizeViewVISIBLEViewGONE = 0;
        boolean isHistoryItemsNotEmpty = false;
        boolean isRoutePathListEmpty = false;
        int historyViewVISIBLEViewGONE = 0;

        // 0x7ff covers the eleven change bits 0x1 through 0x400; the higher bits are only set
        // inside this pass to record branch results.
        if ((dirtyFlags & 0x7ffL) != 0) {

            // Each mask below is one property bit plus 0x4 (new model) and 0x400 (full refresh);
            // 0x40c is busStopFromName's bit 0x8.
            if ((dirtyFlags & 0x40cL) != 0) {
                if (viewModel != null) {
                    viewModelBusStopFromName = viewModel.getBusStopFromName();
                }
            }
            if ((dirtyFlags & 0x604L) != 0) {
                boolean viewModelIsClearButtonVisible = false;
                if (viewModel != null) {
                    viewModelIsClearButtonVisible = viewModel.isClearButtonVisible();
                }
                if ((dirtyFlags & 0x604L) != 0) {
                    if (viewModelIsClearButtonVisible) {
                            // Bits 0x800 and above are written only to this local copy to note
                            // which way a boolean went; the stored flags never see them.
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                viewModelIsClearButtonVisibleViewVISIBLEViewGONE = ((viewModelIsClearButtonVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x444L) != 0) {
                if (viewModel != null) {
                    viewModelDate = viewModel.getDate();
                }
            }
            if ((dirtyFlags & 0x424L) != 0) {
                if (viewModel != null) {
                    viewModelBusStopToName = viewModel.getBusStopToName();
                }
            }
            // 0x417 also includes both LiveData bits because loading feeds the history visibility
            // computed below, which those bits also affect; 0x414 is the narrower set for the
            // progress bar and field enabling.
            if ((dirtyFlags & 0x417L) != 0) {
                boolean viewModelLoading = false;
                if (viewModel != null) {
                    viewModelLoading = viewModel.getLoading();
                }
                if ((dirtyFlags & 0x414L) != 0) {
                    if (viewModelLoading) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                    viewModelLoadingViewVISIBLEViewGONE = ((viewModelLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Computed in the wider 0x417 case too, since the history gate below needs it even
                // when only a LiveData bit fired.
                viewModelLoadingNot = !viewModelLoading;
                if ((dirtyFlags & 0x417L) != 0) {
                    if (viewModelLoadingNot) {
                            // 0x4000 (not loading) is the only trigger for reading the history
                            // LiveData below; while loading, history is not fetched in this pass.
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            }
            if ((dirtyFlags & 0x484L) != 0) {
                if (viewModel != null) {
                    viewModelTime = viewModel.getTime();
                }
            }
            if ((dirtyFlags & 0x504L) != 0) {
                if (viewModel != null) {
                    viewModelIsSearchButtonEnabled = viewModel.isSearchButtonEnabled();
                }
            }
            // Runs when the route result or the model changed: fetches the LiveData, then its
            // value, then getRoutePathList, and counts it; a null at any step leaves the size 0
            // and the routes list GONE.
            if ((dirtyFlags & 0x406L) != 0) {
                if (viewModel != null) {
                    viewModelRoutePathListLiveData = viewModel.getRoutePathListLiveData();
                }
                // Re-registering under local id 1 keeps route result changes reaching
                // onFieldChange even if the model now returns a different LiveData.
                updateLiveDataRegistration(1, viewModelRoutePathListLiveData);
                if (viewModelRoutePathListLiveData != null) {
                    routePathListLiveDataGetValue = viewModelRoutePathListLiveData.getValue();
                }
                if (routePathListLiveDataGetValue != null) {
                    routePathListLiveDataRoutePathList = routePathListLiveDataGetValue.getRoutePathList();
                }
                if (routePathListLiveDataRoutePathList != null) {
                    routePathListSize = routePathListLiveDataRoutePathList.size();
                }
                boolean routePathListSizeInt0 = (routePathListSize) > (0);
                if ((dirtyFlags & 0x406L) != 0) {
                    if (routePathListSizeInt0) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                routePathListSizeViewVISIBLEViewGONE = ((routePathListSizeInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // history items are only read while not loading
        if ((dirtyFlags & 0x4000L) != 0) {
            androidx.lifecycle.LiveData<java.util.List<com.norvofen.findroute.db.HistoryItem>> viewModelHistoryItemsLiveData = null;
            if (viewModel != null) {
                viewModelHistoryItemsLiveData = viewModel.getHistoryItemsLiveData();
            }
            // The history LiveData is first registered at id 0 only in a pass that runs while not
            // loading.
            updateLiveDataRegistration(0, viewModelHistoryItemsLiveData);
            java.util.List<com.norvofen.findroute.db.HistoryItem> historyItemsLiveDataGetValue = null;
            if (viewModelHistoryItemsLiveData != null) {
                historyItemsLiveDataGetValue = viewModelHistoryItemsLiveData.getValue();
            }
            // A null list counts as size 0, so a missing value reads as no history.
            isHistoryItemsNotEmpty = ((historyItemsLiveDataGetValue != null) ? historyItemsLiveDataGetValue.size() : 0) > (0);
        }
        if ((dirtyFlags & 0x417L) != 0) {
            // While loading the value is forced to false; for example loading true with 3 history
            // items still gives false and hides the history.
            isHistoryItemsNotEmpty = viewModelLoadingNot ? isHistoryItemsNotEmpty : false;
            if ((dirtyFlags & 0x417L) != 0) {
                if (isHistoryItemsNotEmpty) {
                        // 0x400000 (history present) is what triggers the route-emptiness check
                        // below.
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
        }
        else {
            // Outside 0x417 the history views are not written, so this value is not applied to any
            // view.
            isHistoryItemsNotEmpty = false;
        }
        // route list is only checked when history items are available
        if ((dirtyFlags & 0x400000L) != 0) {
            if (viewModel != null) {
                viewModelRoutePathListLiveData = viewModel.getRoutePathListLiveData();
            }
            updateLiveDataRegistration(1, viewModelRoutePathListLiveData);
            if (viewModelRoutePathListLiveData != null) {
                routePathListLiveDataGetValue = viewModelRoutePathListLiveData.getValue();
            }
            if (routePathListLiveDataGetValue != null) {
                routePathListLiveDataRoutePathList = routePathListLiveDataGetValue.getRoutePathList();
            }
            // When the route list is null the size counted earlier is used instead, which is 0
            // unless the 0x406 branch counted a list; so a null route result counts as empty and
            // lets history show.
            isRoutePathListEmpty = ((routePathListLiveDataRoutePathList != null) ? routePathListLiveDataRoutePathList.size() : routePathListSize) == (0);
        }
        if ((dirtyFlags & 0x417L) != 0) {
            // History ends up visible only when not loading, history has at least one item and no
            // routes are listed: loading false, 2 history items and 0 routes gives VISIBLE, while
            // any route makes it GONE.
            isRoutePathListEmpty = isHistoryItemsNotEmpty ? isRoutePathListEmpty : false;
            if ((dirtyFlags & 0x417L) != 0) {
                if (isRoutePathListEmpty) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            historyViewVISIBLEViewGONE = ((isRoutePathListEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x414L) != 0) {
            // Views are written only after all values are computed; the progress bar shows and
            // both stop fields are disabled while loading.
            this.FindRouteFragmentProgressBar.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
            this.actvBusStopFrom.setEnabled(viewModelLoadingNot);
            this.actvBusStopTo.setEnabled(viewModelLoadingNot);
        }
        if ((dirtyFlags & 0x40cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actvBusStopFrom, viewModelBusStopFromName);
        }
        // 0x400 is set only by invalidateAll, so the text watchers and click listeners are
        // attached on the first pass and again only after a later invalidateAll, not on ordinary
        // property changes.
        if ((dirtyFlags & 0x400L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.actvBusStopFrom, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, actvBusStopFromandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.actvBusStopTo, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, actvBusStopToandroidTextAttrChanged);
            this.brArrivalTime.setOnClickListener(mCallback5);
            this.btnClear.setOnClickListener(mCallback7);
            this.btnSearch.setOnClickListener(mCallback6);
            this.rbAll.setOnClickListener(mCallback1);
            this.rbBus.setOnClickListener(mCallback2);
            this.rbDepartureTime.setOnClickListener(mCallback4);
            this.rbTrolleybus.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x424L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actvBusStopTo, viewModelBusStopToName);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            this.btnClear.setVisibility(viewModelIsClearButtonVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x504L) != 0) {
            this.btnSearch.setEnabled(viewModelIsSearchButtonEnabled);
        }
        // The history list and its title share one visibility, so they appear and disappear
        // together.
        if ((dirtyFlags & 0x417L) != 0) {
            this.historyItemsRecyclerView.setVisibility(historyViewVISIBLEViewGONE);
            this.historyTitle.setVisibility(historyViewVISIBLEViewGONE);
        }
        // Routes show whenever the result holds at least one path, independent of the loading
        // state.
        if ((dirtyFlags & 0x406L) != 0) {
            this.routesRecyclerView.setVisibility(routePathListSizeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x444L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, viewModelDate);
        }
        if ((dirtyFlags & 0x484L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, viewModelTime);
        }
    }
    /**
     * Copies the typed text of the from-stop field into setBusStopFromName on each change; with no
     * view model the edit is dropped. It is attached as a text watcher only during a full refresh.
     */
    private InverseBindingListener actvBusStopFromandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.busStopFromName
            //         is viewModel.setBusStopFromName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(actvBusStopFrom);
            // localize variables for thread safety
            // viewModel
            com.norvofen.findroute.viewModel.FindRouteViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setBusStopFromName(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * The same two-way path for the to-stop field, feeding setBusStopToName.
     */
    private InverseBindingListener actvBusStopToandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.busStopToName
            //         is viewModel.setBusStopToName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(actvBusStopTo);
            // localize variables for thread safety
            // viewModel
            com.norvofen.findroute.viewModel.FindRouteViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setBusStopToName(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Each click callback is final and created once in the constructor; its number is the source
     * id passed to _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback3;

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.norvofen.findroute.viewModel.FindRouteViewModel viewModel = mViewModel;

        // Source ids map to views through the listeners attached in executeBindings: 1 rbAll, 2
        // rbBus, 3 rbTrolleybus, 4 rbDepartureTime, 5 brArrivalTime, 6 btnSearch, 7 btnClear. A
        // click with no view model does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel.onRouteTypeClick(-1)
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // rbAll sends -1, rbBus 0 and rbTrolleybus 1 to the same view-model method.
                    viewModel.onRouteTypeClick(-1);
                }
                break;
            }
            case 2: {
                // viewModel.onRouteTypeClick(0)
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onRouteTypeClick(0);
                }
                break;
            }
            case 3: {
                // viewModel.onRouteTypeClick(1)
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onRouteTypeClick(1);
                }
                break;
            }
            case 4: {
                // viewModel.onTimeTypeChanged(true)
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // rbDepartureTime passes true and brArrivalTime false to one time-type method.
                    viewModel.onTimeTypeChanged(true);
                }
                break;
            }
            case 5: {
                // viewModel.onTimeTypeChanged(false)
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onTimeTypeChanged(false);
                }
                break;
            }
            case 6: {
                // viewModel.onFindRouteClick()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // btnSearch calls onFindRouteClick; whether it is enabled comes from
                    // isSearchButtonEnabled in executeBindings.
                    viewModel.onFindRouteClick();
                }
                break;
            }
            case 7: {
                // viewModel.onDataClear()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // btnClear calls onDataClear; its visibility follows isClearButtonVisible.
                    viewModel.onDataClear();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
