/*
 * Shows the routes of one bus stop on two swipeable pages, each a StationDirectionFragment for one
 * route type. getInstance puts the stop's external id into the arguments, and onViewCreated reads
 * it back and loads the stop before it wires the pager and its page listener. curTabPosition is
 * shared state: the page listener writes it after swipes, and onTabSelected writes it before it
 * moves the pager.
 */
package com.norvofen.Activities.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import com.norvofen.Data.DatabaseManager;
import com.norvofen.Domain.BusStop;
import com.norvofen.R;

public class StationDirectionMainFragment extends Fragment implements ActionBar.TabListener {


    public static String EXTRA_BUS_STOP_EXTERNAL_ID = "EXTRA_BUS_STOP_EXTERNAL_ID";


    private ViewPager viewPager;
    private PagerTabStrip pagerTabStrip;
    private RoutesAdapter pageAdapter;
    private BusStop busStop;
    private int curTabPosition = 0;
    private int busStopId = 0;

    /**
     * Create the fragment through this factory so the id travels in the arguments Bundle, where
     * onViewCreated reads it back.
     */
    public static StationDirectionMainFragment getInstance(int busStopExternalId) {
        StationDirectionMainFragment result = new StationDirectionMainFragment();

        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_BUS_STOP_EXTERNAL_ID, busStopExternalId);
        result.setArguments(bundle);

        return result;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.station_direction_main_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A missing argument falls back to 0, and that 0 goes unchanged to the database lookup and
        // to both pages.
        busStopId = getArguments().getInt(StationDirectionMainFragment.EXTRA_BUS_STOP_EXTERNAL_ID, 0);
        busStop = DatabaseManager.getInstance(getActivity()).getBusStopByExternalId(busStopId);
        setUpControls(view);
        setUpHandlers();
    }

    private void setUpControls(View view) {
        viewPager = view.findViewById(R.id.StationDirectionsAct_ViewPager);
        pagerTabStrip = view.findViewById(R.id.StationDirectionsAct_TabStrip);

        // The pages are fragments nested inside this one, so they need the child fragment manager
        // to follow this fragment's lifecycle.
        pageAdapter = new RoutesAdapter(this.getChildFragmentManager());
        viewPager.setAdapter(pageAdapter);
        pagerTabStrip.setTabIndicatorColorResource(R.color.tab_strip_indicator);

        pageAdapter.notifyDataSetChanged();
    }


    private void setUpHandlers() {

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps curTabPosition matched to the page shown after a swipe. onTabSelected sets
                // the same field.
                curTabPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private class RoutesAdapter extends FragmentPagerAdapter {

        public RoutesAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Position 0 gives the route type 6 page and every other position gives type 7; with
            // getCount at 2 that other position is only 1. Both pages get the same busStopId.
            if (i == 0) {
                return StationDirectionFragment.getInstance(6, busStopId); //тип 6 = поселковый
            } else {
                return StationDirectionFragment.getInstance(7, busStopId); //тип 7 = междугородний
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the same order as getItem, so index 0 must stay the suburban page.
            if (position == 0) {
                return getString(R.string.StationDirectionsAct_Suburban);
            } else {
                return getString(R.string.StationDirectionsAct_Intercity);
            }
        }

        @Override
        public int getCount() {
            return 2;
        }

    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
        // The tab's tag must hold a page index as text, so tag "1" selects the second page. A
        // non-numeric tag throws NumberFormatException, and a null tag fails at toString.
        curTabPosition = Integer.parseInt(tab.getTag().toString());
        viewPager.setCurrentItem(curTabPosition);
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {

    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {

    }
}
