/*
 * Shows two swipeable pages, bus routes first and trolleybus routes second. Each page is a
 * RoutesFragment built from a type code and false. onCreateView inflates the layout and finds the
 * pager. onViewCreated then gives the pager its adapter and, only when the host is
 * MainMenuActivity, binds that activity's tab strip to the pager and shows it. The adapter is set
 * before the tabs are bound, so the tab strip can read its titles from it.
 */
package com.norvofen.Activities.Fragments;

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

public class BusTrolleybusFragment extends Fragment {
    /**
     * Type codes passed to RoutesFragment.getInstance: page 0 gets BUS_TAG and page 1 gets
     * TROLLEYBUS_TAG.
     */
    private static final int BUS_TAG = 0;
    private static final int TROLLEYBUS_TAG = 1;

    ViewPager viewPager;
    RoutesAdapter pageAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bus_trolleybus_fragment, null);

        viewPager= view.findViewById(R.id.BusTrolleybusFragment_ViewPager);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setUpHandlers();
        setUpControls();
        setUpTabs();
    }

    private void setUpControls() {
        pageAdapter = new RoutesAdapter(getChildFragmentManager());
        viewPager.setAdapter(pageAdapter);
        pageAdapter.notifyDataSetChanged();
    }

    private void setUpTabs() {
        // Under any other host the tab strip is not touched, and the pages are reached only by
        // swiping.
        if(getActivity() instanceof MainMenuActivity) {
            TabLayout tabLayout = ((MainMenuActivity) getActivity()).getTabLayout();
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.setVisibility(View.VISIBLE);
        }
    }

    private void setUpHandlers() {

    }

    private class RoutesAdapter extends FragmentPagerAdapter {

        public RoutesAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 builds the trolleybus page. getCount limits positions to 0
            // and 1.
            if(position == 0){
                return RoutesFragment.getInstance(BUS_TAG, false);
            }else{
                return RoutesFragment.getInstance(TROLLEYBUS_TAG, false);
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if(position == 0){
                return getString(R.string.MainMenuAct_Bus);
            }else{
                return getString(R.string.MainMenuAct_TrolleyBus);
            }
        }

        @Override
        public int getCount() {
            // Must agree with the two branches in getItem and getPageTitle.
            return 2;
        }
    }
}
