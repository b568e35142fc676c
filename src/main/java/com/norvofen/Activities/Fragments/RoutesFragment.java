/*
 * Shows the routes of one route type, optionally only favorites, sorted by number, in a
 * RecyclerView. The layout is a five-column grid or a list, depending on a stored preference. On
 * each start the fragment registers for the update-finished broadcast and for preference changes,
 * then runs LoadDataTask. That task queries DatabaseManager off the UI thread and then replaces
 * the shared routes list that the inner Adapter reads. A finished update reruns the load, and a
 * change to the grid preference rebuilds the layout manager and the adapter. Rows open the route's
 * points screen, and list rows also toggle the favorite flag, saving it and backing up favorites.
 */
package com.norvofen.Activities.Fragments;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.j256.ormlite.dao.CloseableIterator;
import com.norvofen.Activities.MainMenuActivity;
import com.norvofen.ActivityLauncher;
import com.norvofen.Data.DatabaseManager;
import com.norvofen.Data.Preferences;
import com.norvofen.Domain.Route;
import com.norvofen.Domain.RouteDirection;
import com.norvofen.R;
import com.norvofen.UI.RouteByNumberComparator;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RoutesFragment extends Fragment {
    private static final String EXTRA_ROUTE_TYPE = "EXTRA_ROUTE_TYPE";
    private static final String EXTRA_IS_FAVORITES_ONLY = "EXTRA_IS_FAVORITES_ONLY";

    private TextView emptyView;
    private DatabaseManager databaseManager;

    private int routeType;
    boolean isFavoritesOnly;

    private RecyclerView recyclerView;

    /**
     * Shared by Adapter and LoadDataTask. It is replaced only in onPostExecute and shrunk only in
     * deleteFromFavorites, and both notify the adapter afterward.
     */
    private ArrayList<Route> routes = new ArrayList<>();
    private LoadDataTask loadDataTask;
    boolean isTaskRunning;
    private IntentFilter updateCompletedIntentFilter = new IntentFilter(MainMenuActivity.ACTION_UPDATE_FINISHED);
    /**
     * Registered only between onStart and onStop, so an update that finishes while the fragment is
     * stopped triggers no load here; the load in onStart covers it instead.
     */
    private BroadcastReceiver updateCompletedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each finished-update broadcast starts a new load. onPostExecute empties the list
            // before filling it, so the reload replaces it rather than appending.
            loadDataTask = new LoadDataTask();
            loadDataTask.execute();
        }
    };

    /**
     * Kept in a field because SharedPreferences holds its listeners by weak reference. Only the
     * grid-view key triggers a rebuild.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener = (sharedPreferences, key) -> {
        if (key.equals(Preferences.IS_ROUTES_VIEW_GRID_PROP)) {
            onViewTypeChanged();
        }
    };

    /**
     * The arguments go into a bundle that onCreate reads back. A missing favorites flag is read as
     * false there.
     */
    public static RoutesFragment getInstance(int routeType, boolean isFavoritesOnly) {
        RoutesFragment routesFragment = new RoutesFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_ROUTE_TYPE, routeType);
        bundle.putBoolean(EXTRA_IS_FAVORITES_ONLY, isFavoritesOnly);
        routesFragment.setArguments(bundle);
        return routesFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        routeType = getArguments().getInt(EXTRA_ROUTE_TYPE);
        isFavoritesOnly = getArguments().getBoolean(EXTRA_IS_FAVORITES_ONLY, false);
        databaseManager = DatabaseManager.getInstance(getContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        // The receiver, the preference listener and a fresh load are all tied to start, so changes
        // made on other screens appear when the user returns.
        getActivity().registerReceiver(updateCompletedReceiver, updateCompletedIntentFilter);
        PreferenceManager.getDefaultSharedPreferences(requireContext()).registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);

        loadDataTask = new LoadDataTask();
        loadDataTask.execute();
    }

    @Override
    public void onStop() {
        super.onStop();
        getActivity().unregisterReceiver(updateCompletedReceiver);
        PreferenceManager.getDefaultSharedPreferences(requireContext()).unregisterOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.routes_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpControls(view);
    }

    /**
     * The adapter is replaced along with the layout manager because onCreateViewHolder chooses the
     * holder class from the preference when each holder is created. Holders built for the old mode
     * would otherwise keep their old layout. The column count of 5 matches setUpControls.
     */
    public void onViewTypeChanged() {
        Log.d("aaaa", "onViewTypeChanged");
        if (isRoutesViewTypeGrid()) {
            recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 5));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        }
        recyclerView.setAdapter(new Adapter());
    }

    private boolean isRoutesViewTypeGrid() {
        return Preferences.isRoutesViewGrid(requireContext());
    }

    /**
     * The loading message stays visible until the first LoadDataTask result either replaces it
     * with the empty-list text or hides it. The adapter starts on the routes list, which may still
     * be empty.
     */
    private void setUpControls(View view) {
        emptyView = view.findViewById(android.R.id.empty);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setText(R.string.UpdateSchedule_Message_LoadingRoutes);

        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setAdapter(new Adapter());
        if (isRoutesViewTypeGrid()) {
            recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 5));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        }
    }

    private class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The preference is read on each holder creation. This relies on onViewTypeChanged
            // installing a fresh adapter, so one adapter never mixes grid and list holders.
            if (isRoutesViewTypeGrid()) {
                View v = layoutInflater.inflate(R.layout.item_route_name_grid, parent, false);
                return new GridViewHolder(v);
            } else {
                View v = layoutInflater.inflate(R.layout.item_route_name, parent, false);
                return new ListViewHolder(v);
            }
        }

        @Override
        public void onBindViewHolder(Adapter.ViewHolder holder, int position) {
            Route route = routes.get(position);
            holder.bind(route);
        }

        @Override
        public int getItemCount() {
            return routes.size();
        }

        /**
         * A shared base lets onBindViewHolder bind either layout without checking the mode.
         */
        private abstract class ViewHolder extends RecyclerView.ViewHolder {

            public ViewHolder(View itemView) {
                super(itemView);
            }

            public abstract void bind(Route route);
        }

        private class ListViewHolder extends ViewHolder {
            private TextView routeTextView;
            private ImageView favoritesImageView;
            private TextView directionNameTextView;

            public ListViewHolder(View itemView) {
                super(itemView);
                routeTextView = itemView.findViewById(R.id.ItemRouteName_RouteNumber);
                favoritesImageView = itemView.findViewById(R.id.ItemRouteName_FavoriteImageView);
                directionNameTextView = itemView.findViewById(R.id.ItemRouteName_DirectionName);
            }

            /**
             * The click listener is reset on every bind because holders are recycled and the
             * captured route changes with the position.
             */
            public void bind(Route route) {
                itemView.setOnClickListener(view -> ActivityLauncher.showRoutePointActivity(getActivity(), route.getId()));

                routeTextView.setText(route.getName());

                int directionNameCount = route.getRouteDirections().size();
                boolean isDirectionChanged = false;
                if (directionNameCount > 0) {
                    // The direction name comes from the first element of the route's direction
                    // collection, read through a closeable iterator. The finally block closes the
                    // iterator even when first() throws SQLException.
                    CloseableIterator<RouteDirection> iterator = route.getRouteDirections().closeableIterator();
                    try {
                        RouteDirection routeDirection = iterator.first();
                        if (routeDirection != null) {
                            String routeDirectionName = routeDirection.getName();
                            directionNameTextView.setText(routeDirectionName);
                            isDirectionChanged = true;
                        }
                    } catch (SQLException ex) {
                        Log.e("BusSchedule", "RoutesFragmentAdapter error", ex);
                    } finally {
                        iterator.closeQuietly();
                    }
                }

                // Clearing the text when no direction was found keeps a recycled row from showing
                // the previous route's direction.
                if (!isDirectionChanged)
                    directionNameTextView.setText("");

                if (route.isFavorite())
                    favoritesImageView.setImageResource(R.drawable.ic_star_check);
                else
                    favoritesImageView.setImageResource(R.drawable.ic_star_uncheck);
                // Only list rows offer the favorite toggle; grid rows show favorite state through
                // the border background alone.
                favoritesImageView.setOnClickListener(view -> onIsFavoriteClicked(route));
            }
        }


        private class GridViewHolder extends ViewHolder {
            private TextView routeTextView;

            public GridViewHolder(View itemView) {
                super(itemView);
                routeTextView = itemView.findViewById(R.id.ItemRouteName_RouteNumber);
            }

            public void bind(Route route) {
                itemView.setOnClickListener(view -> ActivityLauncher.showRoutePointActivity(getActivity(), route.getId()));

                routeTextView.setText(route.getName());
                if (route.isFavorite())
                    routeTextView.setBackgroundResource(R.drawable.route_number_border_favorite);
                else
                    routeTextView.setBackgroundResource(R.drawable.route_number_border);
            }
        }
    }

    /**
     * Adding a favorite happens at once, while removing one goes through a yes/no dialog that
     * calls deleteFromFavorites. Both paths update the route and then back up the favorites. The
     * whole adapter is notified so the star redraws.
     */
    private void onIsFavoriteClicked(Route route) {
        if (!route.isFavorite()) {
            route.setFavorite(true);
            DatabaseManager.getInstance(getActivity()).updateRoute(route);
            DatabaseManager.getInstance(getActivity()).backUpFavouriteRoutes(getActivity());

            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null)
                adapter.notifyDataSetChanged();

        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getActivity().getTitle());
            builder.setMessage(getString(R.string.RoutesAct_Message_DeleteFromFavorites, route.getName()));
            builder.setPositiveButton(R.string.Yes, (dialog, which) -> deleteFromFavorites(route));
            builder.setNegativeButton(R.string.No, (dialog, which) -> dialog.dismiss());
            builder.show();
        }
    }

    private void deleteFromFavorites(Route route) {
        route.setFavorite(false);
        DatabaseManager.getInstance(getActivity()).updateRoute(route);
        DatabaseManager.getInstance(getActivity()).backUpFavouriteRoutes(getActivity());

        // The route leaves the list only in favorites-only mode. Otherwise it stays, and the
        // rebind shows the unchecked star.
        if (routes.contains(route) && isFavoritesOnly)
            routes.remove(route);

        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * doInBackground queries and sorts off the UI thread, and onPostExecute clears and refills
     * routes on it. The shared list is only touched on the UI thread, and the adapter is notified
     * in the same step, so overlapping loads each replace the list.
     */
    private class LoadDataTask extends AsyncTask<Void, Void, List<Route>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            isTaskRunning = true;
        }

        @Override
        protected List<Route> doInBackground(Void... voids) {
            // routeType and isFavoritesOnly are assigned only in onCreate, so this background read
            // sees the values set when the fragment was created.
            List<Route> dbRoutes = databaseManager.getRoutes(routeType, isFavoritesOnly);
            Collections.sort(dbRoutes, new RouteByNumberComparator());

            return dbRoutes;
        }

        @Override
        protected void onPostExecute(List<Route> databaseRoutes) {
            super.onPostExecute(databaseRoutes);

            isTaskRunning = false;

            // Clearing and then adding replaces the contents while keeping the same list object
            // that the adapter reads.
            routes.clear();
            routes.addAll(databaseRoutes);

            // An empty result swaps the loading message for the empty-list message instead of
            // hiding the view.
            if (databaseRoutes.size() == 0) {
                emptyView.setText(R.string.ListIsEmpty);
                emptyView.setVisibility(View.VISIBLE);
            } else
                emptyView.setVisibility(View.GONE);

            // Whichever adapter onViewTypeChanged last installed is the one notified, so all
            // visible rows redraw from the new list.
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        protected void onCancelled(List<Route> routes) {
            super.onCancelled(routes);
            // A cancelled load leaves routes as they were and only resets the running flag.
            isTaskRunning = false;
        }
    }
}
