/*
 * Backs a RecyclerView with the routes that serve one bus stop, each row showing the next
 * departures and a recently passed one. The constructor does all of the list's database work up
 * front. For every route point at the stop it fetches today's trip times, keeps the next three and
 * at most one earlier time, and then sorts the rows with RoutePointByTimeComparator.
 * onBindViewHolder turns each row into text and click handlers, and setItemWithButtonsPosition
 * picks the one row that shows its action buttons. Taps on the map button and on the row itself go
 * to an optional IRoutesInBusStopListener.
 */
package com.norvofen.Adapters;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvofen.ActivityLauncher;
import com.norvofen.Data.DatabaseManager;
import com.norvofen.Data.ScheduleTimeHelper;
import com.norvofen.Domain.BusStop;
import com.norvofen.Domain.Route;
import com.norvofen.Domain.RoutePoint;
import com.norvofen.Domain.TripTime;
import com.norvofen.R;
import com.norvofen.UI.RoutePointByTimeComparator;
import com.norvofen.UI.RoutePointWithSchedule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RoutesInBusStopAdapter extends RecyclerView.Adapter<RoutesInBusStopAdapter.RoutesInBusStopHolder> {
    private DatabaseManager mDatabaseManager;
    private ScheduleTimeHelper mTimeHelper;
    private IRoutesInBusStopListener mRoutesInBusStopListener;
    private final LayoutInflater mLayoutInflater;
    /**
     * Position of the one row whose buttons are open, or -1 when no row is open.
     */
    private int itemWithButtonsPosition = -1; //Отображение доп опресов элемента
    /**
     * Filled and sorted once in the constructor; RecyclerView positions index this list.
     */
    ArrayList<RoutePointWithSchedule> routePointWithSchedules = new ArrayList<>();

    public RoutesInBusStopAdapter(Context context, ScheduleTimeHelper timeHelper, BusStop busStop) {
        mTimeHelper = timeHelper;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mDatabaseManager = DatabaseManager.getInstance(context);
        // Route points are looked up by the stop's external id.
        for (RoutePoint routePoint : mDatabaseManager.getRoutePointsByBusStopId(busStop.getExternalId())) {
            RoutePointWithSchedule routePointWithSchedule = new RoutePointWithSchedule();

            routePointWithSchedule.setRoutePoint(routePoint);
            List<TripTime> pointSchedule = getRoutePointSchedule(routePoint);
            // At most three upcoming times are kept per row, and their values are added into the
            // row's own list.
            routePointWithSchedule.getTimes().addAll(timeHelper.getNextScheduleTimes(pointSchedule, 3));

            ArrayList<Integer> times = timeHelper.getPrevScheduleTimesFromTripTimes(pointSchedule, 1);
            if (times.size() > 0) {
                // The latest earlier time is kept only when it lies fewer than 10 minutes before
                // getMinutesOfDay. For example, at 600 a time of 595 (5 back) is kept, while 585
                // (15 back) leaves prevTime null.
                if (timeHelper.getMinutesOfDay() - times.get(0) < 10) {
                    routePointWithSchedule.setPrevTime(times.get(0));
                } else {
                    routePointWithSchedule.setPrevTime(null);
                }
            } else {
                routePointWithSchedule.setPrevTime(null);
            }

            routePointWithSchedules.add(routePointWithSchedule);

        }
        // The rows are sorted only here and their times are not recomputed later, so they reflect
        // the moment the adapter was built.
        Collections.sort(routePointWithSchedules, new RoutePointByTimeComparator());
    }

    private List<TripTime> getRoutePointSchedule(RoutePoint routePoint) {
        // Trip times depend on the calendar day, so they are fetched under the helper's key for
        // today's day number.
        int dayNumber = mTimeHelper.getCalendarDayNumber();
        return mDatabaseManager.getRoutePointTripTimes(routePoint, mTimeHelper.getDayNumberStr(dayNumber));
    }

    /**
     * Toggles the open row: passing the open position again closes it (-1), and any other position
     * moves the open row there. It does not notify the adapter, so the caller must refresh the
     * affected rows.
     */
    public void setItemWithButtonsPosition(int itemWithButtonsPosition) {
        if (this.itemWithButtonsPosition == itemWithButtonsPosition) {
            this.itemWithButtonsPosition = -1;
        } else {
            this.itemWithButtonsPosition = itemWithButtonsPosition;
        }
    }

    @Override
    public RoutesInBusStopHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_route_in_busstop, parent, false);
        return new RoutesInBusStopHolder(view);
    }

    @Override
    public void onBindViewHolder(final RoutesInBusStopHolder holder, final int position) {
        // Rows are recycled, so every bind sets the buttons' visibility one way or the other.
        if (position == itemWithButtonsPosition) {
            holder.buttonsLinearLayout.setVisibility(View.VISIBLE);
        } else {
            holder.buttonsLinearLayout.setVisibility(View.GONE);
        }

        RoutePointWithSchedule routePointWithSchedule = routePointWithSchedules.get(position);
        final RoutePoint routePoint = routePointWithSchedule.getRoutePoint();
        final Route route = routePoint.getRouteDirection().getRoute();
        // Two spaces separate the type name from the route name. The direction text starts with
        // its own separator so that the two views read as one line.
        String routeName = route.getRouteTypeName() + "  " + route.getName(); //  10 (Гомель авт.-Домжел.)
        String routeDirectionName = "  |  " + routePoint.getRouteDirection().getName(); // Гомель автовокзал
        holder.routeTextView.setText(routeName);
        holder.routeDirectionTextView.setText(routeDirectionName);


        ArrayList<Integer> times = routePointWithSchedule.getTimes();
        holder.timesTextView.setVisibility(View.VISIBLE);
        // Three cases: upcoming times are joined with spaces; no upcoming times but an existing
        // schedule means service has ended for the day; no schedule at all gets the no-schedule
        // text. The middle check queries the database again during binding.
        if (times.size() > 0) {
            holder.timesTextView.setText(TextUtils.join(" ", mTimeHelper.timeToString(times)));
        } else if (getRoutePointSchedule(routePoint) != null) { //Проверяем, что есть расписание - значит окончание работы
            holder.timesTextView.setText(R.string.RoutePointsAct_ScheduleEnds);
        } else {
            holder.timesTextView.setText(R.string.RoutePointsAct_NoSchedule);
        }


        Integer prevTime = routePointWithSchedule.getPrevTime();
        // Null here means the constructor found no earlier time inside the 10-minute window.
        if (prevTime != null) {
            holder.prevTimesTextView.setVisibility(View.VISIBLE);
            holder.prevTimesTextView.setText(mTimeHelper.timeToString(prevTime));
        } else {
            holder.prevTimesTextView.setVisibility(View.GONE);
        }

        // The arrow image is hidden on every row.
        holder.nextArrowImageView.setVisibility(View.GONE);

        holder.routeScheduleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context comes from the row's view, so the adapter keeps no Activity for
                // launching screens.
                ActivityLauncher.showPointRouteScheduleActivity(holder.itemView.getContext(), routePoint.getId(), route.getId());
            }
        });
        holder.routePointsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.showRoutePointActivity(holder.itemView.getContext(), route.getId());
            }
        });
        holder.routeOnMapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRoutesInBusStopListener != null) {
                    mRoutesInBusStopListener.onRouteOnMapClick(route);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mRoutesInBusStopListener != null) {
                    // Passes the position this row had when it was bound. Nothing shown changes
                    // the list after construction, so that position stays an index into
                    // routePointWithSchedules.
                    mRoutesInBusStopListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return routePointWithSchedules.size();
    }

    /**
     * The listener is optional; without one, the map button and row taps do nothing.
     */
    public void setRoutesInBusStopListener(IRoutesInBusStopListener routesInBusStopListener) {
        mRoutesInBusStopListener = routesInBusStopListener;
    }

    public static class RoutesInBusStopHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ItemRouteInBusStop_RouteTextView)
        public TextView routeTextView;
        @BindView(R.id.ItemRouteInBusStop_RouteDirectionTextView)
        public TextView routeDirectionTextView;
        @BindView(R.id.ItemRouteInBusStop_TimesTextView)
        public TextView timesTextView;
        @BindView(R.id.ItemRouteInBusStop_PrevTimesTextView)
        public TextView prevTimesTextView;
        @BindView(R.id.ItemRouteInBusStop_ButtonsLayout)
        public LinearLayout buttonsLinearLayout;
        @BindView(R.id.ItemRouteInBusStop_FavoriteImageView)
        public ImageView nextArrowImageView;
        @BindView(R.id.ItemRouteInBusStop_ScheduleButton)
        public Button routeScheduleButton;
        @BindView(R.id.ItemRouteInBusStop_RoutePointsButton)
        public Button routePointsButton;
        @BindView(R.id.ItemRouteInBusStop_RouteOnMapButton)
        public Button routeOnMapButton;

        public RoutesInBusStopHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The strike-through is set once per holder, and every row that reuses the holder
            // shows its previous time crossed out.
            prevTimesTextView.setPaintFlags(prevTimesTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    public interface IRoutesInBusStopListener {
        void onItemClick(int position);

        void onRouteOnMapClick(Route route);
    }
}
