/*
 * Shows one route's departure times at one stop for the given week days as a grid, marks the next
 * departure and shows how long remains until it. onCreate reads the arguments written by
 * newInstance and loads the route and today's factory calendar entry. onViewCreated then builds
 * the adapter and listeners before loadSchedule fills the shared tripTimes list, sets nextCurTime
 * and builds the trip-comment legend. While the fragment is started, a minute-tick receiver
 * recomputes nextCurTime and refreshes the grid and the waiting text. Tapping a time hands its
 * trip to the host activity, and a long press opens an alarm app set ten minutes earlier.
 */
package com.norvofen.Activities.Fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.AlarmClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.norvofen.Activities.PointRouteScheduleActivity;
import com.norvofen.ActivityLauncher;
import com.norvofen.Data.DatabaseManager;
import com.norvofen.Data.ScheduleTimeHelper;
import com.norvofen.Domain.FactoryCalendar;
import com.norvofen.Domain.Route;
import com.norvofen.Domain.Trip;
import com.norvofen.Domain.TripTime;
import com.norvofen.R;
import com.norvofen.UI.ExpandableHeightGridView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ScheduleFragment extends Fragment {

    /**
     * Argument keys written by newInstance and read back in onCreate; if the keys differ, the
     * reads fall back to 0 for the ints and null for the week days.
     */
    private static final String EXTRA_ROUTE_ID = "EXTRA_ROUTE_ID";
    private static final String EXTRA_ROUTE_DIRECTION_TYPE = "EXTRA_ROUTE_DIRECTION_TYPE";
    private static final String EXTRA_BUS_STOP_ID = "EXTRA_BUS_STOP_ID";
    private static final String EXTRA_WEEK_DAYS = "EXTRA_WEEK_DAYS";

    private DatabaseManager databaseManager;
    private ScheduleTimeHelper timeHelper;

    private int routeDirectionType;
    private int busStopId;
    private String weekDays;

    private Route route;
    /**
     * This same list instance is handed to ScheduleAdapter, so loadSchedule refills it in place
     * with clear and addAll; assigning a new list to this field would leave the grid showing the
     * old contents.
     */
    private ArrayList<TripTime> tripTimes = new ArrayList<>();
    /**
     * Holds the distinct non-null trip comments in order of first appearance among the sorted
     * times; a comment's position here picks its colour in getTimeColor and its place in the
     * legend.
     */
    private ArrayList<String> tripComments = new ArrayList<>();
    private ScheduleAdapter scheduleAdapter;

    private ExpandableHeightGridView scheduleGridView;
    private TextView nearestTimeValueTextView, nearestTimeTextView, noScheduleTextView, factoryCalendarTextView,
            nonMajorRouteDirectionTextView;
    private View scheduleLinearLayout, allRoutesLayout, allBusStopsLayout;

    private BroadcastReceiver broadcastReceiver;
    private FactoryCalendar factoryCalendar;

    //текущее время
    private int nextCurTime;

    private LinearLayout llTripComments;

    /**
     * Packs the four values into the argument bundle, which is restored with the fragment when the
     * system recreates it; onCreate reads them back.
     */
    public static Fragment newInstance(int busStopId, int routeId, int routeDirectionType, String weekDays) {
        ScheduleFragment scheduleFragment = new ScheduleFragment();

        Bundle arguments = new Bundle();

        arguments.putInt(EXTRA_ROUTE_ID, routeId);
        arguments.putInt(EXTRA_ROUTE_DIRECTION_TYPE, routeDirectionType);
        arguments.putInt(EXTRA_BUS_STOP_ID, busStopId);
        arguments.putString(EXTRA_WEEK_DAYS, weekDays);

        scheduleFragment.setArguments(arguments);

        return scheduleFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        timeHelper = new ScheduleTimeHelper(getActivity());
        int routeId = getArguments().getInt(EXTRA_ROUTE_ID);
        busStopId = getArguments().getInt(EXTRA_BUS_STOP_ID);
        routeDirectionType = getArguments().getInt(EXTRA_ROUTE_DIRECTION_TYPE);
        weekDays = getArguments().getString(EXTRA_WEEK_DAYS);

        databaseManager = DatabaseManager.getInstance(getActivity());

        // The loaded route is later used by onShowRouteBusStops, loadSchedule and showWaitingTime.
        route = databaseManager.getRouteById(routeId);

        Calendar cal = timeHelper.getCalendarForToday();

        // The time of day is cleared before the lookup, so the factory calendar entry is matched
        // on today's date alone.
        ScheduleTimeHelper.clearCalendarTime(cal);

        factoryCalendar = databaseManager.getFactoryCalendar(cal);
    }

    @Override
    public void onStart() {
        super.onStart();
        // ACTION_TIME_TICK arrives once a minute and is delivered only to receivers registered in
        // code, so a receiver is created on every start and removed in onStop.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().compareTo(Intent.ACTION_TIME_TICK) == 0) {
                    if (scheduleAdapter != null) {
                        scheduleAdapter.notifyDataSetChanged();
                        // Recomputing on each tick moves the highlight and the waiting text to the
                        // following departure once the current one has passed.
                        updateCurTime();
                        showWaitingTime();
                    }
                }
            }
        };
        getActivity().registerReceiver(broadcastReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with the registration in onStart; because each start registers a fresh receiver,
        // skipping this would leave earlier receivers attached to the activity.
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.schedule_fragment, null);

        factoryCalendarTextView = view.findViewById(R.id.ScheduleFragment_FactoryCalendarTextView);
        scheduleGridView = view.findViewById(R.id.ScheduleFragment_ScheduleGridView);
        nearestTimeTextView = view.findViewById(R.id.ScheduleFragment_NearestTimeTextView);
        nearestTimeValueTextView = view.findViewById(R.id.ScheduleFragment_NearestTimeValueTextView);
        noScheduleTextView = view.findViewById(R.id.ScheduleFragment_NoScheduleTextView);
        scheduleLinearLayout = view.findViewById(R.id.ScheduleFragment_ScheduleLinearLayout);

        allRoutesLayout = view.findViewById(R.id.PointRouteScheduleAct_AllRoutesLayout);
        allBusStopsLayout = view.findViewById(R.id.PointRouteScheduleAct_AllBusStopsLayout);

        llTripComments = view.findViewById(R.id.ScheduleFragment_FlTripComments);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setUpControls creates scheduleAdapter, and loadSchedule calls notifyDataSetChanged on
        // it, so loading must come after the controls are set up.
        setUpControls();
        setUpHandlers();

        loadSchedule();
    }

    private void setUpControls() {
        // The adapter wraps tripTimes itself, so later changes to that list appear after
        // notifyDataSetChanged.
        scheduleAdapter = new ScheduleAdapter(getActivity(), R.layout.schedule_item, tripTimes);
        scheduleGridView.setAdapter(scheduleAdapter);

        scheduleGridView.setExpanded(true);

        // With no factory calendar entry for today the note is hidden; otherwise its description
        // is shown after an asterisk, in red for a holiday and in blue for any other entry.
        if (factoryCalendar == null) {
            factoryCalendarTextView.setVisibility(View.GONE);
        } else {
            factoryCalendarTextView.setVisibility(View.VISIBLE);
            factoryCalendarTextView.setText("* " + factoryCalendar.getDescription());
            if (factoryCalendar.isHoliday()) {
                factoryCalendarTextView.setTextColor(getResources().getColor(R.color.red));
            } else {
                factoryCalendarTextView.setTextColor(getResources().getColor(R.color.blue));
            }
        }
    }

    private void setUpHandlers() {
        allRoutesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShowRoutesInBusStop();
            }
        });

        allBusStopsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShowRouteBusStops();
            }
        });

        scheduleGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes tripTimes directly, which matches because the adapter shows
                // that same list in the same order.
                TripTime item = tripTimes.get(position);
                setCurrentTripForActivity(item.getTrip());
            }
        });

        scheduleGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                TripTime tripTime = tripTimes.get(position);
                showAlarmActivity(tripTime);
                // Returning true consumes the long press, so no ordinary item click follows it.
                return true;
            }
        });
    }

    public void onShowRoutesInBusStop() {
        ActivityLauncher.showRoutesInBusStopActivity(getActivity(), busStopId);
    }

    public void onShowRouteBusStops() {
        ActivityLauncher.showRoutePointActivity(getActivity(), route.getId(), busStopId);
    }

    /**
     * This asks for one next time only. When none is returned, nextCurTime becomes 0, which means
     * no more departures today.
     */
    private void updateCurTime() {
        ArrayList<Integer> nearestTimes = timeHelper.getNextScheduleTimes(tripTimes, 1);

        if (nearestTimes.size() > 0) {
            nextCurTime = nearestTimes.get(0);
        } else {
            nextCurTime = 0;
        }
    }

    private void showAlarmActivity(TripTime tripTime) {

        int scheduleTime = tripTime.getTime();

        ScheduleTimeHelper helper = new ScheduleTimeHelper(getContext().getApplicationContext());

        Calendar calendar = helper.getCalendar(scheduleTime);

        // Sets the alarm ten minutes before departure; Calendar carries the change across the
        // hour, so a calendar at 08:05 yields hour 7 and minute 55.
        calendar.add(Calendar.MINUTE, -10);

        Intent intent = new Intent(AlarmClock.ACTION_SET_ALARM);

        DatabaseManager databaseManager = DatabaseManager.getInstance(getContext().getApplicationContext());

        // The alarm label text is looked up from the trip time and its formatted time string.
        String comment = databaseManager.getTripTimeInfo(tripTime, helper.timeToString(scheduleTime));

        // The alarm label falls back to "NorvoFen" when no trip info is found.
        intent.putExtra(AlarmClock.EXTRA_MESSAGE, TextUtils.isEmpty(comment) ? "NorvoFen" : comment);
        // Only the hour and minute are passed on; the date held in the calendar is not sent.
        intent.putExtra(AlarmClock.EXTRA_HOUR, calendar.get(Calendar.HOUR_OF_DAY));
        intent.putExtra(AlarmClock.EXTRA_MINUTES, calendar.get(Calendar.MINUTE));

        PackageManager packageManager = getContext().getPackageManager();

        // Checking for a handler first avoids the ActivityNotFoundException that startActivity
        // throws when no app accepts ACTION_SET_ALARM; in that case a toast is shown instead.
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);

        if (activities != null && activities.size() > 0) {
            startActivity(intent);
        } else {
            Toast.makeText(getContext(), R.string.PointRouteScheduleAct_Message_AlarmAppNotFound, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    private void loadSchedule() {
        tripTimes.clear();
        // Times are reloaded for the route, direction type, stop and week days, then sorted in
        // ascending order so the grid reads in time order and the scroll search below finds the
        // earliest match.
        tripTimes.addAll(databaseManager.getTripTimes(route.getId(), routeDirectionType, busStopId, weekDays));

        Collections.sort(tripTimes, new Comparator<TripTime>() {
            @Override
            public int compare(TripTime t1, TripTime t2) {
                return t1.getTime() - t2.getTime();
            }
        });

        // The next departure is chosen from tripTimes, so this must run after the list has been
        // filled.
        updateCurTime();

        // Stays -1 when no listed time equals nextCurTime, and then no scroll happens.
        int scrollToIndex = -1;
        if (nextCurTime >= 0) {
            for (int i = 0; i < tripTimes.size(); i++) {
                TripTime tripTime = tripTimes.get(i);
                if (nextCurTime == tripTime.getTime()) {
                    scrollToIndex = i;
                    break;
                }
            }
        }

        scheduleAdapter.notifyDataSetChanged();

        // An empty result hides the grid area and shows the no-schedule text; showWaitingTime only
        // runs when at least one time exists.
        if (tripTimes.size() == 0) {
            scheduleLinearLayout.setVisibility(View.GONE);
            noScheduleTextView.setVisibility(View.VISIBLE);
        } else {
            scheduleLinearLayout.setVisibility(View.VISIBLE);
            noScheduleTextView.setVisibility(View.GONE);
            showWaitingTime();
        }

        tripComments.clear();
        // Comments are collected in first-appearance order over the sorted times. For example,
        // times 07:00 (A), 07:30 (no comment), 08:00 (B) and 08:30 (A) give the list A, B, so A
        // takes the trip_1 colours and B takes trip_2.
        for (TripTime time : tripTimes) {
            String tripComment = time.getTrip().getComment();
            if (tripComment != null && !tripComments.contains(tripComment)) {
                tripComments.add(tripComment);
            }
        }

        if (scrollToIndex >= 0) {
            scheduleGridView.smoothScrollToPosition(scrollToIndex);
        }

        // Runs after tripComments is rebuilt, since each legend entry's colour comes from its
        // position in that list.
        populateTripComments();
    }

    /**
     * Draws each trip time as formatted text, with a border around the next departure and a text
     * colour based on the trip's comment.
     */
    private class ScheduleAdapter extends ArrayAdapter<TripTime> {

        Context context;

        public ScheduleAdapter(Context context, int resource, List<TripTime> objects) {
            super(context, resource, objects);

            this.context = context;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            // The cast needs an Activity context; setUpControls passes getActivity().
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.schedule_item, null);
            }

            TextView textView = convertView.findViewById(R.id.scheduleTextView);

            // Keeps the text view from taking touches, so the grid's item click and long-click
            // listeners receive them.
            textView.setClickable(false);

            // получаем заполняемый элемент
            TripTime item = getItem(position);

            int time = item.getTime();
            String comment = item.getTrip().getComment();

            textView.setText(timeHelper.timeToString(time));

            // Both branches set the background because a recycled view may still carry the border
            // from a row that was highlighted earlier.
            if (time == nextCurTime) {
                //текущее время
                textView.setBackgroundResource(R.drawable.schedule_item_border);
            } else {
                textView.setBackgroundColor(Color.TRANSPARENT);
            }

            textView.setTextColor(getTimeColor(comment, time == nextCurTime));

            return convertView;
        }
    }

    /**
     * A null comment gives white for the next departure and gray otherwise. For any other comment,
     * its index in tripComments picks a colour pair: indexes 0, 1 and 2 each have their own pair,
     * while index 3 or higher, or -1 for a comment not in the list, shares the trip_4 pair. The
     * selected variant of each pair is used for the next departure.
     */
    private int getTimeColor(String tripComment, boolean isNextCurTime) {
        if (tripComment == null) {
            return ContextCompat.getColor(getActivity(), isNextCurTime ? R.color.white : R.color.gray_text);
        } else {
            int index = tripComments.indexOf(tripComment);
            switch (index) {
                case 0:
                    return ContextCompat.getColor(getActivity(), isNextCurTime ? R.color.trip_1_selected : R.color.trip_1);
                case 1:
                    return ContextCompat.getColor(getActivity(), isNextCurTime ? R.color.trip_2_selected : R.color.trip_2);
                case 2:
                    return ContextCompat.getColor(getActivity(), isNextCurTime ? R.color.trip_3_selected : R.color.trip_3);
                default:
                    return ContextCompat.getColor(getActivity(), isNextCurTime ? R.color.trip_4_selected : R.color.trip_4);
            }
        }
    }

    private void showWaitingTime() {
        // 0 is the value updateCurTime stores when no departure is left; the label then shows the
        // schedule-ends text and the value view is hidden.
        if (nextCurTime == 0) {
            nearestTimeTextView.setText(R.string.PointRouteScheduleAct_ScheduleEnds);
            nearestTimeValueTextView.setVisibility(View.GONE);
        } else {
            // Converts the next departure time into the waiting text shown beside the label.
            String timeString = timeHelper.timeToWaitingString(nextCurTime);

            // Route type 0 picks the bus label; every other type uses the trolleybus label.
            if (route.getRouteType() == 0) {
                nearestTimeTextView.setText(R.string.PointRouteScheduleAct_NearestBusTime);
            } else {
                nearestTimeTextView.setText(R.string.PointRouteScheduleAct_NearestTrolleybusTime);
            }

            nearestTimeValueTextView.setText(timeString);
            nearestTimeValueTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds one legend line per collected comment, coloured with that comment's unselected trip
     * colour so it matches the grid times that carry the comment.
     */
    private void populateTripComments() {
        LayoutInflater inflater = getLayoutInflater();

        for (String comment : tripComments) {
            // Inflating with the parent but attachToRoot set to false applies the container's
            // layout params; the view is then added explicitly.
            TextView textView = (TextView) inflater.inflate(R.layout.item_trip_comment, llTripComments, false);
            textView.setText(comment);

            int color = getTimeColor(comment, false);
            textView.setTextColor(color);

            llTripComments.addView(textView);
        }
    }

    private void setCurrentTripForActivity(Trip trip) {
        FragmentActivity fragmentActivity = getActivity();

        // Only a PointRouteScheduleActivity host receives the trip; under any other host, or when
        // getActivity() returns null, the tap does nothing.
        if (fragmentActivity != null && fragmentActivity instanceof PointRouteScheduleActivity) {
            ((PointRouteScheduleActivity) fragmentActivity).setCurrentTrip(trip);
        }
    }
}
