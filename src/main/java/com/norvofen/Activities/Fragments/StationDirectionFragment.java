/*
 * Lists the route directions that serve one station for one route type, keeping only direction
 * type 0 and ordering the results by name. onCreate reads the arguments, creates the adapter and
 * starts LoadDataTask, which queries the database off the main thread and moves the results into
 * routeDirections, the list StationRouteAdapter reads. Tapping a row whose route type is 6 or 7
 * looks up the route point at this station and opens its schedule. Each row's star toggles the
 * route's favourite flag, adding at once but asking before removal, and then saves the route and
 * backs up the favourites.
 */
package com.norvofen.Activities.Fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.ListFragment;

import com.norvofen.ActivityLauncher;
import com.norvofen.Data.DatabaseManager;
import com.norvofen.Domain.Route;
import com.norvofen.Domain.RouteDirection;
import com.norvofen.Domain.RoutePoint;
import com.norvofen.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class StationDirectionFragment extends ListFragment {
    /**
     * Shared by the adapter and LoadDataTask; it is changed only in onPostExecute on the main
     * thread, followed by notifyDataSetChanged.
     */
    private ArrayList<RouteDirection> routeDirections = new ArrayList<>();

    private int routeType;
    private int stationId;

    BaseAdapter adapter;

    /**
     * Stores the route type and station id under the keys that onCreate reads, so they survive
     * recreation of the fragment.
     */
    public static StationDirectionFragment getInstance(int routeType, int stationId) {

        Bundle bundle = new Bundle();
        bundle.putInt("routeType", routeType);
        bundle.putInt("stationId", stationId);

        StationDirectionFragment fragment = new StationDirectionFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        routeType = getArguments().getInt("routeType");
        stationId = getArguments().getInt("stationId");

        // The adapter is created before the task starts, so onPostExecute finds it set even when
        // loading finishes before the view exists.
        adapter = new StationRouteAdapter();

        // Loading starts before the view exists; setUpControls later attaches this same adapter,
        // so the results appear whenever they arrive.
        new LoadDataTask().execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.routes_fragment, null);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setUpControls(view);
    }

    private void setUpControls(View view) {
        TextView emptyTextView = view.findViewById(android.R.id.empty);
        // The empty view shows while routeDirections is empty, including before the load
        // completes.
        getListView().setEmptyView(emptyTextView);

        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RouteDirection direction = (RouteDirection) adapter.getItem(position);

                Route route = direction.getRoute();

                // Only route types 6 and 7 open a station schedule; taps on rows of other types do
                // nothing.
                switch (route.getRouteType()) {
                    case 6:
                    case 7:
                        // The route point is looked up for the tapped direction at this fragment's
                        // station.
                        RoutePoint rp = DatabaseManager.getInstance(getActivity())
                                .getRoutePoint(direction, stationId);

                        ActivityLauncher.showStationSchedule(getActivity(), rp);
                        break;
                }
            }
        });

        setListAdapter(adapter);
    }

    /**
     * View holder: the three child views are found once per inflated row and kept in the row's tag
     * for reuse.
     */
    private static class Holder {
        public TextView routeTextView;
        public TextView directionNameTextView;
        public ImageView favoritesImageView;
    }

    private class StationRouteAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return routeDirections.size();
        }

        @Override
        public RouteDirection getItem(int position) {
            return routeDirections.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Keeps only the text after the last space, so "Route 12 Center" becomes "Center". A name
         * with no space (pos -1) or whose only space is the first character (pos 0) is returned
         * whole, and a trailing space yields an empty string.
         */
        private String getDirectionName(String name) {
            int pos = name.lastIndexOf(" ");

            if (pos > 0) {
                name = name.substring(pos + 1);
            }

            return name;
        }

        @NonNull
        @Override
        public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
            Holder holder;

            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.item_route_name, null);

                holder = new Holder();
                convertView.setTag(holder);

                holder.routeTextView = convertView.findViewById(R.id.ItemRouteName_RouteNumber);
                holder.favoritesImageView = convertView.findViewById(R.id.ItemRouteName_FavoriteImageView);
                holder.directionNameTextView = convertView.findViewById(R.id.ItemRouteName_DirectionName);
            } else {
                holder = (Holder) convertView.getTag();
            }

            RouteDirection direction = getItem(position);

            // The route number view is hidden in every row, so only the shortened direction name
            // is shown.
            holder.routeTextView.setVisibility(View.GONE);
            holder.directionNameTextView.setText(getDirectionName(direction.getName()));

            if (direction.getRoute().isFavorite()) {
                holder.favoritesImageView.setImageResource(R.drawable.ic_star_check);
            } else {
                holder.favoritesImageView.setImageResource(R.drawable.ic_star_uncheck);
            }

            // The listener is replaced on every bind, so a recycled row's star acts on the
            // position the row currently shows.
            holder.favoritesImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onIsFavoriteClicked(position);
                }
            });

            return convertView;
        }
    }

    /**
     * Adding a favourite happens at once; removing one goes through a yes/no dialog that leads to
     * deleteFromFavorites. Both paths save the route, back up the favourites and refresh the list
     * so the star icon changes.
     */
    private void onIsFavoriteClicked(int position) {
        RouteDirection direction = (RouteDirection) adapter.getItem(position);

        final Route route = direction.getRoute();

        if (!route.isFavorite()) {
            route.setFavorite(true);

            DatabaseManager.getInstance(getActivity()).updateRoute(route);
            DatabaseManager.getInstance(getActivity()).backUpFavouriteRoutes(getActivity());

            adapter.notifyDataSetChanged();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getActivity().getTitle());
            // The confirmation message is formatted with the route's name.
            builder.setMessage(getString(R.string.RoutesAct_Message_DeleteFromFavorites, route.getName()));

            builder.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    deleteFromFavorites(route);
                }
            });

            builder.setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            builder.show();
        }
    }

    /**
     * Does the same as the add path but clears the flag; it runs only when the dialog's Yes button
     * is pressed.
     */
    private void deleteFromFavorites(Route route) {
        route.setFavorite(false);
        DatabaseManager.getInstance(getActivity()).updateRoute(route);
        DatabaseManager.getInstance(getActivity()).backUpFavouriteRoutes(getActivity());

        adapter.notifyDataSetChanged();
    }

    private class LoadDataTask extends AsyncTask<Void, Void, ArrayList<RouteDirection>> {
        /**
         * Set when the task is constructed in onCreate, on the main thread, while getActivity()
         * returns the host.
         */
        private DatabaseManager mDatabaseManager = DatabaseManager.getInstance(getActivity());

        @Override
        protected ArrayList<RouteDirection> doInBackground(Void... params) {
            // The list the adapter shows is replaced only on the main thread, in onPostExecute.
            ArrayList<RouteDirection> loaded = new ArrayList<>();

            List<RouteDirection> directions = mDatabaseManager.getRouteDirections(routeType, stationId);
            for (RouteDirection direction : directions) {
                // Only directions whose direction type is 0 are kept from the query result.
                if (direction.getDirectionType() == 0) {
                    loaded.add(direction);
                }
            }

            // Sorts by the full name with String.compareTo, which is case-sensitive, so the order
            // follows the full names rather than the shortened text the rows display.
            Collections.sort(loaded, new Comparator<RouteDirection>() {
                @Override
                public int compare(RouteDirection o1, RouteDirection o2) {
                    return o1.getName().compareTo(o2.getName());
                }
            });

            return loaded;
        }

        @Override
        protected void onPostExecute(ArrayList<RouteDirection> loaded) {
            super.onPostExecute(loaded);
            // Clearing and then refilling keeps the same list instance that the adapter reads.
            routeDirections.clear();
            routeDirections.addAll(loaded);

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
