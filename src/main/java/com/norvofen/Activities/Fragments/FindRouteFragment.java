/*
 * Finds routes between two bus stops and lists up to ten of them, using a start time, a holiday
 * flag and a choice of timing by departure or by arrival. On view creation LoadDataTask loads all
 * stops and recent searches in the background, and initAdapter then fills the two autocomplete
 * fields and the history rows. findRoute turns each chosen name into every stop with that name, or
 * into the nearest stops, and starts one thread per pair. Each thread adds its paths to
 * routePathArrayList under a lock and posts onGetPathCompleted to the main thread. The last
 * completion filters, times, sorts and trims a copy off the main thread, and showResults then
 * shows it.
 */
package com.norvofen.Activities.Fragments;

import android.app.TimePickerDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvofen.Data.DatabaseManager;
import com.norvofen.Data.ScheduleTimeHelper;
import com.norvofen.Domain.BusStop;
import com.norvofen.Domain.FindRouteHistory;
import com.norvofen.GPSTracker;
import com.norvofen.Path.PathHelper;
import com.norvofen.Path.PathHelperCache;
import com.norvofen.Path.RoutePath;
import com.norvofen.R;
import com.norvofen.UI.AutoCompleteBusStopAdapter;
import com.norvofen.UI.MapRouteHelper;
import com.norvofen.UI.OnRoutePathSelectedListener;
import com.norvofen.UI.RoutePathAdapter;
import com.norvofen.UI.RoutePathComparator;
import com.norvofen.UI.RoutePathComparatorByArrival;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class FindRouteFragment extends Fragment {

    ProgressBar progressBar;
    View btnChangeTime;
    View btnSearch;
    View btnClear;
    CheckBox cbHoliday;
    AutoCompleteTextView busStopFromTextView;
    AutoCompleteTextView busStopToTextView;
    TextView tvStartTime;
    Spinner spInitTime;
    private RecyclerView recyclerView;

    LinearLayout llFindRouteHistory;
    View findRouteHistoryTitle;

    /**
     * Created lazily by getGps, so location tracking starts only when a search needs the nearest
     * stops. onStop stops it.
     */
    private GPSTracker gps;

    DatabaseManager databaseManager;
    MapRouteHelper mapRouteHelper;
    private ScheduleTimeHelper timeHelper;
    private PathHelper pathHelper;
    private OnRoutePathSelectedListener onRoutePathSelectedListener;

    /**
     * Filled by LoadDataTask: all stops, stops keyed by external id for RoutePathAdapter, and the
     * distinct stop names that feed the autocomplete.
     */
    ArrayList<BusStop> busStops = new ArrayList<>();
    HashMap<Integer, BusStop> busStopsHashMap = new HashMap<>();
    ArrayList<String> busStopsItems = new ArrayList<>();
    ArrayList<FindRouteHistory> findRouteHistoryList = new ArrayList<>();


    AutoCompleteBusStopAdapter<String> busStopAdapter;

    /**
     * Set only when a suggestion or a history row is picked; typing alone leaves these unchanged.
     * Null makes that end of the search use the nearest stops.
     */
    private String busStopFromName;
    private String busStopToName;

    /**
     * Number of search threads still to report. It is changed only on the main thread, in
     * findRoute and in the posted onGetPathCompleted.
     */
    private int threadCount = 0;
    /**
     * Starts from the calendar and then follows the holiday box: 1 when checked, 2 when unchecked.
     * It is passed to initPathTimes.
     */
    int dayNumber;
    int startTime;

    /**
     * onGetPathCompleted replaces this list with a new one, so code that must add to the list of a
     * running search captures it first.
     */
    ArrayList<RoutePath> routePathArrayList = new ArrayList<>();

    /**
     * In the start field any editor action moves focus to the end field. In the end field Done
     * hides the keyboard and searches, and Next goes back to the start field.
     */
    TextView.OnEditorActionListener onEditorActionListener = (TextView v, int actionId, KeyEvent event) -> {
        if (v.equals(busStopFromTextView)) {
            // если начальная остановка, переходим на ввод конечной остановки.
            busStopToTextView.requestFocus();
            return true;
        }
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            hideKeyboard();
            findRoute();
            return true;
        } else if (actionId == EditorInfo.IME_ACTION_NEXT) {
            busStopFromTextView.requestFocus();
            return true;
        }
        return false;
    };

    GPSTracker getGps() {
        if (gps == null) {
            gps = new GPSTracker(getActivity());
        }
        return gps;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        databaseManager = DatabaseManager.getInstance(getActivity());
        // This pathHelper has no cache and is used only to filter and time results. Each search
        // thread builds its own PathHelper with a shared cache.
        mapRouteHelper = new MapRouteHelper(getActivity(), null);
        pathHelper = new PathHelper(getActivity(), null);
        timeHelper = new ScheduleTimeHelper(getActivity());
    }

    @Override
    public void onStop() {
        if (gps != null) {
            gps.stopUsingGPS();
        }
        super.onStop();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.find_route_act_menu, menu);
    }

    /**
     * Passes the whole result list with null to the listener when there are results and a listener
     * is set. Returns true in every case.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // открытие карты для выбора маршрута
        if (routePathArrayList != null && routePathArrayList.size() > 0 && onRoutePathSelectedListener != null) {
            onRoutePathSelectedListener.onPathTravelSelected(routePathArrayList, null);
        }
        return true;
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        MenuItem mapItem = menu.findItem(R.id.FindRouteFragment_Menu_Map);
        // Hidden when there are no results. showResults calls supportInvalidateOptionsMenu so that
        // this check runs again after each search.
        if (routePathArrayList == null || routePathArrayList.size() == 0) {
            mapItem.setVisible(false);
        } else {
            mapItem.setVisible(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.find_route_fragment, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        spInitTime = view.findViewById(R.id.spInitTime);
        busStopFromTextView = view.findViewById(R.id.FindRouteFragment_BusStopFromTextView);
        busStopToTextView = view.findViewById(R.id.FindRouteFragment_BusStopToTextView);
        btnChangeTime = view.findViewById(R.id.btnChangeTime);
        cbHoliday = view.findViewById(R.id.cbHoliday);
        btnSearch = view.findViewById(R.id.btnSearch);
        btnClear = view.findViewById(R.id.btnClear);
        tvStartTime = view.findViewById(R.id.tvStartTime);
        recyclerView = view.findViewById(R.id.FindRouteFragment_RoutesRecyclerView);
        progressBar = view.findViewById(R.id.FindRouteFragment_ProgressBar);

        findRouteHistoryTitle = view.findViewById(R.id.historyTitle);
        llFindRouteHistory = view.findViewById(R.id.historyItemsRecyclerView);

        // Controls come before handlers: the holiday box is set in setUpControls while it has no
        // listener yet, so the value of dayNumber taken from the calendar is not overwritten with
        // 1 or 2.
        setUpControls();
        setUpHandlers();

        // Started only after all views are found, because onPostExecute fills the autocomplete
        // fields and the history list.
        new LoadDataTask().execute();
    }

    private void setUpControls() {
        startTime = timeHelper.getMinutesOfDay();
        updateStartTimeView();
        dayNumber = timeHelper.getCalendarDayNumber();
        cbHoliday.setChecked(timeHelper.isHoliday(dayNumber));

        // Entries come from init_time_variants. isInitTimeByStart treats position 0 as timing by
        // departure.
        ArrayAdapter<String> timeAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item,
                getResources().getStringArray(R.array.init_time_variants));
        timeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spInitTime.setAdapter(timeAdapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void updateStartTimeView() {
        tvStartTime.setText(timeHelper.timeToString(startTime));
    }

    /**
     * Both fields share one adapter over busStopsItems. The history rows are removed first so that
     * a second call does not duplicate them.
     */
    private void initAdapter() {
        busStopAdapter = new AutoCompleteBusStopAdapter<>(getActivity(), R.layout.item_bus_stop_find_route, android.R.id.text1, busStopsItems);
        busStopFromTextView.setAdapter(busStopAdapter);
        busStopToTextView.setAdapter(busStopAdapter);

        llFindRouteHistory.removeAllViewsInLayout();
        for (FindRouteHistory item : findRouteHistoryList) {
            View historyItemView = getLayoutInflater().inflate(R.layout.item_find_route_history, llFindRouteHistory, false);
            // The names are set as well as the text, because findRoute reads the names and setText
            // does not fire the selection listeners.
            View.OnClickListener onClickListener = (v) -> {
                busStopFromTextView.setText(item.getBusStopFromName());
                busStopToTextView.setText(item.getBusStopToName());
                busStopFromName = item.getBusStopFromName();
                busStopToName = item.getBusStopToName();

                findRoute();
            };
            historyItemView.setOnClickListener(onClickListener);
            TextView tvTitle = historyItemView.findViewById(R.id.tvTitle);
            tvTitle.setText(item.getBusStopFromName() + " - " + item.getBusStopToName());

            View clearButton = historyItemView.findViewById(R.id.ivClose);
            // Deletes the history row from the database and removes its view. findRouteHistoryList
            // itself keeps the entry.
            clearButton.setOnClickListener((v) -> {
                removeHistoryItem(item.getId(), historyItemView);
            });

            llFindRouteHistory.addView(historyItemView);
        }

        updateHistoryVisibility();
    }

    private void updateHistoryVisibility() {
        // History is hidden when it is empty or while results are shown. For example, 2 history
        // entries and 0 routes makes it visible; 2 entries and 4 routes hides it.
        boolean isListEmpty = findRouteHistoryList.size() <= 0;
        boolean routesVisible = routePathArrayList.size() > 0;
        findRouteHistoryTitle.setVisibility(isListEmpty || routesVisible ? View.GONE : View.VISIBLE);
        llFindRouteHistory.setVisibility(isListEmpty || routesVisible ? View.GONE : View.VISIBLE);
    }

    private void removeHistoryItem(int itemId, View itemView) {
        databaseManager.deleteFindRouteHistory(itemId);
        llFindRouteHistory.removeView(itemView);
    }

    private void setUpHandlers() {
        btnChangeTime.setOnClickListener(v -> showTimePickerDialog());
        btnSearch.setOnClickListener(view -> findRoute());
        btnClear.setOnClickListener(view -> clear());
        cbHoliday.setOnCheckedChangeListener((buttonView, isChecked) -> dayNumber = isChecked ? 1 : 2);
        // Both the selection listener and the click listener record the name, so a keyboard
        // selection and a tap both count.
        busStopFromTextView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                busStopFromName = parent.getAdapter().getItem(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        busStopFromTextView.setOnItemClickListener((parent, itemView, position, id) -> {
            busStopFromName = parent.getAdapter().getItem(position).toString();
        });
        busStopToTextView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                busStopToName = parent.getAdapter().getItem(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        busStopToTextView.setOnItemClickListener((parent, itemView, position, id) -> {
            busStopToName = parent.getAdapter().getItem(position).toString();
        });

        busStopFromTextView.setOnEditorActionListener(onEditorActionListener);
        busStopToTextView.setOnEditorActionListener(onEditorActionListener);
    }

    private void showTimePickerDialog() {
        TimePickerDialog.OnTimeSetListener onTimeSetListener = (view, hourOfDay, minute) -> {
            // The chosen hour and minute become minutes of the day. The dialog itself opens at the
            // current clock time, not at startTime.
            startTime = timeHelper.getMinutesOfDay(hourOfDay, minute, true);
            updateStartTimeView();
        };

        Calendar c = Calendar.getInstance();
        int mHour = c.get(Calendar.HOUR_OF_DAY);
        int mMinute = c.get(Calendar.MINUTE);

        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), onTimeSetListener, mHour, mMinute, true);
        timePickerDialog.show();
    }

    private ArrayList<BusStop> getNearestBusStops() {
        // Looks among all loaded stops, starting from the current GPS position.
        return mapRouteHelper.getNearestBusStops(getGps().getLatitude(), getGps().getLongitude(), busStops);
    }

    private ArrayList<BusStop> getBusStopsByNameOrNearest(String busStopName) {
        ArrayList<BusStop> result = new ArrayList<>();
        // Empty or null gives the nearest stops. Otherwise the name must equal a stop's name
        // exactly, and every stop with that name is returned.
        if (TextUtils.isEmpty(busStopName)) {
            result = getNearestBusStops();
        } else {
            for (BusStop item : busStops) {
                if (item.getName().equals(busStopName)) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    private void findRoute() {
        // A search needs at least one name. If one name is null, that end uses the nearest stops.
        // The search button stays disabled while a search runs, and no other search starts then.
        if (busStopFromName == null && busStopToName == null || !btnSearch.isEnabled()) {
            return;
        }

        btnSearch.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);

        // Each end may give several stops. For example, 2 start stops and 3 end stops start 6
        // search threads.
        final ArrayList<BusStop> busStopsFrom = getBusStopsByNameOrNearest(busStopFromName);
        final ArrayList<BusStop> busStopsTo = getBusStopsByNameOrNearest(busStopToName);

        if (!validate(busStopsFrom, busStopsTo)) {
            btnSearch.setEnabled(true);
            progressBar.setVisibility(View.GONE);
            return;
        }

        // Saved after validation, so a search that failed validation leaves no history entry.
        databaseManager.saveFindRouteHistory(busStopFromName, busStopToName);

        threadCount = 0;
        routePathArrayList.clear();
        // The old adapter still holds the cleared list, so notifying it empties the shown results
        // at once.
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        // Created on the main thread, so every completion posted through it runs there.
        final Handler handler = new Handler();
        // One cache is shared by all threads of this search.
        PathHelperCache pathHelperCache = new PathHelperCache(getActivity());
        final ArrayList<RoutePath> targetList = routePathArrayList;

        for (BusStop fromBusStop : busStopsFrom) {
            for (BusStop toBusStop : busStopsTo) {

                // The posted completions run only after findRoute returns, so the count is
                // complete before any of them decreases it.
                threadCount++;

                Runnable r = () -> {
                    // Each thread has its own PathHelper, and only the cache is shared.
                    PathHelper pathHelper = new PathHelper(getActivity(), pathHelperCache);
                    ArrayList<RoutePath> resultRoutePathList = pathHelper.getPath(fromBusStop, toBusStop, null);
                    // several search threads add to the same list
                    synchronized (targetList) {
                        targetList.addAll(resultRoutePathList);
                    }
                    handler.post(this::onGetPathCompleted);
                };

                Thread myThread = new Thread(r);
                myThread.start();
            }
        }
        // A name that matches no stop leaves no pair to search, so the search ends here with no
        // routes found.
        if (threadCount == 0) {
            // Brought to 1 so that the call below reaches 0 and shows the empty result.
            threadCount++;
            onGetPathCompleted();
        }
    }

    private void clear() {
        busStopFromTextView.setText("");
        busStopToTextView.setText("");
        busStopFromName = null;
        busStopToName = null;
        // Search threads may still be adding to this list; they lock on it too.
        synchronized (routePathArrayList) {
            routePathArrayList.clear();
        }

        // Only a RoutePathAdapter is cleared, because before the first search the list has no
        // adapter.
        if (recyclerView.getAdapter() instanceof RoutePathAdapter) {
            ((RoutePathAdapter) recyclerView.getAdapter()).clear();
        }

        updateHistoryVisibility();
    }

    private boolean validate(List<BusStop> busStopsFrom, List<BusStop> busStopsTo) {
        StringBuilder msg = new StringBuilder(getString(R.string.FindRouteFragment_Message_LocationNotAvailable));
        // Fails only when a name is null and the nearest-stop lookup found nothing. A name that
        // matches no stop passes here and ends as "route not found".
        if (busStopFromName == null && busStopsFrom.size() == 0) {
            msg.append(" ").append(getString(R.string.MapFragment_Message_SelectStartPoint));
            Toast.makeText(getActivity(), msg.toString(), Toast.LENGTH_SHORT).show();
            busStopFromTextView.requestFocus();
            return false;
        }
        if (busStopToName == null && busStopsTo.size() == 0) {
            msg.append(" ").append(getString(R.string.MapFragment_Message_SelectFinishPoint));
            Toast.makeText(getActivity(), msg.toString(), Toast.LENGTH_SHORT).show();
            busStopToTextView.requestFocus();
            return false;
        }
        return true;
    }

    private void onGetPathCompleted() {
        // Only the call that brings the count to 0 continues. With 6 threads, the first 5 calls
        // return here.
        threadCount--;
        if (threadCount > 0) {
            return;
        }

        final Handler handler = new Handler();
        // Filtering, timing and sorting run off the main thread on a copy of the results; the field
        // is set back on the main thread, together with showResults.
        final ArrayList<RoutePath> found = new ArrayList<>(routePathArrayList);
        new Thread(() -> {
            ArrayList<RoutePath> result = pathHelper.removeFakeRoutePath(found);
            boolean initTimeByStart = isInitTimeByStart();
            pathHelper.initPathTimes(result, dayNumber, startTime, initTimeByStart);
            // Timing by departure uses RoutePathComparator, and timing by arrival uses
            // RoutePathComparatorByArrival.
            Comparator<RoutePath> comparator = initTimeByStart ? new RoutePathComparator() : new RoutePathComparatorByArrival();
            Collections.sort(result, comparator);

            // Keeps the first 10 after sorting. For example, 25 paths become the top 10.
            if (result.size() > 10) {
                result.subList(10, result.size()).clear();
            }

            handler.post(() -> {
                // The field gets the new list instead of the old list being refilled.
                routePathArrayList = result;
                showResults();
            });
        }).start();

    }

    private boolean isInitTimeByStart() {
        return spInitTime.getSelectedItemPosition() == 0;
    }

    private void showResults() {
        // The search can end after the fragment has left its activity; there is nothing to show then.
        if (getActivity() == null) {
            return;
        }
        // Called after the field is replaced, so the history is hidden whenever the new list has
        // routes.
        updateHistoryVisibility();

        progressBar.setVisibility(View.GONE);
        btnSearch.setEnabled(true);
        RoutePathAdapter routePathAdapter = new RoutePathAdapter(getActivity(), routePathArrayList);
        routePathAdapter.setBusStopsHashMap(busStopsHashMap);
        routePathAdapter.setOnRoutePathSelectedListener(onRoutePathSelectedListener);
        recyclerView.setAdapter(routePathAdapter);
        hideKeyboard();
        // Runs onPrepareOptionsMenu again so that the map item matches the new results.
        getActivity().supportInvalidateOptionsMenu();
        if (routePathArrayList.size() == 0) {
            Toast.makeText(getActivity(), R.string.FindRouteFragment_Message_RouteNotFound, Toast.LENGTH_SHORT).show();
        }
    }

    private void hideKeyboard() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses the end field's window token, and does nothing when the activity is gone or
            // finishing.
            imm.hideSoftInputFromWindow(busStopToTextView.getWindowToken(), 0);
        }
    }

    private class LoadDataTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Cleared on the main thread before the background load adds the stops again.
            busStops.clear();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            busStops.addAll(databaseManager.getBusStops());
            busStopsItems.clear();
            for (BusStop item : busStops) {
                // Several stops can share a name, and each name is listed once. The map still gets
                // every stop by external id.
                if (!busStopsItems.contains(item.getName())) {
                    busStopsItems.add(item.getName());
                }
                busStopsHashMap.put(item.getExternalId(), item);
            }

            // Fetches the history entries to show, passing 3 to the database query.
            List<FindRouteHistory> findRouteHistoryList = databaseManager.getFindRouteHistories(3);
            FindRouteFragment.this.findRouteHistoryList.clear();
            FindRouteFragment.this.findRouteHistoryList.addAll(findRouteHistoryList);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // If the fragment has left its activity, the loaded data is kept but no views are
            // filled.
            if (getActivity() != null) {
                initAdapter();
            }
        }
    }

    /**
     * Read when results are shown and when the map item is picked. Setting it after a search
     * affects the menu at once, but the list only after the next search.
     */
    public void setOnRoutePathSelectedListener(OnRoutePathSelectedListener onRoutePathSelectedListener) {
        this.onRoutePathSelectedListener = onRoutePathSelectedListener;
    }
}
