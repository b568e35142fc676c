/*
 * Shows one trip as stop rows starting at a chosen route point. setTrip loads the trip's times
 * through DatabaseManager, sorts them by route point order, drops those before the chosen point
 * and refreshes the list. onBindViewHolder then formats each row with ScheduleTimeHelper,
 * measuring every duration from the first kept row. Until setTrip is called the list is empty.
 */
package com.norvofen.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvofen.Data.DatabaseManager;
import com.norvofen.Data.ScheduleTimeHelper;
import com.norvofen.Domain.Trip;
import com.norvofen.Domain.TripTime;
import com.norvofen.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The run of one trip from a given route point on: each stop with its time and the travel time
 * from that route point, whose row comes first in bold.
 */
public class TripAdapter extends RecyclerView.Adapter<TripAdapter.TripTimeHolder> {
    private final DatabaseManager mDatabaseManager;
    private final ScheduleTimeHelper mTimeHelper;
    private final LayoutInflater mLayoutInflater;
    /**
     * Holds only the rows from the start point on; row 0 is the reference time for every duration.
     */
    private final List<TripTime> tripTimes = new ArrayList<>();

    public TripAdapter(Context context) {
        mDatabaseManager = DatabaseManager.getInstance(context);
        mTimeHelper = new ScheduleTimeHelper(context);
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Shows the trip's times in route point order, from the point routePointId on (the whole trip
     * if the trip does not call there).
     */
    public void setTrip(Trip trip, int routePointId) {
        List<TripTime> allTripTimes = mDatabaseManager.getTripTimes(trip);
        Collections.sort(allTripTimes, new Comparator<TripTime>() {
            @Override
            public int compare(TripTime lhs, TripTime rhs) {
                return lhs.getRoutePoint().getOrder() - rhs.getRoutePoint().getOrder();
            }
        });
        // Stays 0 when no time matches routePointId; the first match wins if the point occurs
        // twice. For orders 1 to 5 with the point at order 3, three rows are kept.
        int start = 0;
        for (int i = 0; i < allTripTimes.size(); i++) {
            if (allTripTimes.get(i).getRoutePoint().getId() == routePointId) {
                start = i;
                break;
            }
        }
        tripTimes.clear();
        // addAll copies the sublist's elements, so the rows do not stay tied to the list the
        // database returned.
        tripTimes.addAll(allTripTimes.subList(start, allTripTimes.size()));
        notifyDataSetChanged();
    }

    @Override
    public TripTimeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TripTimeHolder(mLayoutInflater.inflate(R.layout.item_trip_time, parent, false));
    }

    @Override
    public void onBindViewHolder(TripTimeHolder holder, int position) {
        TripTime tripTime = tripTimes.get(position);
        holder.tvTime.setText(mTimeHelper.timeToString(tripTime.getTime()));
        holder.tvBusStop.setText(tripTime.getRoutePoint().getName());
        // Rows are recycled, so the normal typeface must be set explicitly or a reused first row
        // would stay bold.
        holder.tvBusStop.setTypeface(null, position == 0 ? Typeface.BOLD : Typeface.NORMAL);
        // Each row's time minus the first row's: with times 600 and 645 the second row gets 45 and
        // the first 0.
        holder.tvDuration.setText(mTimeHelper.durationToStringShort(tripTime.getTime() - tripTimes.get(0).getTime()));
    }

    @Override
    public int getItemCount() {
        return tripTimes.size();
    }

    static class TripTimeHolder extends RecyclerView.ViewHolder {
        final TextView tvTime;
        final TextView tvBusStop;
        final TextView tvDuration;

        TripTimeHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvBusStop = itemView.findViewById(R.id.tvBusStop);
            tvDuration = itemView.findViewById(R.id.tvDuration);
        }
    }
}
