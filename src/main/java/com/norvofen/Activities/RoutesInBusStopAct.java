/*
 * Shows the routes passing one bus stop in three tabs (all, bus and trolleybus routes), each tab a
 * RouteTypeInBusStopFragment built for the stop's external id. onCreate loads the stop, creates
 * the fragments and hands them to a FragmentPagerAdapter linked to the tab layout, then logs an
 * analytics event with FlurryAgent. The sort menu item switches all three fragments between time
 * and name order together, and sortState decides the item's icon. The pager adapter reassigns the
 * fragment fields as pages are instantiated, so sort calls reach the fragments actually shown.
 */
package com.norvofen.Activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flurry.android.FlurryAgent;
import com.google.android.material.tabs.TabLayout;
import com.norvofen.Activities.Fragments.RouteTypeInBusStopFragment;
import com.norvofen.Data.DatabaseManager;
import com.norvofen.Domain.BusStop;
import com.norvofen.R;

import java.util.HashMap;
import java.util.Map;

public class RoutesInBusStopAct extends AppCompatActivity
{
    //-------------------- CONSTS ------------------------
    public static final String EXTRA_BUS_STOP_EXTERNAL_ID = "EXTRA_BUS_STOP_EXTERNAL_ID";

    private static final int ALL_TAG = 1;
    private static final int BUS_TAG = 2;
    private static final int TROLLEY_TAG = 3;

    //-------------------- UI ------------------------
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.RoutesInBusStopAct_ViewPager)
    ViewPager viewPager;

    RouteTypeInBusStopFragment allRoutesFragment;
    RouteTypeInBusStopFragment busRoutesFragment;
    RouteTypeInBusStopFragment trolleybusRoutesFragment;

    //-------------------- MODEL ------------------------
    BusStop busStop;
    /**
     * External id from the intent, 0 when the extra is absent; an id with no stored stop leaves
     * busStop null.
     */
    int busStopId;

    private final int SORT_BY_TIME  = 0;
    private final int SORT_BY_NUMBER = 1;
    /**
     * The order last chosen from the menu, time order at start; onPrepareOptionsMenu picks the
     * icon from it.
     */
    private int sortState = SORT_BY_TIME;

    //-------------------- METHODS ---------------

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.routes_in_busstop_act);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_gt);

        busStopId = getIntent().getIntExtra(EXTRA_BUS_STOP_EXTERNAL_ID, 0);
        busStop = DatabaseManager.getInstance(this).getBusStopByExternalId(busStopId);

        // The three tabs get the same stop id and differ only in the route type constant.
        allRoutesFragment = RouteTypeInBusStopFragment.newInstance(busStopId, RouteTypeInBusStopFragment.ALL_ROUTES);
        busRoutesFragment = RouteTypeInBusStopFragment.newInstance(busStopId, RouteTypeInBusStopFragment.BUS_ROUTE);
        trolleybusRoutesFragment = RouteTypeInBusStopFragment.newInstance(busStopId, RouteTypeInBusStopFragment.TROLLEY_ROUTE);

        FragmentPagerAdapter pagerAdapter = new RouteTypePageAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates one tab per page and takes its label from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        setUpTitle();

        Map<String, String> params = new HashMap<>();
        // The id is always logged, and the name with the description in brackets is added only
        // when the stop was found.
        params.put("busStopId", String.valueOf(busStopId));
        // As in setUpTitle, an id with no stored stop is tolerated.
        if (busStop != null)
            params.put("BusStopName", busStop.getName() + " [" + busStop.getDescription() + "]");

        FlurryAgent.logEvent("RoutesInBusStopActivityStarted", params);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // The analytics session is opened in onStart and closed in onStop, so it spans the time
        // the screen is visible.
        FlurryAgent.onStartSession(this, "FLURRY_API_KEY");
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.routes_in_bus_sop_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        super.onPrepareOptionsMenu(menu);
        MenuItem menuItem = menu.findItem(R.id.RoutesInBusStopAct_Menu_Sort);
        // The icon is chosen from sortState; the invalidateOptionsMenu call after each toggle
        // makes this method run again.
        if (sortState == SORT_BY_TIME)
        {
            menuItem.setIcon(R.drawable.ic_sort_n);
        } else
        {
            menuItem.setIcon(R.drawable.ic_sort_az);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                return true;
            case R.id.RoutesInBusStopAct_Menu_Sort:
                // Each toggle sorts all three fragments, so every tab uses the same order, and
                // then flips sortState to match.
                if (sortState == SORT_BY_TIME)
                {
                    allRoutesFragment.sortByName();
                    busRoutesFragment.sortByName();
                    trolleybusRoutesFragment.sortByName();
                    sortState = SORT_BY_NUMBER;
                } else
                {
                    allRoutesFragment.sortByTime();
                    busRoutesFragment.sortByTime();
                    trolleybusRoutesFragment.sortByTime();
                    sortState = SORT_BY_TIME;
                }
                invalidateOptionsMenu();
                return super.onOptionsItemSelected(item);
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void setUpTitle()
    {
        // If the stop wasn't found, the toolbar keeps its default title.
        if (busStop != null)
        {
            LayoutInflater mInflater = getLayoutInflater();
            LinearLayout mCustomView = (LinearLayout) mInflater.inflate(R.layout.actionbar_busstop, null);
            TextView titleTextView = mCustomView.findViewById(R.id.ActionBar_Title1);
            TextView subtitleTextView = mCustomView.findViewById(R.id.ActionBar_Title2);

            // An empty description hides the subtitle view instead of leaving a blank second line.
            if (!TextUtils.isEmpty(busStop.getDescription()))
            {
                titleTextView.setText(busStop.getName());
                subtitleTextView.setText(busStop.getDescription());
            } else
            {
                titleTextView.setText(busStop.getName());
                subtitleTextView.setText("");
                subtitleTextView.setVisibility(View.GONE);
            }
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setCustomView(mCustomView);
        }
    }

    //-------------------- Nested Classes ------------------------
    private class RouteTypePageAdapter extends FragmentPagerAdapter
    {
        public RouteTypePageAdapter(FragmentManager fm)
        {
            super(fm);
        }

        /**
         * After the activity is recreated, the pager shows the fragments that the FragmentManager
         * restored, not the new ones from onCreate; the fields are pointed at the ones shown, so
         * that sorting reaches them.
         */
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position)
        {
            RouteTypeInBusStopFragment fragment = (RouteTypeInBusStopFragment) super.instantiateItem(container, position);
            switch (position)
            {
                case 0:
                    allRoutesFragment = fragment;
                    break;
                case 1:
                    busRoutesFragment = fragment;
                    break;
                case 2:
                    trolleybusRoutesFragment = fragment;
                    break;
            }
            return fragment;
        }

        @Override
        public Fragment getItem(int position)
        {
            // Until instantiateItem runs, returns the fragments built in onCreate; positions 0 to
            // 2 match getPageTitle.
            switch (position)
            {
                case 0:
                    return allRoutesFragment;
                case 1:
                    return busRoutesFragment;
                case 2:
                    return trolleybusRoutesFragment;

                default:
                    return null;
            }
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            switch (position)
            {
                case 0:
                    return getString(R.string.RoutesInBusStopAct_All);
                case 1:
                    return getString(R.string.RoutesInBusStopAct_Bus);
                case 2:
                    return getString(R.string.RoutesInBusStopAct_Trolleybus);

                default:
                    return null;
            }
        }

        @Override
        public int getCount()
        {
            // Must match the three positions handled in getItem, getPageTitle and instantiateItem.
            return 3;
        }
    }

}
