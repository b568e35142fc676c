/*
 * Lists the routes serving one bus stop, each with its next departures, a recently passed
 * departure and the wait until the next one, optionally narrowed to bus or trolleybus routes.
 * onCreate loads the stop's route points from DatabaseManager, keeps only major directions,
 * computes their times through ScheduleTimeHelper, sorts them by time and fills
 * currentRoutePointsList. The inner Adapter and the row click handler both index that list. While
 * the fragment is started, a once-a-minute time-tick receiver recomputes the times in that same
 * list and re-sorts it if time order is active. sortByTime and sortByName reorder the list in
 * place and record which order later ticks keep.
 */
package com.norvofen.Activities.Fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;

import com.norvofen.ActivityLauncher;
import com.norvofen.Data.DatabaseManager;
import com.norvofen.Data.ScheduleTimeHelper;
import com.norvofen.Domain.BusStop;
import com.norvofen.Domain.Route;
import com.norvofen.Domain.RoutePoint;
import com.norvofen.Domain.TripTime;
import com.norvofen.R;
import com.norvofen.UI.RoutePointByRouteNumberComparator;
import com.norvofen.UI.RoutePointByTimeComparator;
import com.norvofen.UI.RoutePointWithSchedule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RouteTypeInBusStopFragment extends ListFragment {
    /**
     * Values for the routeType argument of newInstance. onCreate maps BUS_ROUTE to route points
     * whose Route.getRouteType() is 0 and TROLLEY_ROUTE to type 1; any other value, ALL_ROUTES
     * included, applies no filter.
     */
    public static final int ALL_ROUTES = 0;
    public static final int BUS_ROUTE = 1;
    public static final int TROLLEY_ROUTE = 2;
    private static String EXTRA_BUS_STOP_ID = "EXTRA_BUS_STOP_ID";
    private static String EXTRA_ROUTE_TYPE = "EXTRA_ROUTE_TYPE";

    /**
     * Both values go into the arguments bundle, which onCreate reads back, so they are available
     * again when the system recreates the fragment.
     */
    public static RouteTypeInBusStopFragment newInstance(int busStopId, int routeType) {
        RouteTypeInBusStopFragment fragment = new RouteTypeInBusStopFragment();

        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_ROUTE_TYPE, routeType);
        bundle.putInt(EXTRA_BUS_STOP_ID, busStopId);

        fragment.setArguments(bundle);
        return fragment;
    }

    int busStopId;
    Adapter adapter;
    BusStop busStop;
    ScheduleTimeHelper timeHelper;
    private ListView listView;
    /**
     * Stays true until sortByName is called, and decides whether each time tick re-sorts the list
     * by time.
     */
    private boolean isSortByTime = true;
    private int routeType = ALL_ROUTES;
    private BroadcastReceiver broadcastReceiver;
    /**
     * The one list behind the adapter, the click handler and the tick refresh. ListView positions
     * are indices into it, so each reorder must be followed by notifyDataSetChanged.
     */
    ArrayList<RoutePointWithSchedule> currentRoutePointsList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        routeType = getArguments().getInt(EXTRA_ROUTE_TYPE);
        busStopId = getArguments().getInt(EXTRA_BUS_STOP_ID);
        timeHelper = new ScheduleTimeHelper(getActivity());
        busStop = DatabaseManager.getInstance(getActivity()).getBusStopByExternalId(busStopId);

        // The stop's route points are loaded only here. Later refreshes recompute times for the
        // points already kept, so new database rows are not picked up until the fragment is
        // created again.
        List<RoutePoint> routePoints = DatabaseManager.getInstance(getActivity()).getRoutePointsByBusStopId(busStopId);

        ArrayList<RoutePointWithSchedule> allRoutePoints = new ArrayList<>();
        for (RoutePoint point : routePoints) {
            // Route points of non-major directions are dropped here and never shown.
            if (point.getRouteDirection().isMajor()) {

                RoutePointWithSchedule routePoint = new RoutePointWithSchedule();
                routePoint.setRoutePoint(point);

                List<TripTime> tripTimes = getRoutePointTripTimes(point);

                // The helper is asked for upcoming times with a count of 3. getView turns the
                // first entry into the waiting-time text.
                routePoint.getTimes().addAll(timeHelper.getNextScheduleTimes(tripTimes, 3));

                // Keep the previous departure only if it was less than 10 minutes ago
                ArrayList<Integer> prevTimes = timeHelper.getPrevScheduleTimesFromTripTimes(tripTimes, 1);
                // With getMinutesOfDay returning 485, a previous time of 480 gives a difference of
                // 5 and is kept. A previous time of 470 gives 15, so null is stored.
                if (prevTimes.size() > 0 && (timeHelper.getMinutesOfDay() - prevTimes.get(0)) < 10)
                    routePoint.setPrevTime(prevTimes.get(0));
                else
                    routePoint.setPrevTime(null);

                allRoutePoints.add(routePoint);
            }
        }

        // Sorting happens before the type filter. getRoutePoints copies entries in iteration
        // order, so the filtered list is still in time order, matching isSortByTime starting as
        // true.
        Collections.sort(allRoutePoints, new RoutePointByTimeComparator());

        if (routeType == BUS_ROUTE)
            currentRoutePointsList.addAll(getBusRoutePoints(allRoutePoints));
        else if (routeType == TROLLEY_ROUTE)
            currentRoutePointsList.addAll(getTrolleybusRoutePoints(allRoutePoints));
        else
            currentRoutePointsList.addAll(allRoutePoints);
    }

    /**
     * Trip times are fetched for the current day: the helper's calendar day number is converted to
     * its string form, which is what the database query takes.
     */
    private List<TripTime> getRoutePointTripTimes(RoutePoint routePoint) {
        int dayNumber = timeHelper.getCalendarDayNumber();
        return DatabaseManager.getInstance(getActivity()).getRoutePointTripTimes(routePoint,
                timeHelper.getDayNumberStr(dayNumber));
    }

    @Override
    public void onStart() {
        super.onStart();

        // A new receiver is created on each start and stored in the field, so onStop unregisters
        // exactly the instance registered here.
        broadcastReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                // The system sends ACTION_TIME_TICK once a minute. Ticks that arrive while no
                // adapter exists are ignored.
                if (intent.getAction().compareTo(Intent.ACTION_TIME_TICK) == 0) {
                    if (adapter != null) {
                        refreshRoutePointTimes();

                        // Time order is reapplied only when it is the active order, so a name
                        // order chosen with sortByName survives the refresh.
                        if (isSortByTime)
                            sortByTime();

                        adapter.notifyDataSetChanged();
                    }
                }
            }
        };
        // Times refresh only between onStart and onStop. After a restart, the rows keep their old
        // times until the next tick.
        getActivity().registerReceiver(broadcastReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
    }

    @Override
    public void onStop() {
        super.onStop();
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    /**
     * Recomputes the next times and the recent previous time for each entry in place, using the
     * same 10-minute rule as onCreate, so the two copies must change together. No entries are
     * added or removed, so the route-type filtering from onCreate still holds.
     */
    private void refreshRoutePointTimes() {
        for (RoutePointWithSchedule routePoint : currentRoutePointsList) {
            routePoint.getTimes().clear();

            List<TripTime> tripTimes = getRoutePointTripTimes(routePoint.getRoutePoint());

            routePoint.getTimes().addAll(timeHelper.getNextScheduleTimes(tripTimes, 3));

            ArrayList<Integer> prevTimes = timeHelper.getPrevScheduleTimesFromTripTimes(tripTimes, 1);
            if (prevTimes.size() > 0 && (timeHelper.getMinutesOfDay() - prevTimes.get(0)) < 10)
                routePoint.setPrevTime(prevTimes.get(0));
            else
                routePoint.setPrevTime(null);
        }
    }

    /**
     * Reorders the list in place, redraws it if the adapter exists, and records time order so
     * later ticks re-sort.
     */
    public void sortByTime() {
        Collections.sort(currentRoutePointsList, new RoutePointByTimeComparator());

        if (adapter != null)
            adapter.notifyDataSetChanged();

        isSortByTime = true;
    }

    /**
     * Ticks do not reapply name order, but refreshing times leaves route numbers unchanged, so
     * this order stays valid.
     */
    public void sortByName() {
        Collections.sort(currentRoutePointsList, new RoutePointByRouteNumberComparator());

        if (adapter != null)
            adapter.notifyDataSetChanged();

        isSortByTime = false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter is built here, after onCreate has filled currentRoutePointsList, so the
        // first bind already sees the data.
        adapter = new Adapter();

        listView = getListView();
        setListAdapter(adapter);

        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same list the adapter reads, so the clicked row and the
                // opened schedule refer to the same route point.
                RoutePointWithSchedule routePoint = currentRoutePointsList.get(position);
                showScheduleTimes(routePoint.getRoutePoint());
            }
        });
    }

    private void showScheduleTimes(RoutePoint routePoint) {
        // The schedule screen receives both the route point id and the id of that point's route.
        ActivityLauncher.showPointRouteScheduleActivity(getActivity(), routePoint.getId(), routePoint.getRouteDirection().getRoute().getId());
    }

    public ArrayList<RoutePointWithSchedule> getBusRoutePoints(ArrayList<RoutePointWithSchedule> allRoutePoints) {
        return getRoutePoints(allRoutePoints, 0);
    }

    public ArrayList<RoutePointWithSchedule> getTrolleybusRoutePoints(ArrayList<RoutePointWithSchedule> allRoutePoints) {
        return getRoutePoints(allRoutePoints, 1);
    }

    /**
     * routeType here is compared with Route.getRouteType() using ==, not with the fragment's
     * constants. If nothing matches, the result is an empty list and the screen is empty.
     */
    public ArrayList<RoutePointWithSchedule> getRoutePoints(ArrayList<RoutePointWithSchedule> allRoutePoints, int routeType) {
        ArrayList<RoutePointWithSchedule> routePoints = new ArrayList<>();
        for (RoutePointWithSchedule routePoint : allRoutePoints) {
            if (routePoint.getRoutePoint().getRouteDirection().getRoute().getRouteType() == routeType)
                routePoints.add(routePoint);
        }

        return routePoints;
    }

    private class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return currentRoutePointsList.size();
        }

        @Override
        public RoutePointWithSchedule getItem(int position) {
            return currentRoutePointsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are database ids of the route points, not positions.
            return getItem(position).getRoutePoint().getId();
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            View v = view;
            // Recycled rows arrive as view, and a row is inflated only when none is available to
            // reuse. Every field below is therefore set on each call, replacing whatever the
            // previous item left.
            if (v == null) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = inflater.inflate(R.layout.item_route_in_busstop, null);
            }

            TextView routeTextView = v.findViewById(R.id.ItemRouteInBusStop_RouteTextView);
            TextView routeDirectionTextView = v.findViewById(R.id.ItemRouteInBusStop_RouteDirectionTextView);
            TextView timesTextView = v.findViewById(R.id.ItemRouteInBusStop_TimesTextView);
            TextView prevTimesTextView = v.findViewById(R.id.ItemRouteInBusStop_PrevTimesTextView);
            // OR-ing the strike-through flag is idempotent, so applying it on every bind of a
            // recycled row changes nothing after the first time.
            prevTimesTextView.setPaintFlags(prevTimesTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            TextView timeToWaitTextView = v.findViewById(R.id.ItemRouteInBusStop_TimeToWaitView);

            RoutePoint routePoint = getItem(position).getRoutePoint();
            Route route = routePoint.getRouteDirection().getRoute();
            String routeFullName = route.getRouteTypeName() + "  " + route.getName();
            // Favorite routes get a star appended to the displayed name.
            if (route.isFavorite())
                routeFullName += " ★";

            String routeDirectionName = "  |  " + routePoint.getRouteDirection().getName();
            routeTextView.setText(routeFullName);
            routeDirectionTextView.setText(routeDirectionName);

            ArrayList<Integer> times = getItem(position).getTimes();

            timesTextView.setVisibility(View.VISIBLE);
            // When upcoming times exist, they are joined with spaces, and the first one drives the
            // waiting text.
            if (times.size() > 0) {
                String timeStr = TextUtils.join(
                        " ",
                        timeHelper.timeToString(times)
                );
                timesTextView.setText(timeStr);
                timeToWaitTextView.setVisibility(View.VISIBLE);
                String timeToWaitStr = timeHelper.timeToWaitingString(times.get(0)).toLowerCase();
                timeToWaitTextView.setText(timeToWaitStr);
            } else {
                timeToWaitTextView.setVisibility(View.GONE);

                // With no upcoming times, a non-null trip-time result shows the schedule-ends
                // message and null shows the no-schedule message. This runs a database query on
                // every such bind.
                List<TripTime> tripTimes = getRoutePointTripTimes(routePoint);
                if (tripTimes != null)
                    timesTextView.setText(R.string.RoutePointsAct_ScheduleEnds);
                else
                    timesTextView.setText(R.string.RoutePointsAct_NoSchedule);
            }

            Integer prevTime = getItem(position).getPrevTime();
            // The struck-through previous time is shown only when the 10-minute rule kept one.
            if (prevTime != null) {
                prevTimesTextView.setVisibility(View.VISIBLE);
                prevTimesTextView.setText(timeHelper.timeToString(prevTime));
            } else
                prevTimesTextView.setVisibility(View.GONE);

            return v;
        }
    }
}
