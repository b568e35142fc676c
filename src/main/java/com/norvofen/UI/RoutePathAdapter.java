/*
 * Shows route path variants in a RecyclerView as one flat list, in which each RoutePath header is
 * followed by its PathItems. init flattens the input into items, and getItemViewType chooses the
 * header or row layout by the object's class, which onBindViewHolder then casts to. Header holders
 * share routePathArrayList to number the variants and report taps to the selection listener. Row
 * holders share busStopsHashMap as a cache of stops loaded from the database. The listener must be
 * set before holders are created, because it is copied into each header holder when it is built.
 */
package com.norvofen.UI;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvofen.ActivityLauncher;
import com.norvofen.Data.DatabaseManager;
import com.norvofen.Data.ScheduleTimeHelper;
import com.norvofen.Domain.BusStop;
import com.norvofen.Domain.Route;
import com.norvofen.Path.PathItem;
import com.norvofen.Path.RoutePath;
import com.norvofen.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @brief Adapter for using with all items from routePathArray
 */
public class RoutePathAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type returned by getItemViewType for RoutePath entries and checked in
     * onCreateViewHolder.
     */
    private final int ITEM_HEADER_TYPE = 0;
    /**
     * View type for every entry that is not a RoutePath.
     */
    private final int ITEM_ROUTE_ITEM_TYPE = 1;

    /**
     * Every HeaderPathHolder gets this same instance, so it is changed in place with clear and
     * addAll and never reassigned.
     */
    private ArrayList<RoutePath> routePathArrayList;
    /**
     * Shared with every PathItemHolder as a lookup cache, so the holders fill it as they bind.
     */
    private HashMap<Integer, BusStop> busStopsHashMap;
    private OnRoutePathSelectedListener mOnRoutePathSelectedListener;

    /**
     * Mixed list of RoutePath and PathItem objects that adapter positions index into; it must stay
     * in step with routePathArrayList.
     */
    ArrayList<Object> items;

    Context context;
    ScheduleTimeHelper timeHelper;

    /**
     * Inits adapter with empty list
     */
    public RoutePathAdapter(Context context) {
        routePathArrayList = new ArrayList<>();
        busStopsHashMap = new HashMap<>();
        this.items = new ArrayList<>();
        this.context = context;
        timeHelper = new ScheduleTimeHelper(context);
    }

    /**
     * Inits adapter with filled list
     */
    public RoutePathAdapter(
            Context context, List<RoutePath> routePathArrayList) {
        this(context);

        init(routePathArrayList);
    }

    /**
     * Does not notify; callers do that. A null list leaves the adapter empty. Example: paths
     * [walk, drive, walk, drive] and [drive] give 7 entries (header, 4 items, header, 1 item),
     * with transport indexes 0 and 1 in the first path and 0 in the second.
     */
    private void init(List<RoutePath> routePathArrayList) {
        if (routePathArrayList != null) {
            this.routePathArrayList.addAll(routePathArrayList);

            for (RoutePath routePath : routePathArrayList) {
                items.add(routePath);

                // Reset for each path, so the index counts transport legs within one path only.
                int travelByTransportIndex = 0;
                for (PathItem pathItem : routePath.getPathItems()) {
                    items.add(pathItem);

                    // Changes the caller's PathItem objects, linking each one to its owning path.
                    pathItem.setRoutePath(routePath);
                    // type 1 is a walk, every other item is travel by transport
                    if (pathItem.getType() != PathItem.TYPE_WALK) {
                        pathItem.setTravelByTransportIndex(travelByTransportIndex++);
                    }
                }
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Position is used as the id, so ids move whenever the list is rebuilt.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == ITEM_HEADER_TYPE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_path_header, parent, false);
            // The listener is handed over only here, so a listener set later does not reach
            // headers that already exist.
            viewHolder = new HeaderPathHolder(context, timeHelper, view, routePathArrayList);
            ((HeaderPathHolder) viewHolder).setOnRoutePathSelectedListener(mOnRoutePathSelectedListener);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_path, parent, false);
            viewHolder = new PathItemHolder(context, timeHelper, view, busStopsHashMap);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Relies on getItemViewType having chosen the holder class for the same position.
        if (holder instanceof HeaderPathHolder) {
            RoutePath currentRoutePath = (RoutePath) items.get(position);
            ((HeaderPathHolder) holder).bind(currentRoutePath);
        } else {
            PathItem currentPathItem = (PathItem) items.get(position);
            ((PathItemHolder) holder).bind(currentPathItem);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any entry that is not a RoutePath is treated as a PathItem and cast as one in
        // onBindViewHolder.
        if (items.get(position) instanceof RoutePath) {
            return ITEM_HEADER_TYPE;
        } else {
            return ITEM_ROUTE_ITEM_TYPE;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public HashMap<Integer, BusStop> getBusStopsHashMap() {
        return busStopsHashMap;
    }

    public void setBusStopsHashMap(HashMap<Integer, BusStop> busStopsHashMap) {
        // Only holders created after this call see the new map; existing PathItemHolders keep the
        // old reference.
        this.busStopsHashMap = busStopsHashMap;
    }

    /**
     * Sets callback handler for processing OnRoutePathSelectedListener event
     */
    public void setOnRoutePathSelectedListener(OnRoutePathSelectedListener onRoutePathSelectedListener) {
        mOnRoutePathSelectedListener = onRoutePathSelectedListener;
    }

    /**
     * Clears routePath array
     */
    public void clear() {
        // Both lists are cleared together so that header numbering and positions stay consistent.
        routePathArrayList.clear();
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces current routePathArray with the given list
     */
    public void replaceAll(List<RoutePath> routePathArrayList) {
        clear();
        init(routePathArrayList);
        // replaceAll notifies twice: once through clear for the empty state and once here for the
        // refilled list.
        notifyDataSetChanged();
    }

    /**
     * @brief RecyclerView.ViewHolder inner class for row item UI elements
     */
    private static class PathItemHolder
            extends RecyclerView.ViewHolder {
        private Context mContext;
        private ScheduleTimeHelper mTimeHelper;
        private DatabaseManager mDatabaseManager;
        private HashMap<Integer, BusStop> mBusStopsHashMap;


        public PathItemHolder(Context context, ScheduleTimeHelper timeHelper,
                                       View view, HashMap<Integer, BusStop> busStopsHashMap) {
            super(view);

            mContext = context;
            mTimeHelper = timeHelper;
            mBusStopsHashMap = busStopsHashMap;
            mDatabaseManager = DatabaseManager.getInstance(context);
        }

        /**
         * Looks up the views on every bind and replaces the click listeners each time, so a
         * recycled holder never keeps the callbacks of an earlier item.
         */
        public void bind(final PathItem pathItem) {
            ImageView colorIndicatorView = itemView.findViewById(R.id.ItemPath_ColorIndicatorView);
            TextView routeTextView = itemView.findViewById(R.id.ItemPath_RouteTextView);
            TextView startTimeTextView = itemView.findViewById(R.id.ItemPath_StartTimeTextView);
            TextView endTimeTextView = itemView.findViewById(R.id.ItemPath_EndTimeTextView);
            TextView startRoutePointTextView = itemView.findViewById(R.id.ItemPath_StartRoutePointTextView);
            TextView endRoutePointTextView = itemView.findViewById(R.id.ItemPath_EndRoutePointTextView);
            ImageView walkImageView = itemView.findViewById(R.id.ItemPath_WalkImageView);

            View startRoutePointLayout = itemView.findViewById(R.id.ItemPath_StartRoutePointLayout);
            View endRoutePointLayout = itemView.findViewById(R.id.ItemPath_EndRoutePointLayout);

            // The colour resource is chosen by MapRouteHelper from the path item.
            colorIndicatorView.setImageResource(MapRouteHelper.getPolylineColorResForList(pathItem));

            String startRoutePointName, endRoutePointName;
            if (pathItem.getType() == PathItem.TYPE_WALK) {
                walkImageView.setVisibility(View.VISIBLE);
                routeTextView.setVisibility(View.GONE);

                // Walk legs name their endpoints by bus stop, looked up by id through the cache.
                // Transport legs use the route point names directly.
                BusStop fromBusStop = getBusStop(pathItem.getFrom().getBusStopId());
                BusStop toBusStop = getBusStop(pathItem.getTo().getBusStopId());

                startRoutePointName = fromBusStop.getNameWithDescription();
                endRoutePointName = toBusStop.getNameWithDescription();

            } else {
                walkImageView.setVisibility(View.GONE);
                routeTextView.setVisibility(View.VISIBLE);
                routeTextView.setText(pathItem.getRouteName());

                startRoutePointName = pathItem.getFrom().getName();
                endRoutePointName = pathItem.getTo().getName();

            }
            startTimeTextView.setText(mTimeHelper.timeToString(pathItem.getStartTime()));
            endTimeTextView.setText(mTimeHelper.timeToString(pathItem.getEndTime()));
            startRoutePointTextView.setText(startRoutePointName);
            endRoutePointTextView.setText(endRoutePointName);


            // routeTextView is hidden for walk legs, so in practice only transport legs respond to
            // this tap. The route is found from the leg's start point.
            routeTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Route route = mDatabaseManager.getRouteByRoutePointId(pathItem.getFrom().getId());
                    if (route != null) {
                        int busStopId = pathItem.getFrom().getBusStopId();
                        ActivityLauncher.showRoutePointActivity(mContext, route.getId(), busStopId);
                    }
                }
            });

            startRoutePointLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Route route = mDatabaseManager.getRouteByRoutePointId(pathItem.getFrom().getId());
                    // Only TYPE_DRIVE legs open a schedule; taps on walk legs and any other type
                    // do nothing.
                    if (route != null && pathItem.getType() == PathItem.TYPE_DRIVE) {
                            ActivityLauncher.showPointRouteScheduleActivity(mContext, pathItem.getFrom().getId(), route.getId());

                    }
                }
            });

            endRoutePointLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The route is still looked up from the start point, while the schedule that
                    // opens is for the end point.
                    Route route = mDatabaseManager.getRouteByRoutePointId(pathItem.getFrom().getId());
                    if (route != null && pathItem.getType() == PathItem.TYPE_DRIVE) {
                        ActivityLauncher.showPointRouteScheduleActivity(mContext, pathItem.getTo().getId(), route.getId());
                    }
                }
            });
        }

        /**
         * The first request for an id queries the database by external id, and the result is
         * stored even if it is null. Because containsKey is then true, that id is never queried
         * again.
         */
        private BusStop getBusStop(int busStopId) {
            if (mBusStopsHashMap.containsKey(busStopId)) {
                return mBusStopsHashMap.get(busStopId);

            } else {
                BusStop busStop = mDatabaseManager.getBusStopByExternalId(busStopId);

                mBusStopsHashMap.put(busStopId, busStop);
                return busStop;
            }
        }
    }

    /**
     * @brief RecyclerView.ViewHolder inner class for header item UI elements
     */
    private static class HeaderPathHolder
            extends RecyclerView.ViewHolder {
        private Context mContext;
        private ScheduleTimeHelper mTimeHelper;
        private ArrayList<RoutePath> mRoutePathArrayList;
        private OnRoutePathSelectedListener mOnRoutePathSelectedListener;


        public HeaderPathHolder(Context context, ScheduleTimeHelper timeHelper,
                                         View view, ArrayList<RoutePath> routePathArrayList) {
            super(view);

            mContext = context;
            mTimeHelper = timeHelper;
            mRoutePathArrayList = routePathArrayList;
        }

        public void setOnRoutePathSelectedListener(OnRoutePathSelectedListener onRoutePathSelectedListener) {
            mOnRoutePathSelectedListener = onRoutePathSelectedListener;
        }

        /**
         * The header shows the variant number, the start–end time range and the total duration,
         * all formatted by the shared ScheduleTimeHelper.
         */
        public void bind(final RoutePath routePath) {
            TextView variantOrderTextView = itemView.findViewById(R.id.ItemPathHeader_VariantOrderTextView);
            TextView timeIntervalTextView = itemView.findViewById(R.id.ItemPathHeader_TimeIntervalTextView);
            TextView durationTextView = itemView.findViewById(R.id.ItemPathHeader_DurationTextView);

            // indexOf on the shared list gives a 1-based variant number. The third path shows 3,
            // and a path not in the list shows 0.
            int orderNumber = mRoutePathArrayList.indexOf(routePath) + 1;
            variantOrderTextView.setText(mContext.getString(R.string.MapFragment_Variant) + " " + orderNumber);
            timeIntervalTextView.setText(mTimeHelper.timeToString(routePath.getStartTime()) + " – " +
                    mTimeHelper.timeToString(routePath.getEndTime()));
            durationTextView.setText(mTimeHelper.durationToString(routePath.getTimeDistance()));

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnRoutePathSelectedListener != null) {
                        // Passes the whole shared list along with the tapped path. With no
                        // listener set, taps are ignored.
                        mOnRoutePathSelectedListener.onPathTravelSelected(mRoutePathArrayList, routePath);
                    }
                }
            });
        }
    }
}
