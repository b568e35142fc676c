/*
 * Shows the schedule of one route at one stop, with one swipeable page per weekday group. onCreate
 * reads the point and route ids from the intent and loads the route, route point, bus stop,
 * direction type and sorted weekday keys from DatabaseManager. The sorted workDaysList sets the
 * page order: the pager adapter, the tab titles and the today-selection all index into it, so it
 * must be filled before setUpControls and setUpTabs run. A right-hand drawer stays locked closed
 * and opens only through setCurrentTrip, which shows the given trip's stops in rvTrip.
 */
package com.norvofen.Activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flurry.android.FlurryAgent;
import com.google.android.material.tabs.TabLayout;
import com.norvofen.Activities.Fragments.ScheduleFragment;
import com.norvofen.Adapters.TripAdapter;
import com.norvofen.Data.DatabaseManager;
import com.norvofen.Data.ScheduleTimeHelper;
import com.norvofen.Domain.BusStop;
import com.norvofen.Domain.Route;
import com.norvofen.Domain.RoutePoint;
import com.norvofen.Domain.Trip;
import com.norvofen.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PointRouteScheduleActivity extends AppCompatActivity implements ActionBar.TabListener {

    /**
     * These are the intent extra keys; a missing extra yields -1, which is passed straight to the
     * database lookups.
     */
    public static final String EXTRA_POINT_ID = "EXTRA_POINT_ID";
    public static final String EXTRA_ROUTE_ID = "EXTRA_ROUTE_ID";

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tvRouteDirection) TextView tvRouteDirection;
    @BindView(R.id.PointRouteScheduleAct_ViewPager) ViewPager viewPager;
    @BindView(R.id.tabLayout) TabLayout tabLayout;
    @BindView(R.id.rvTrip) RecyclerView rvTrip;
    @BindView(R.id.drawerLayout) DrawerLayout mDrawerLayout;
    /**
     * Created in onCreate before setUpControls attaches it to rvTrip; setCurrentTrip also checks
     * it for null.
     */
    private TripAdapter mTripAdapter;

    //Database objects
    private Route route;
    private BusStop generalBusStop;
    private RoutePoint generalRoutePoint;
    private int routeDirectionType;


    /**
     * Position i in this list is page i of the pager, so getItem, getPageTitle and both indexOf
     * conversions depend on the list keeping its order after sorting.
     */
    private List<String> workDaysList = new ArrayList<>();
    private ScheduleTimeHelper timeHelper;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.point_route_schedule);

        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        int pointId = getIntent().getIntExtra(EXTRA_POINT_ID, -1);
        int routeId = getIntent().getIntExtra(EXTRA_ROUTE_ID, -1);

        timeHelper = new ScheduleTimeHelper(this);


        //Load data from DB
        DatabaseManager databaseManager = DatabaseManager.getInstance(this);
        route = databaseManager.getRouteById(routeId);
        generalRoutePoint = databaseManager.getRoutePointById(pointId);
        // The point's bus stop id is looked up as an external id, and the result can be null,
        // which setUpTitle checks before reading the description.
        generalBusStop = databaseManager.getBusStopByExternalId(generalRoutePoint.getBusStopId());
        // A point without a direction keeps direction type 0, and setUpControls leaves its line empty.
        if (generalRoutePoint.getRouteDirection() != null)
            routeDirectionType = generalRoutePoint.getRouteDirection().getDirectionType();
        // These are the weekday keys that have trips for this route at this stop, and each key
        // becomes one page.
        workDaysList = databaseManager.getWeekDays(routeId, generalRoutePoint.getBusStopId());

        // Sorting fixes the tab order before the adapter is attached in setUpControls.
        Collections.sort(workDaysList);
        mTripAdapter = new TripAdapter(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_gt);

        // The order matters: setUpControls sets the pager adapter first, and setUpTabs then links
        // tabLayout to it and jumps to today's page.
        setUpTitle();
        setUpControls();
        setUpHandlers();
        setUpTabs();

        //-----------------------------//
        //       FLURRY LOG EVENTS     //
        //-----------------------------//
        Map<String, String> parameters = new HashMap<>();
        // The route and point names are attached to the analytics event.
        parameters.put("RouteName", route.getName());
        parameters.put("RoutePoint", generalRoutePoint.getName());
        FlurryAgent.logEvent("ScheduleActivityStarted", parameters);
    }

    public void setCurrentTrip(Trip trip){
        if(trip != null && mTripAdapter != null) {
            // The trip and this point's id are handed to the adapter, and the drawer is then
            // opened from code; the locked-closed mode only stops the user from swiping it open.
            mTripAdapter.setTrip(trip, generalRoutePoint.getId());
            mDrawerLayout.openDrawer(Gravity.RIGHT);
        }
    }

    private void setUpControls() {
        viewPager.setAdapter(new SchedulePageAdapter(getSupportFragmentManager()));

        String directionName = "";
        if (route != null && generalRoutePoint != null && generalRoutePoint.getRouteDirection() != null) {
            // The direction line is the route name with its type, a space, and the direction name,
            // and it stays empty when any part is missing.
            directionName = route.getNameWithRouteType() + " " + generalRoutePoint.getRouteDirection().getName();
        }
        tvRouteDirection.setText(directionName);

        // The trip list's header row gets fixed column captions for time, stop and duration.
        View header = findViewById(R.id.tripHeader);
        TextView tvTime = header.findViewById(R.id.tvTime);
        TextView tvBusStop = header.findViewById(R.id.tvBusStop);
        TextView tvDuration = header.findViewById(R.id.tvDuration);

        tvTime.setText(R.string.PointRouteScheduleAct_Time);
        tvBusStop.setText(R.string.PointRouteScheduleAct_BusStop);
        tvDuration.setText(R.string.PointRouteScheduleAct_Duration);

        rvTrip.setLayoutManager(new LinearLayoutManager(this));
        rvTrip.setAdapter(mTripAdapter);

        // Locked closed, the drawer cannot be swiped open, so setCurrentTrip is the only way to
        // open it.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    private void setUpTabs(){
        tabLayout.setupWithViewPager(viewPager);
        // The helper picks the entries of workDaysList that apply today; the first one is turned
        // back into a page index through indexOf on the sorted list.
        ArrayList<String> selectedWeekDays = timeHelper.getScheduleForToday(workDaysList);
        if(selectedWeekDays.size() > 0) {
            String weekDay = selectedWeekDays.get(0);
            int todayPosition = workDaysList.indexOf(weekDay);  //convert weekDay to list cell ID
            viewPager.setCurrentItem(todayPosition);
        }
    }

    private void setUpTitle(){
        LinearLayout mActionBar;
        LayoutInflater mInflater = getLayoutInflater();
        // The custom view is inflated without a parent and then replaces the standard title in the
        // action bar.
        mActionBar = (LinearLayout) mInflater.inflate(R.layout.actionbar_custom_view, null);

        TextView tvTitle = mActionBar.findViewById(R.id.ActionBar_Title1);
        TextView tvTitleBusStop = mActionBar.findViewById(R.id.ActionBar_Title2);
        TextView tvSubtitle = mActionBar.findViewById(R.id.ActionBar_SubTitle);

        // The title is the route type name and route name, separated by two spaces and followed by
        // a " | " separator, and the stop name follows in the second view.
        tvTitle.setText(route.getRouteTypeName() + "  " + route.getName() + "  |  ");
        tvTitleBusStop.setText(getString(R.string.PointRouteScheduleAct_BusStopName, generalRoutePoint.getName()));

        // The subtitle row is hidden when there is no bus stop or its description is empty.
        if(generalBusStop != null && !TextUtils.isEmpty(generalBusStop.getDescription())) {
            tvSubtitle.setText(generalBusStop.getDescription());
            tvSubtitle.setVisibility(View.VISIBLE);
        } else {
            tvSubtitle.setVisibility(View.GONE);
        }

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(mActionBar);
    }

    private void setUpHandlers() {
        mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Re-locking after each close restores the locked-closed state once the drawer has
                // been shown.
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // Up here only finishes, returning to whichever screen started this one.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        String weekDay = (String) tab.getTag();
        // The tab's tag is treated as a weekday key and mapped to its page position in the sorted
        // list.
        int tabID = workDaysList.indexOf(weekDay);  //convert weekDay to list cell ID
        viewPager.setCurrentItem(tabID);
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }




    //--------------------------------------------------------------------------------------------//
    //                                       PageAdapter                                          //
    //--------------------------------------------------------------------------------------------//
    private class SchedulePageAdapter extends FragmentPagerAdapter {

        public SchedulePageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Each page's fragment gets the stop, the route, the direction type and the weekday
            // key at that position.
            return ScheduleFragment.newInstance(
                    generalRoutePoint.getBusStopId(),
                    route.getId(),
                    routeDirectionType,
                    workDaysList.get(i));
        }

        @Override
        public int getCount() {
            return workDaysList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return timeHelper.getWeekDaysNames(workDaysList.get(position));
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the item id, which FragmentPagerAdapter uses to find an
            // existing fragment before calling getItem again.
            return position;
        }
    }

}
