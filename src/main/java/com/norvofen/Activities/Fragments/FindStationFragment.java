/*
 * Shows the trip times for one bus stop in one travel direction, optionally narrowed to today's
 * trips. onCreate loads the stops for the direction into the autocomplete adapter. Picking a stop
 * or toggling the checkbox runs findTrips, which queries trip times, installs a new list adapter,
 * hides the keyboard, scrolls to the next time when filtering by today, and broadcasts the stop
 * and checkbox state. While resumed, each instance listens for that broadcast and adopts the stop
 * and checkbox state it carries, so instances for both directions stay in step. The checkbox state
 * is also kept in the activity's private preferences and restored when the view is built.
 */
package com.norvofen.Activities.Fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvofen.Data.AvDatabaseManager;
import com.norvofen.Data.ScheduleTimeHelper;
import com.norvofen.Domain.AvBusStop;
import com.norvofen.Domain.AvTripTime;
import com.norvofen.R;
import com.norvofen.UI.AutoCompleteBusStopAdapter;
import com.norvofen.UI.AvTripAdapter;

import java.util.ArrayList;
import java.util.List;

public class FindStationFragment extends Fragment {
    public static final String EXTRA_DIRECTION = "EXTRA_DIRECTION";
    public static final String PREF_IS_TODAY_SELECTED = "PREF_IS_TODAY_SELECTED";
    private static final String EXTRA_IS_TODAY_SELECTED = "EXTRA_IS_TODAY_SELECTED";
    private static final String EXTRA_AV_BUS_STOP = "EXTRA_AV_BUS_STOP";
    private static final String ACTION_ON_DATA_CHANGED = "ACTION_ON_DATA_CHANGED";

    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.tvBusStop) AutoCompleteTextView tvBusStop;
    @BindView(R.id.cbToday) CheckBox cbToday;

    AvDatabaseManager dbManager;
    AutoCompleteBusStopAdapter<AvBusStop> busStopAdapter;
    AvBusStop selectedBusStop;
    List<AvBusStop> busStops = new ArrayList<>();
    ScheduleTimeHelper timeHelper;

    private int direction;

    /**
     * The direction goes into the arguments bundle, which the framework restores when it recreates
     * the fragment; onCreate reads it back, so instances must be made here rather than with the
     * bare constructor.
     */
    public static FindStationFragment getInstance(int direction) {
        FindStationFragment findStationFragment = new FindStationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_DIRECTION, direction);
        findStationFragment.setArguments(bundle);
        return findStationFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dbManager = AvDatabaseManager.getInstance(getContext());
        direction = getArguments().getInt(EXTRA_DIRECTION);
        // busStops is handed to the autocomplete adapter and holds only the stops for this
        // fragment's direction.
        busStops = dbManager.getAllBusStops(direction);
        busStopAdapter = new AutoCompleteBusStopAdapter<>(getContext(), R.layout.item_bus_stop_find_route, android.R.id.text1, busStops);
        timeHelper = new ScheduleTimeHelper(getContext());
    }

    // Keeps the selected stop and the "today" state in sync with other instances
    BroadcastReceiver onDataChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Object extra = intent.getSerializableExtra(EXTRA_AV_BUS_STOP);
            if (!(extra instanceof AvBusStop)) {
                return;
            }
            AvBusStop busStop = (AvBusStop) extra;
            boolean isChecked = intent.getBooleanExtra(EXTRA_IS_TODAY_SELECTED, false);
            // The receiver only acts when the stop or the checkbox differs from its own. An
            // instance that already shows the same state, including the one that sent the
            // broadcast, skips findTrips, whose own broadcast would otherwise bounce back and
            // forth between instances.
            if (!busStop.equals(selectedBusStop) || cbToday.isChecked() != isChecked){
                selectedBusStop = busStop;
                // The listener is detached while the box is set so that onCheckedChanged neither
                // rewrites the preference nor runs findTrips a second time; findTrips runs once
                // below.
                cbToday.setOnCheckedChangeListener(null);
                cbToday.setChecked(isChecked);
                cbToday.setOnCheckedChangeListener(cbTodayCheckedChangeListener);
                tvBusStop.setText(selectedBusStop.getName());
                findTrips(selectedBusStop);
            }

        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Registration here is paired with the unregister in onPause, so the receiver is live only
        // while resumed. RECEIVER_NOT_EXPORTED keeps other apps' broadcasts out.
        ContextCompat.registerReceiver(getActivity(), onDataChangedReceiver,
                new IntentFilter(ACTION_ON_DATA_CHANGED), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(onDataChangedReceiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_find_station, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpControls();
        setUpHandlers();
    }

    private void setUpControls() {
        tvBusStop.setAdapter(busStopAdapter);
        // A threshold of 1 opens suggestions after the first typed character.
        tvBusStop.setThreshold(1);
        // Direction 0 gets the "To" hint and any other value gets the "From" hint.
        tvBusStop.setHint(direction==0? R.string.FindStation_To : R.string.FindStation_From);
        // The saved state is restored before setUpHandlers attaches the listener, so restoring it
        // neither writes the preference nor starts a search.
        cbToday.setChecked(getActivity().getPreferences(Context.MODE_PRIVATE).getBoolean(PREF_IS_TODAY_SELECTED, false));
    }

    private void setUpHandlers() {
        tvBusStop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the adapter at the clicked position of the filtered
                // dropdown, not from busStops by index.
                AvBusStop item = (AvBusStop) parent.getAdapter().getItem(position);
                if (item!=null){
                    selectedBusStop = item;
                    findTrips(item);
                }
            }
        });
        cbToday.setOnCheckedChangeListener(cbTodayCheckedChangeListener);
    }

    CompoundButton.OnCheckedChangeListener cbTodayCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The preference is written asynchronously with apply. setUpControls later reads this
            // same key.
            getActivity().getPreferences(Context.MODE_PRIVATE).edit().putBoolean(PREF_IS_TODAY_SELECTED, isChecked).apply();
            // Toggling before any stop is chosen only saves the preference.
            if (selectedBusStop != null) {
                findTrips(selectedBusStop);
            }
        }
    };

    private void findTrips(AvBusStop busStop){
        // today stays null when the box is unchecked. Otherwise it holds the helper's day string
        // for the current day, and that value goes to the trip query.
        String today = null;
        if(cbToday.isChecked()){
            today = String.valueOf(timeHelper.getDayNumberStr(timeHelper.getCalendarDayNumber(false)));
        }
        List<AvTripTime> tripTimes = dbManager.getTripTimes(busStop.getId(), direction, today);
        // A fresh adapter is built on every search and told whether the list is filtered to today.
        AvTripAdapter adapter = new AvTripAdapter(getContext(), tripTimes, direction, cbToday.isChecked());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        hideKeyboard();
        // This must follow setAdapter, because it reads the adapter just installed.
        scrollToTimeIfNeeded();
        fireOnDataChangedBroadcast();
    }

    private void hideKeyboard(){
        if (getActivity() != null && !getActivity().isFinishing()) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(tvBusStop.getWindowToken(), 0);
        }
    }

    private void scrollToTimeIfNeeded() {
        if (cbToday.isChecked()){
            int nextTimePosition = ((AvTripAdapter) recyclerView.getAdapter()).getNextTimePosition();
            // A negative position means there is no upcoming time, so the list stays at the top.
            if (nextTimePosition >= 0){
                recyclerView.scrollToPosition(nextTimePosition);
            }
        }
    }


    private void fireOnDataChangedBroadcast(){
        Intent intent = new Intent(ACTION_ON_DATA_CHANGED);
        // The package restriction delivers the broadcast only to receivers in this app.
        intent.setPackage(getActivity().getPackageName());
        intent.putExtra(EXTRA_AV_BUS_STOP, selectedBusStop);
        intent.putExtra(EXTRA_IS_TODAY_SELECTED, cbToday.isChecked());
        getActivity().sendBroadcast(intent);
    }

}
