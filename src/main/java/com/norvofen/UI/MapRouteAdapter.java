/*
 * Flattens a list of route paths into one ListView list in which each path is followed by its path
 * items, and draws each entry as either a header row or a segment row. The constructor does the
 * flattening once. It also writes into every path item its owning path and, for segments that are
 * not walks, that segment's position among the path's rides. MapRouteHelper reads this position to
 * pick the segment colour. The adapter holds its own list of the paths, so later changes to the
 * caller's list do not reach it.
 */
package com.norvofen.UI;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvofen.Data.ScheduleTimeHelper;
import com.norvofen.Path.PathItem;
import com.norvofen.Path.RoutePath;
import com.norvofen.R;

import java.util.ArrayList;

public class MapRouteAdapter extends BaseAdapter {

    private final int ITEM_HEADER_TYPE = 0;
    private final int ITEM_ROUTE_ITEM_TYPE = 1;

    ScheduleTimeHelper timeHelper;
    Context context;
    ArrayList<RoutePath> routePaths = new ArrayList<>();
    /**
     * Holds RoutePath headers and PathItem rows in display order, and is never changed after the
     * constructor; getItemViewType tells the two kinds apart by class.
     */
    ArrayList<Object> items = new ArrayList<>();

    public MapRouteAdapter(Context context, ArrayList<RoutePath> routePaths) {
        this.context = context;
        timeHelper = new ScheduleTimeHelper(context);
        this.routePaths.addAll(routePaths);

        for (RoutePath routePath:this.routePaths) {
            items.add(routePath);
            // The counter restarts for each path, so in a path of walk, bus, walk, bus the two
            // rides get 0 and 1 and the walks get no index.
            int travelByTransportIndex = 0;
            for (PathItem pathItem:routePath.getPathItems()) {
                items.add(pathItem);
                pathItem.setRoutePath(routePath);
                if (!pathItem.isWalk()) {
                    pathItem.setTravelByTransportIndex(travelByTransportIndex++);
                }
            }
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        return (item instanceof RoutePath ? ITEM_HEADER_TYPE : ITEM_ROUTE_ITEM_TYPE);
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids; this works because the item list is fixed once built.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the two type constants, 0 and 1, so ListView recycles header views and segment
        // views separately and each builder gets back a view of its own layout.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        View view;
        if (viewType == ITEM_HEADER_TYPE) view = getPathTravelView(position, convertView);
        else view = getRunPathView(position, convertView);
        return view;
    }

    private View getPathTravelView(int position, View convertView) {

        View result = convertView;

        if (result == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflating with a null parent ignores any layout params declared on the layout's
            // root.
            result = inflater.inflate(R.layout.item_path_header, null);
        }

        TextView tvVariantOrderTextView = result.findViewById(R.id.ItemPathHeader_VariantOrderTextView);
        TextView tvTimeIntervalTextView = result.findViewById(R.id.ItemPathHeader_TimeIntervalTextView);
        TextView tvDurationTextView = result.findViewById(R.id.ItemPathHeader_DurationTextView);

        RoutePath routePath = (RoutePath)items.get(position);
        // The variant number is the path's 1-based place in the adapter's path list, so the third
        // path is shown as variant 3.
        int variantOrder = routePaths.indexOf(routePath) + 1;
        tvVariantOrderTextView.setText(context.getString(R.string.MapFragment_Variant) + " " + variantOrder);
        tvTimeIntervalTextView.setText(timeHelper.timeToString(routePath.getStartTime()) + " – " + timeHelper.timeToString(routePath.getEndTime()));
        // The duration is end minus start; for example, times 480 and 525 pass 45 to
        // durationToString.
        tvDurationTextView.setText(timeHelper.durationToString(routePath.getEndTime() - routePath.getStartTime()));
        return result;
    }

    private View getRunPathView(int position, View convertView) {

        View result = convertView;

        if (result == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            result = inflater.inflate(R.layout.item_path, null);
        }

        ImageView colorImage = result.findViewById(R.id.ItemPath_ColorIndicatorView);
        TextView route = result.findViewById(R.id.ItemPath_RouteTextView);
        TextView startTime = result.findViewById(R.id.ItemPath_StartTimeTextView);
        TextView endTime = result.findViewById(R.id.ItemPath_EndTimeTextView);
        TextView startBusStop = result.findViewById(R.id.ItemPath_StartRoutePointTextView);
        TextView endBusStop = result.findViewById(R.id.ItemPath_EndRoutePointTextView);
        ImageView walkImage = result.findViewById(R.id.ItemPath_WalkImageView);

        PathItem item = (PathItem)items.get(position);

        // The indicator uses the same colour rule as the map polyline, which depends on the ride
        // index set in the constructor.
        colorImage.setImageResource(MapRouteHelper.getPolylineColorRes(item));

        // Rows are recycled, so both branches set both visibilities; a reused walk row would
        // otherwise keep its route text hidden.
        if (item.isWalk()) {
            walkImage.setVisibility(View.VISIBLE);
            route.setVisibility(View.GONE);
        }

        else {
            walkImage.setVisibility(View.GONE);
            route.setVisibility(View.VISIBLE);
            route.setText(item.getName());
        }

        startTime.setText(timeHelper.timeToString(item.getStartTime()));
        endTime.setText(timeHelper.timeToString(item.getEndTime()));
        startBusStop.setText(item.getFrom().getName());
        endBusStop.setText(item.getTo().getName());

        return result;
    }
}
