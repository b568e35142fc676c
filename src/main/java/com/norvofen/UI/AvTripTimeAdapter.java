/*
 * Shows a list of trip times in a RecyclerView. The constructor sorts the caller's own list in
 * place by arrival time, and the adapter then reads rows from that same list by position. Each row
 * holder fills its four text views from one trip time, formatting times through the
 * ScheduleTimeHelper shared by the whole adapter.
 */
package com.norvofen.UI;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvofen.Data.ScheduleTimeHelper;
import com.norvofen.Domain.AvTripTime;
import com.norvofen.R;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AvTripTimeAdapter extends RecyclerView.Adapter<AvTripTimeAdapter.ViewHolder> {

    private final ScheduleTimeHelper timeHelper;
    private final LayoutInflater inflater;
    List<AvTripTime> tripTimes;

    public AvTripTimeAdapter(Context context, List<AvTripTime> tripTimes) {
        this.timeHelper = new ScheduleTimeHelper(context);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.tripTimes = tripTimes;
        // Trip times without an arrival time go first
        Collections.sort(tripTimes, new Comparator<AvTripTime>() {
            @Override
            public int compare(AvTripTime lhs, AvTripTime rhs) {
                if (lhs.getTimeArrival() == null && rhs.getTimeArrival() == null) return 0;
                // Here exactly one arrival is null, and the null side sorts first: a null arrival
                // against 480 returns -1.
                if (lhs.getTimeArrival() == null || rhs.getTimeArrival() == null) return lhs.getTimeArrival() == null? -1 : 1;
                // Both arrivals are present and sort ascending by their difference: 540 against
                // 600 gives -60, so 540 comes first.
                return lhs.getTimeArrival() - rhs.getTimeArrival();
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent is passed so the row takes its layout params, but attachToRoot is false
        // because RecyclerView attaches rows itself.
        return new ViewHolder(inflater.inflate(R.layout.item_av_trip_time, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        holder.bind(tripTimes.get(i));
    }

    @Override
    public int getItemCount() {
        return tripTimes.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvBusStop) TextView tvBusStop;
        @BindView(R.id.tvTimeArrival) TextView tvTimeArrival;
        @BindView(R.id.tvTimeDelivery) TextView tvTimeDelivery;
        @BindView(R.id.tvDistance) TextView tvDistance;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bind(final AvTripTime tripTime) {
            tvBusStop.setText(tripTime.getBusStop().toString());

            // A missing arrival or delivery time shows as an empty field rather than being
            // formatted.
            String timeArrival = tripTime.getTimeArrival() == null? "" : timeHelper.timeToString(tripTime.getTimeArrival());
            tvTimeArrival.setText(timeArrival);
            String timeDelivery = tripTime.getTimeDelivery() != null? timeHelper.timeToString(tripTime.getTimeDelivery()) : "";
            tvTimeDelivery.setText(timeDelivery);
            // Distance is shown as stored, followed by a fixed unit suffix.
            tvDistance.setText(tripTime.getDistance() + " км");
        }
    }
}
