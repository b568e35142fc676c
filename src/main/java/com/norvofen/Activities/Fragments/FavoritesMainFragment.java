/*
 * Shows favorite bus routes, favorite trolleybus routes and favorite bus stops as three pages of a
 * pager, and remembers which page was open. onViewCreated sets the adapter, binds the host's tab
 * strip when the host is MainMenuActivity, and jumps to the saved page. It then builds the three
 * page fragments that the adapter hands out. onPause stores the current page index in the
 * activity's private preferences, and getCurrentTab reads it back the next time the view is
 * created.
 */
package com.norvofen.Activities.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norvofen.Activities.MainMenuActivity;
import com.norvofen.R;

public class FavoritesMainFragment extends Fragment {
    /**
     * Preference key for the last open page index. getPreferences makes it private to the host
     * activity.
     */
    private static final String PROP_CURRENT_TAB = "PROP_CURRENT_TAB";

    BusStopFragment busStopFragment;
    RoutesFragment favoriteBusRoutesFragment;
    RoutesFragment favoriteTrolleybusRoutesFragment;
    ViewPager viewPager;

    private FavoritesPageAdapter fragmentAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_view_pager, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = view.findViewById(R.id.viewPager);

        fragmentAdapter = new FavoritesPageAdapter(getChildFragmentManager());
        viewPager.setAdapter(fragmentAdapter);

        if (getActivity() instanceof MainMenuActivity) {
            TabLayout tabLayout = ((MainMenuActivity) getActivity()).getTabLayout();
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.setVisibility(View.VISIBLE);
        }

        viewPager.setCurrentItem(getCurrentTab());

        // The same 0 and 1 type codes that BusTrolleybusFragment uses for bus and trolleybus, here
        // passed with true.
        favoriteBusRoutesFragment = RoutesFragment.getInstance(0, true);
        favoriteTrolleybusRoutesFragment = RoutesFragment.getInstance(1, true);
        busStopFragment = BusStopFragment.getInstance(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saved on every pause so that the next onViewCreated reopens this page.
        saveCurrentTab(viewPager.getCurrentItem());
    }

    private int getCurrentTab() {
        // Defaults to 0 when nothing was saved. An index at or past the page count is cut to the
        // last page, so a stored 5 becomes 2.
        int currentTabIndex = getActivity().getPreferences(Context.MODE_PRIVATE).getInt(PROP_CURRENT_TAB, 0);
        return currentTabIndex >= fragmentAdapter.getCount() ? fragmentAdapter.getCount() - 1 : currentTabIndex;
    }

    private void saveCurrentTab(int index) {
        // commit writes the value synchronously before it returns.
        getActivity().getPreferences(Context.MODE_PRIVATE)
                .edit()
                .putInt(PROP_CURRENT_TAB, index)
                .commit();
    }

    private class FavoritesPageAdapter extends FragmentPagerAdapter {

        public FavoritesPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragments built in onViewCreated. Any position outside 0 to 2 gives
            // null.
            switch (position) {
                case 0: return favoriteBusRoutesFragment;
                case 1: return favoriteTrolleybusRoutesFragment;
                case 2: return busStopFragment;
            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0: return getString(R.string.FavoritesAct_BusTab);
                case 1: return getString(R.string.FavoritesAct_TrolleybusTab);
                case 2: return getString(R.string.FavoritesAct_BusStopTab);
            }

            return null;
        }

        @Override
        public int getCount() {
            return 3;
        }
    }
}
