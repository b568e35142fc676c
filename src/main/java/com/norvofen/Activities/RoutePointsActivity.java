/*
 * Lists the stops of one route in one direction, with each row showing its next departure times,
 * and refreshes the rows every minute. onCreate loads every direction of the route and builds, for
 * each major direction, a list of CompoundRoutePoint groups. It folds each minor direction's
 * points into the major list of the same direction type, matching them by bus stop. It then picks
 * which direction to show: the only one, the one holding the stop passed in the intent, or the up
 * direction. The inner Adapter reads the list for routeDirection on every bind, and the menu
 * switches routeDirection between the two majors.
 */
package com.norvofen.Activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvofen.ActivityLauncher;
import com.norvofen.Data.DatabaseManager;
import com.norvofen.Data.ScheduleTimeHelper;
import com.norvofen.Domain.BusStop;
import com.norvofen.Domain.Route;
import com.norvofen.Domain.RouteDirection;
import com.norvofen.Domain.RoutePoint;
import com.norvofen.Domain.TripTime;
import com.norvofen.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class RoutePointsActivity extends AppCompatActivity
{
    //------- ------- -------
    public static final String EXTRA_ROUTE_ID = "EXTRA_ROUTE_ID";
    public static final String EXTRA_BUS_STOP_ID = "EXTRA_BUS_STOP_ID";
    //------- ------- -------
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.list)
    ListView pointsListView;

    private RouteDirection routeDirection;

    /**
     * Key of the shown direction in majorRouteDirectionHashMap, true meaning a direction type
     * above zero; changeRouteDirection flips it.
     */
    private boolean isUpRouteDirectionType = true;
    /**
     * Major directions keyed by whether their type is above zero, so at most two are kept and a
     * later major with the same key replaces an earlier one.
     */
    HashMap<Boolean, RouteDirection> majorRouteDirectionHashMap = new HashMap<>();
    /**
     * Groups keyed by the id of a major direction only; minor directions get no entry, since their
     * points are merged into the major lists.
     */
    HashMap<Integer, ArrayList<CompoundRoutePoint>> routePointsHashMap = new HashMap<>();

    private Adapter adapter;
    private int selectedBusStopId;
    private ScheduleTimeHelper timeHelper;

    private BroadcastReceiver broadcastReceiver;
    /**
     * Trip times per route point id, filled lazily by getRoutePointSchedule so that rebinding rows
     * does not query the database again.
     */
    SparseArray<List<TripTime>> schedulesHashMap = new SparseArray<>();
    /**
     * Bus stops keyed by external id, filled from every direction so that rows can show stop names
     * without further queries.
     */
    SparseArray<BusStop> busStopsHashMap = new SparseArray<>();

    //------- ------- -------

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_act);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_gt);

        pointsListView = findViewById(R.id.list);

        timeHelper = new ScheduleTimeHelper(this);
        int routeId = getIntent().getIntExtra(EXTRA_ROUTE_ID, 0);
        selectedBusStopId = getIntent().getIntExtra(EXTRA_BUS_STOP_ID, 0);

        DatabaseManager dbManager = DatabaseManager.getInstance(this);
        List<RouteDirection> routeDirections = dbManager.getRouteDirectionByRouteId(routeId);

        // Major directions give the base point lists; minor directions are merged into them by bus stop
        for (RouteDirection rd : routeDirections)
        {
            if (rd.isMajor())
            {
                // The type becomes the up/down key, and each point of the direction becomes a
                // one-element group marked major, in the order getRoutePoints returns.
                majorRouteDirectionHashMap.put(rd.getDirectionType() > 0, rd);
                ArrayList<RoutePoint> rps = dbManager.getRoutePoints(rd.getId());
                List<BusStop> busStopList = dbManager.getBusStops(rps);
                cacheBusStops(busStopList);

                ArrayList<CompoundRoutePoint> compoundRoutePoints = new ArrayList<>();

                for (RoutePoint rp : rps)
                {
                    CompoundRoutePoint compoundRoutePoint = new CompoundRoutePoint();
                    compoundRoutePoint.getRoutePoints().add(rp);
                    compoundRoutePoint.setIsMajor(true);
                    compoundRoutePoint.setBusStopId(rp.getBusStopId());
                    compoundRoutePoints.add(compoundRoutePoint);
                }
                routePointsHashMap.put(rd.getId(), compoundRoutePoints);
            } else
            {
                ArrayList<RoutePoint> rps = DatabaseManager.getInstance(this).getRoutePoints(rd.getId());
                List<BusStop> busStopList = dbManager.getBusStops(rps);
                cacheBusStops(busStopList);
                // Looks up the list of the major of the same type; that major must come earlier in
                // routeDirections, or the map lookup returns null and the loop below throws.
                List<CompoundRoutePoint> compoundRoutePoints = routePointsHashMap.get(majorRouteDirectionHashMap.get(rd.getDirectionType() > 0).getId());

                for (RoutePoint rp : rps)
                {
                    boolean found = false;
                    for (CompoundRoutePoint compoundRoutePoint : compoundRoutePoints)
                    {
                        // A minor point at a stop already in the list joins that group, so one row
                        // can carry several route points; only the first match is used.
                        if (compoundRoutePoint.getBusStopId() == rp.getBusStopId())
                        {
                            compoundRoutePoint.getRoutePoints().add(rp);
                            found = true;
                            break;
                        }
                    }
                    if (!found)
                    {
                        CompoundRoutePoint compoundRoutePoint = new CompoundRoutePoint();
                        compoundRoutePoint.getRoutePoints().add(rp);
                        compoundRoutePoint.setBusStopId(rp.getBusStopId());
                        compoundRoutePoint.setIsMajor(false);
                        // A stop the major doesn't serve becomes a new unmarked group at index
                        // order - 1, so order 4 lands at index 3 and pushes later rows down; add
                        // throws unless order is between 1 and size + 1.
                        compoundRoutePoints.add(rp.getOrder() - 1, compoundRoutePoint);
                    }
                }
            }
        }

        // With one major, isUpRouteDirectionType stays true even if that is the down direction;
        // onPrepareOptionsMenu hides the switch item then, so the flag is not used to look it up.
        if (majorRouteDirectionHashMap.size() == 1) //If one direction set it.
        {
            routeDirection = new ArrayList<>(majorRouteDirectionHashMap.values()).get(0);
        } else if (selectedBusStopId > 0)
        {
            // Tries each major in keySet order and stops at the first whose list holds the
            // selected stop; if none holds it, the last one tried stays selected, with the flag
            // matching it.
            for (boolean dir: majorRouteDirectionHashMap.keySet()) //search by bus stop
            {
                isUpRouteDirectionType = dir;
                routeDirection = majorRouteDirectionHashMap.get(isUpRouteDirectionType);
                boolean found = false;
                for (CompoundRoutePoint crp : routePointsHashMap.get(routeDirection.getId()))
                {
                    if (crp.getBusStopId() == selectedBusStopId)
                    {
                        found = true;
                        break;
                    }
                }
                if (found)
                {
                    break;
                }
            }
        }else // current direction type (up by default)
        {
            // With no stop given, the up direction (key true) is shown.
            routeDirection = majorRouteDirectionHashMap.get(isUpRouteDirectionType);
        }

        // setUpTitle and setUpControls read routeDirection, so they run only after it is chosen.
        setUpTitle();
        setUpControls();
        setUpHandlers();
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        //Setup broadcast listener for minutes redraw
        broadcastReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                String intentAction = intent.getAction();
                if (intentAction.compareTo(Intent.ACTION_TIME_TICK) == 0)
                {
                    if (adapter != null)
                    {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        };
        // Registered here and removed in onStop, so the rows are redrawn only while the activity
        // is visible.
        registerReceiver(broadcastReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        if (broadcastReceiver != null)
        {
            unregisterReceiver(broadcastReceiver);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.route_point_act_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        MenuItem menuItem = menu.findItem(R.id.RoutePointsAct_Menu_ChangeDirection);

        // The switch item is hidden when the route has fewer than two majors; its icon follows the
        // shown direction, with type 1 getting the forward icon.
        if (majorRouteDirectionHashMap.size() < 2)
        {
            menuItem.setVisible(false);
        }
        if (routeDirection.getDirectionType() == 1)
        {
            menuItem.setIcon(R.drawable.ic_action_forward);
        } else
        {
            menuItem.setIcon(R.drawable.ic_action_back);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.RoutePointsAct_Menu_ChangeDirection:
                changeRouteDirection();
                return true;

            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void setUpControls()
    {
        // The adapter is set before the scroll because getBusStopPosition reads its items; a stop
        // that isn't in the list gives position 0, the top row.
        adapter = new Adapter();
        pointsListView.setAdapter(adapter);
        if (selectedBusStopId > 0)
        {
            int position = adapter.getBusStopPosition(selectedBusStopId);
            pointsListView.setSelection(position);
        }

    }

    //---------------MENU-----------

    private void changeRouteDirection()
    {
        // After the flip, getCount and getItem read the other major's list; invalidateOptionsMenu
        // reruns onPrepareOptionsMenu to swap the icon, and the title shows the new direction
        // name.
        isUpRouteDirectionType = !isUpRouteDirectionType;
        routeDirection = majorRouteDirectionHashMap.get(isUpRouteDirectionType);
        adapter.notifyDataSetChanged();

        invalidateOptionsMenu();

        setUpTitle();
    }

    private void setUpTitle()
    {
        LayoutInflater mInflater = getLayoutInflater();
        LinearLayout mCustomView = (LinearLayout) mInflater.inflate(R.layout.actionbar_custom_view, null);
        TextView titleTextView = mCustomView.findViewById(R.id.ActionBar_Title1);
        TextView subtitleTextView = mCustomView.findViewById(R.id.ActionBar_Title2);

        Route route = routeDirection.getRoute();
        String routeName = route.getRouteTypeName() + "  " + route.getName() + "  |  ";
        titleTextView.setText(routeName);
        subtitleTextView.setText(routeDirection.getName());
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(mCustomView);
    }


    private void setUpHandlers()
    {
        pointsListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Opens the schedule for the group's first route point, which is the major point
                // when a major direction started the group.
                RoutePoint routePoint = routePointsHashMap.get(routeDirection.getId()).get(position).getRoutePoints().get(0);
                ActivityLauncher.showPointRouteScheduleActivity(RoutePointsActivity.this, routePoint.getId(), routeDirection.getRoute().getId());
            }
        });

    }

    private void cacheBusStops(List<BusStop> busStops)
    {
        for (BusStop busStop : busStops)
        {
            // Directions share stops, so put overwrites an entry with the same external id; the
            // adapter looks entries up by a route point's bus stop id.
            busStopsHashMap.put(busStop.getExternalId(), busStop);
        }
    }

    //-------------- GETTERS ------------

    private List<TripTime> getRoutePointSchedule(RoutePoint routePoint)
    {
        // Fetched once per route point id, for the day type at the time of the first lookup; a
        // null result is stored as well, so later calls skip the query.
        if (schedulesHashMap.indexOfKey(routePoint.getId()) < 0)
        {
            int dayNumber = timeHelper.getCalendarDayNumber();
            char dayTypeId = timeHelper.getDayNumberStr(dayNumber);
            List<TripTime> tripTimes = DatabaseManager.getInstance(this)
                    .getRoutePointTripTimes(routePoint, dayTypeId);

            schedulesHashMap.put(routePoint.getId(), tripTimes);
        }
        return schedulesHashMap.get(routePoint.getId());
    }

    //--------------- CUSTOM TYPES --------------

    private class Adapter extends BaseAdapter
    {
        @Override
        public int getCount()
        {
            // Counts the groups of the major list for the shown direction, so changing
            // routeDirection and notifying switches the whole list.
            return routePointsHashMap.get(routeDirection.getId()).size();
        }

        @Override
        public CompoundRoutePoint getItem(int position)
        {
            return routePointsHashMap.get(routeDirection.getId()).get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        public int getBusStopPosition(int busStopId)
        {
            // Linear scan of the rows that returns 0 when the stop is absent, which is also the
            // index of the first row.
            for (int i = 0; i < getCount(); i++)
            {
                if (getItem(i).getBusStopId() == busStopId)
                    return i;
            }
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            View view = convertView;
            if (view == null)
            {
                LayoutInflater inflater = getLayoutInflater();
                view = inflater.inflate(R.layout.item_route_point, null);
            }

            TextView rpNameTextView = view.findViewById(R.id.ItemRoutePoint_RoutePointNameTextView);
            TextView rpTimesTextView = view.findViewById(R.id.ItemRoutePoint_TimesTextView);
            TextView rpPrevTimesTextView = view.findViewById(R.id.ItemRoutePoint_PrevTimesTextView);
            View backgroundSurfaceView = view.findViewById(R.id.ItemRoutePoint_BackgroundSurface);

            // The strike-through flag is OR-ed in on every bind, which changes nothing when a
            // recycled view already has it.
            rpPrevTimesTextView.setPaintFlags(rpPrevTimesTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            CompoundRoutePoint compoundRoutePoints = getItem(position);
            List<RoutePoint> routePoints = compoundRoutePoints.getRoutePoints();

            RoutePoint rp = routePoints.get(0);
            // The name comes from the stop of the group's first point; a missing stop leaves the
            // name empty, while the row number position + 1 still shows.
            BusStop bs = busStopsHashMap.get(rp.getBusStopId());

            String rpNameText = getString(R.string.RoutePointsAct_RoutePointName, position + 1, bs != null ? bs.getName() : "");
            rpNameTextView.setText(rpNameText);
            // Rows started by a major direction get gray text, and rows added only by minor
            // directions get brown text.
            if (compoundRoutePoints.isMajor())
            {
                rpNameTextView.setTextColor(AppCompatResources.getColorStateList(view.getContext(), R.color.gray_text));
            } else
            {
                rpNameTextView.setTextColor(AppCompatResources.getColorStateList(view.getContext(), R.color.brown_text));
            }

            List<Integer> nextTimes = new ArrayList<>();
            List<Integer> prevTimes = new ArrayList<>();

            // Each point of the group adds up to three next times and one previous time; sorting
            // the merged lists lets the earliest next times and the latest previous time be picked
            // across all the points.
            for (RoutePoint point : compoundRoutePoints.getRoutePoints())
            {
                List<TripTime> tripTimes = getRoutePointSchedule(point);
                nextTimes.addAll(timeHelper.getNextScheduleTimes(tripTimes, 3));
                prevTimes.addAll(timeHelper.getPrevScheduleTimesFromTripTimes(tripTimes, 1));
            }
            Collections.sort(nextTimes);
            Collections.sort(prevTimes);

            rpTimesTextView.setVisibility(View.VISIBLE);
            int prevMinutes;
            if (prevTimes.size() > 0)
            {
                prevMinutes = prevTimes.get(prevTimes.size() - 1); //Last previous time for this route point
                // The struck-through time shows only within 10 minutes: with the clock at 600, a
                // departure at 592 is 8 minutes back and shows, while one at 585 is 15 back and is
                // hidden.
                if (timeHelper.getMinutesOfDay() - prevMinutes > 10) //display for last 10 minutes only
                {
                    rpPrevTimesTextView.setVisibility(View.GONE);
                } else
                {
                    rpPrevTimesTextView.setVisibility(View.VISIBLE);
                    rpPrevTimesTextView.setText(timeHelper.timeToString(prevMinutes));
                }
            } else
            {
                rpPrevTimesTextView.setVisibility(View.GONE);
            }

            if (nextTimes.size() > 0)
            {
                // Keeps the three earliest merged times, so points giving 610, 640, 670 and 615,
                // 650, 680 show 610, 615 and 640.
                List<Integer> selectedNextTimes = nextTimes.size() > 3 ? nextTimes.subList(0, 3) : nextTimes;
                String strTimes = TextUtils.join("  ", timeHelper.timeToString(selectedNextTimes));
                rpTimesTextView.setText(strTimes);
            } else
            {
                // With no upcoming times, a non-null schedule for the first point means its
                // departures are over; a null schedule means none was found.
                if (getRoutePointSchedule(rp) != null)
                {
                    rpTimesTextView.setText(R.string.RoutePointsAct_ScheduleEnds);
                } else
                {
                    rpTimesTextView.setText(R.string.RoutePointsAct_NoSchedule);
                }
            }

            // The background surface is shown only on rows whose stop equals the one from the
            // intent.
            backgroundSurfaceView.setVisibility(compoundRoutePoints.getBusStopId() != selectedBusStopId ? View.GONE : View.VISIBLE);

            return view;
        }
    }

    /**
     * One list row: the route points of a major direction and its minor variants that stop at the
     * same bus stop, with isMajor true when a major direction created the group.
     */
    private static class CompoundRoutePoint
    {
        private List<RoutePoint> routePoints = new ArrayList<>();
        private boolean isMajor;
        private int busStopId;

        public List<RoutePoint> getRoutePoints()
        {
            return routePoints;
        }

        public void setRoutePoints(List<RoutePoint> routePoints)
        {
            this.routePoints = routePoints;
        }

        public int getBusStopId()
        {
            return busStopId;
        }

        public void setBusStopId(int busStopId)
        {
            this.busStopId = busStopId;
        }

        public boolean isMajor()
        {
            return isMajor;
        }

        public void setIsMajor(boolean major)
        {
            isMajor = major;
        }
    }

}
