/*
 * Hosts one pager tab per feed category, and each page is an RssNewsFragment built for that
 * category name. The categories come from an activity-scoped view model that is initialized in
 * onCreate and copied into categories when the view is created. The pager adapter is attached on
 * the first onResume and notified on each one after. A network-status observer drives the
 * activity's progress indicator. When a load finishes with a message, it shows a toast chosen by
 * whether the device is online.
 */
package com.norvofen.rss.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.norvofen.Activities.MainMenuActivity
import com.norvofen.R
import com.norvofen.Utils
import com.norvofen.rss.viewModel.RssNewsMainViewModel

class RssNewsMainFragment : Fragment() {

    private var viewPager: ViewPager? = null
    /**
     * The adapter reads this list by position, so page count and titles follow its contents.
     */
    private val categories = ArrayList<String>()
    private var fragmentAdapter: FragmentAdapter? = null
    private var mViewModel: RssNewsMainViewModel? = null

    private inner class FragmentAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            val categoryName = categories[position]
            // Each page is built from its category name alone, and the page fragment picks its own
            // view model for that category.
            return RssNewsFragment.newInstance(categoryName)
        }

        override fun getCount(): Int {
            return categories.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return (categories[position])
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val activity = this.activity!!
        // The view model is scoped to the activity, not this fragment, so it is shared by the
        // activity's other users of RssNewsMainViewModel.
        mViewModel = ViewModelProviders.of(activity).get(RssNewsMainViewModel::class.java)
        mViewModel!!.initialize()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.rss_news_fragment, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewPager = view.findViewById(R.id.RssNewsFragment_ViewPager)
        initCategories()
    }

    override fun onStart() {
        super.onStart()

        // The previous start's observer is dropped, so a finished load is shown once.
        mViewModel!!.networkStatusLiveData.removeObservers(this)
        mViewModel!!.networkStatusLiveData.observe(this, Observer { networkStatus ->
            if (networkStatus != null) {
                if (networkStatus.isLoading) {
                    activity?.setProgressBarIndeterminateVisibility(true)
                } else {
                    // A finished load with a non-empty message is treated as a failure, and the
                    // connectivity check decides which toast to show.
                    if (!TextUtils.isEmpty(networkStatus.message)) {
                        if (!Utils.isOnline(activity)) {
                            Toast.makeText(
                                activity,
                                R.string.RssNewsAct_NoInternetConnection,
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            Toast.makeText(
                                activity,
                                R.string.RssNewsAct_RssLoadingError,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    // The indicator is hidden after every finished load, whether or not it failed.
                    activity?.setProgressBarIndeterminateVisibility(false)
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        initTabs()
    }

    override fun onStop() {
        super.onStop()
        // The indicator is hidden on stop, because the observer no longer runs to hide it when a
        // load finishes.
        activity?.setProgressBarIndeterminateVisibility(false)
    }

    private fun initCategories() {
        categories.clear()
        categories.addAll(mViewModel!!.getCategories())
    }

    private fun initTabs() {
        // The current page is saved first and restored only if it is still in range; for example,
        // position 4 with three categories is left to the pager.
        val currentPos = viewPager!!.currentItem

        if (viewPager!!.adapter == null) {
            fragmentAdapter = FragmentAdapter(childFragmentManager)
            viewPager!!.adapter = fragmentAdapter
            // The tab strip belongs to the host activity, so tabs are shown only when that host is
            // MainMenuActivity.
            if (activity is MainMenuActivity) {
                val parentActivity = activity as MainMenuActivity
                val tabLayout = parentActivity.tabLayout
                tabLayout.visibility = View.VISIBLE
                tabLayout.setupWithViewPager(viewPager)
                tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
            }
        }
        // The adapter is notified on every resume, so the page count and titles match categories
        // again.
        fragmentAdapter!!.notifyDataSetChanged()
        if (categories.size > currentPos)
            viewPager!!.currentItem = currentPos
    }
}
