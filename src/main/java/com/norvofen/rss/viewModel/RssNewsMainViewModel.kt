/*
 * Turns string resources into the ordered category labels and, on request, starts the news update
 * service when no items from today are stored. Injection runs first in init because the resources
 * field it fills is read right after.
 */
package com.norvofen.rss.viewModel

import android.content.Intent
import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.norvofen.App
import com.norvofen.R
import com.norvofen.UpdateNewsService
import com.norvofen.rss.db.RssDao
import javax.inject.Inject

class RssNewsMainViewModel: ViewModel() {

    @Inject
    lateinit var resources: Resources

    @Inject
    lateinit var rssDao: RssDao

    @Inject
    lateinit var networkStatusLiveData: MutableLiveData<NetworkStatus>

    private val categories: List<String>

    init {
        App.getInstance().appComponent.inject(this)
        // The order fixes each label's position, with the Today label first.
        categories = arrayOf(
            resources.getString(R.string.Rss_Today),
            resources.getString(R.string.Rss_Gomel),
            resources.getString(R.string.Rss_Belarus),
            resources.getString(R.string.Rss_World),
            resources.getString(R.string.Rss_Society),
            resources.getString(R.string.Rss_Economics),
            resources.getString(R.string.Rss_Politics),
            resources.getString(R.string.Rss_Auto),
            resources.getString(R.string.Rss_Accident),
            resources.getString(R.string.Rss_Criminal),
            resources.getString(R.string.Rss_Event)
        ).toList()
    }

    fun getCategories(): List<String> {
        return this.categories
    }

    fun initialize() {
        // If there are no RSS items from today, update the data from external resources
        if (0 == rssDao.getRssItemsCountFromTodaySync()) {
            // Only an exact count of zero starts a refresh, so any stored item from today skips
            // it.
            loadData()
        }
    }

    private fun loadData() {
        val app = App.getInstance()
        // Uses the application as context, and a repeat start while the service runs sends another
        // start request, not a second instance.
        app.startService(Intent(app, UpdateNewsService::class.java))
    }
}
