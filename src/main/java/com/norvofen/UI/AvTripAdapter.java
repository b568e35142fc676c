/*
 * Binds a fixed list of AvTripTime rows, each linked to its AvTrip, to item views through
 * ViewHolder. getStopTime chooses the time shown for the stop. getNextTimePosition uses the same
 * choice to find the first upcoming row. Times are minutes formatted by ScheduleTimeHelper, and a
 * tap hands the trip id to ActivityLauncher.
 */
package com.norvofen.UI;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvofen.ActivityLauncher;
import com.norvofen.Data.ScheduleTimeHelper;
import com.norvofen.Domain.AvTrip;
import com.norvofen.Domain.AvTripTime;
import com.norvofen.R;

import java.util.List;

/**
 * The intercity trips that call at one stop, in the order given. Direction 0 (to the stop) shows
 * the arrival there, any other direction (from the stop) the departure; the other time goes to the
 * second column. With today only, the week days are left out. A tap opens the trip's details.
 */
public class AvTripAdapter extends RecyclerView.Adapter<AvTripAdapter.ViewHolder> {

    private final Context context;
    private final ScheduleTimeHelper timeHelper;
    private final LayoutInflater inflater;
    private final List<AvTripTime> tripTimes;
    private final int direction;
    private final boolean isTodayOnly;

    public AvTripAdapter(Context context, List<AvTripTime> tripTimes, int direction, boolean isTodayOnly) {
        this.context = context;
        this.timeHelper = new ScheduleTimeHelper(context);
        this.inflater = LayoutInflater.from(context);
        this.tripTimes = tripTimes;
        this.direction = direction;
        this.isTodayOnly = isTodayOnly;
    }

    /**
     * The time at the stop that matters in this direction, or the other one when it is missing.
     */
    private Integer getStopTime(AvTripTime tripTime) {
        // Direction 0 takes the arrival, any other direction the departure (getTimeDelivery). For
        // example, direction 1 with departure null and arrival 600 yields 600.
        Integer main = direction == 0 ? tripTime.getTimeArrival() : tripTime.getTimeDelivery();
        Integer other = direction == 0 ? tripTime.getTimeDelivery() : tripTime.getTimeArrival();
        // null only when both times are missing.
        return main != null ? main : other;
    }

    /**
     * The first row whose time at the stop is not yet past, or -1 when there is none.
     */
    public int getNextTimePosition() {
        // Minutes of the day now; a row counts as upcoming when its time is at or after this
        // value.
        int now = timeHelper.getMinutesOfDay();
        // Returns the first match in list order. For example, with times 600, 620 and 640 and now
        // 615, the result is 1.
        for (int i = 0; i < tripTimes.size(); i++) {
            Integer time = getStopTime(tripTimes.get(i));
            // Rows with no time at all are skipped.
            if (time != null && time >= now) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_av_station_schedule, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(tripTimes.get(position));
    }

    @Override
    public int getItemCount() {
        return tripTimes.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvStartTime;
        final TextView tvTripName;
        final TextView tvWeekDays;
        final TextView tvDistance;
        final TextView tvTimeArrival;

        ViewHolder(View itemView) {
            super(itemView);
            tvStartTime = itemView.findViewById(R.id.tvStartTime);
            tvTripName = itemView.findViewById(R.id.tvTripName);
            tvWeekDays = itemView.findViewById(R.id.tvWeekDays);
            tvDistance = itemView.findViewById(R.id.tvDistance);
            tvTimeArrival = itemView.findViewById(R.id.tvTimeArrival);
        }

        void bind(AvTripTime tripTime) {
            final AvTrip trip = tripTime.getTrip();
            Integer stopTime = getStopTime(tripTime);
            Integer otherTime = direction == 0 ? tripTime.getTimeDelivery() : tripTime.getTimeArrival();
            tvStartTime.setText(stopTime == null ? "" : timeHelper.timeToString(stopTime));
            // The second column is left empty when it would repeat the first. This happens when
            // getStopTime fell back to the other time: in direction 0, with arrival null and
            // departure 600, 600 is shown only once.
            tvTimeArrival.setText(otherTime == null || otherTime.equals(stopTime) ? "" : timeHelper.timeToString(otherTime));
            tvTripName.setText(trip.toString());
            tvWeekDays.setText(timeHelper.getWeekDaysNames(trip.getWeekDays()));
            // The week days are still set, only hidden, when the list covers today only.
            tvWeekDays.setVisibility(isTodayOnly ? View.GONE : View.VISIBLE);
            tvDistance.setText(tripTime.getDistance() + " км");
            // The listener is replaced on every bind, so a recycled view opens its current trip.
            // Only the trip's id is passed on.
            itemView.setOnClickListener(v -> ActivityLauncher.showAvTripDetails(context, trip.getId()));
        }
    }
}
