/*
 * Shows the route variants between two fixed bus stops as one sectioned list with a pinned header.
 * onCreate looks up both stops, asks PathHelper for the route paths and flattens every path's
 * items into pathItems, in path order. The inner adapter serves those flat items and maps each
 * flat position to a route section by summing the item counts of the paths before it. Each section
 * header reads "Маршрут" followed by the section's one-based number.
 */
package com.norvofen.Activities;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.foound.widget.AmazingAdapter;
import com.foound.widget.AmazingListView;
import com.norvofen.Data.DatabaseManager;
import com.norvofen.Data.ScheduleTimeHelper;
import com.norvofen.Domain.BusStop;
import com.norvofen.Path.PathHelper;
import com.norvofen.Path.PathItem;
import com.norvofen.Path.RoutePath;
import com.norvofen.R;

import java.util.ArrayList;

public class PathAct extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    PathHelper pathHelper;
    ArrayList<RoutePath> routePathList;
    /**
     * Flat list of all route paths' items; adapter positions index straight into it, so it must be
     * filled before the adapter is attached.
     */
    ArrayList<PathItem> pathItems = new ArrayList<>();
    ScheduleTimeHelper timeHelper = new ScheduleTimeHelper(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.path_act);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        pathHelper = new PathHelper(this, null);
        DatabaseManager databaseManager = DatabaseManager.getInstance(this);
        // The two endpoints are looked up by the fixed external ids 69 and 118.
        BusStop from = databaseManager.getBusStopByExternalId(69);
        BusStop to = databaseManager.getBusStopByExternalId(118);

        routePathList = pathHelper.getPath(from, to, null);
        for (RoutePath routePath : routePathList) {
            pathItems.addAll(routePath.getPathItems());
        }

        AmazingListView listView = findViewById(R.id.PathAct_ListView);

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with the list as parent for layout params but not attached; the list shows it
        // as the pinned section header.
        View view = inflater.inflate(R.layout.item_path_header, listView, false);
        listView.setPinnedHeaderView(view);

        PathAdapter pathAdapter = new PathAdapter();
        listView.setAdapter(pathAdapter);
    }

    private class PathAdapter extends AmazingAdapter {
        /**
         * Cached total item count, summed lazily on the first getCount call; it matches
         * pathItems.size(), e.g. paths of 3 and 2 items give 5. With no items it stays 0, so the
         * sum is redone on each call.
         */
        int count = 0;
        @Override
        public int getCount() {
            if (count <= 0) {
                for (RoutePath routePath : routePathList) {
                    count += routePath.getPathItems().size();
                }
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            return pathItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getAmazingView(int position, View convertView, ViewGroup parent) {
            View view = null;
            // Reuses a recycled row when the list supplies one and inflates a new item_path row
            // otherwise.
            if (convertView == null){
                view = getLayoutInflater().inflate(R.layout.item_path, null);
            } else {
                view = convertView;
            }

            TextView routeTV = view.findViewById(R.id.ItemPath_RouteTextView);
            TextView pointATV = view.findViewById(R.id.ItemPath_StartTimeTextView);
            TextView pointBTV = view.findViewById(R.id.ItemPath_EndTimeTextView);
            TextView placeATV = view.findViewById(R.id.ItemPath_StartRoutePointTextView);
            TextView placeBTV = view.findViewById(R.id.ItemPath_EndRoutePointTextView);

            PathItem pathItem = (PathItem) getItem(position);
            routeTV.setText(pathItem.getRouteName());
            // A zero time distance shows placeholder times instead of formatted start and end
            // times.
            if (pathItem.getTimeDistance() == 0){
                pointATV.setText("--:--");
                pointBTV.setText("--:--");
            } else {
                pointATV.setText(timeHelper.timeToString(pathItem.getStartTime()));
                pointBTV.setText(timeHelper.timeToString(pathItem.getEndTime()));
            }
            placeATV.setText(pathItem.getFrom().getName());
            placeBTV.setText(pathItem.getTo().getName());

            return view;
        }

        @Override
        protected void onNextPageRequested(int page) {

        }

        @Override
        protected void bindSectionHeader(View view, int position, boolean displaySectionHeader) {
            if (displaySectionHeader) {
                view.findViewById(R.id.ItemPathHeader_VariantOrderTextView).setVisibility(View.VISIBLE);
                TextView variantOrderTV = view.findViewById(R.id.ItemPathHeader_VariantOrderTextView);
                // Sections are zero-based, so the label adds one; with paths of 3 and 2 items,
                // position 4 is in section 1 and reads "Маршрут 2".
                variantOrderTV.setText("Маршрут " + (getSectionForPosition(position) + 1));

            } else {
                view.findViewById(R.id.ItemPathHeader_VariantOrderTextView).setVisibility(View.GONE);
            }
        }

        @Override
        public void configurePinnedHeader(View header, int position, int alpha) {
            // The cast requires the root of the pinned header layout to be a TextView.
            TextView headerTextView = (TextView)header;
            headerTextView.setText("Маршрут " + (getSectionForPosition(position) + 1));
        }

        @Override
        public int getPositionForSection(int section)
        {
            // Clamps the section into 0 to size - 1; with no paths the section becomes -1, the
            // loop never runs and 0 is returned.
            if (section < 0)
            {
                section = 0;
            }
            if (section >= routePathList.size())
            {
                section = routePathList.size() - 1;
            }

            // n is the index of the first item of route path i
            for (int i = 0, n = 0; i < routePathList.size(); n += routePathList.get(i).getPathItems().size(), i++)
            {
                // With paths of 3 and 2 items, section 1 returns 3, the first flat position of the
                // second path.
                if (section == i)
                {
                    return n;
                }
            }

            return 0;
        }

        @Override
        public int getSectionForPosition(int position)
        {
            for (int i = 0, n = 0; i < routePathList.size(); n += routePathList.get(i).getPathItems().size(), ++i)
            {
                // A position lies in path i when it falls between that path's first index n and n
                // plus its item count; positions past the total return -1.
                if (position >= n && position < n + (routePathList.get(i).getPathItems().size()))
                {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public Object[] getSections() {
            // The section objects are the RoutePath instances themselves, in list order.
            RoutePath[] sections = new RoutePath[routePathList.size()];
            for (int i = 0; i < sections.length; i++)
            {
                sections[i] = routePathList.get(i);
            }
            return sections;
        }
    }
}
