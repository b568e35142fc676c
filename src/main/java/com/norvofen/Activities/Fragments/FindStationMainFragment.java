/*
 * Hosts two FindStationFragment pages in a ViewPager, one for each travel direction. When the host
 * is MainMenuActivity, it attaches that activity's tab bar to the pager, and the tab titles come
 * from the adapter's page titles.
 */
package com.norvofen.Activities.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.norvofen.Activities.MainMenuActivity;
import com.norvofen.R;

public class FindStationMainFragment extends Fragment {
    @BindView(R.id.viewPager) ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_view_pager, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpControls();
    }

    private void setUpControls() {
        // The child fragment manager makes the pages owned by this fragment, so they are removed
        // along with it.
        viewPager.setAdapter(new PageAdapter(getChildFragmentManager()));
        setUpTabs();
    }

    private void setUpTabs() {
        // Tabs are set up only under MainMenuActivity; under any other activity the pager works
        // without tabs.
        if (getActivity() instanceof MainMenuActivity){
            TabLayout tabLayout = ((MainMenuActivity) getActivity()).getTabLayout();
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
    }

    private class PageAdapter extends FragmentPagerAdapter{

        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gives direction 0 and every other position gives direction 1.
            return FindStationFragment.getInstance(position==0? 0:1);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position){
                case 0:
                    return getString(R.string.FindStation_ForwardTrips);
                case 1:
                    return getString(R.string.FindStation_BackTrips);
                default:
                    return "";
            }
        }

        @Override
        public int getCount() {
            // Two pages, matching the two titled cases in getPageTitle.
            return 2;
        }

        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter uses this id to look up a page it already created, so getItem
            // runs only when no fragment exists for that position.
            return position;
        }
    }
}
