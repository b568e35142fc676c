package com.norvofen.rss.viewModel

import android.content.res.Resources
import android.content.Intent
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.norvofen.App
import com.norvofen.R
import com.norvofen.UpdateNewsService
import com.norvofen.rss.db.RssDao
import com.norvofen.rss.db.RssItem
import javax.inject.Inject

class RssNewsViewModel : ViewModel() {

    @Inject
    lateinit var resources: Resources

    @Inject
    lateinit var rssDao: RssDao

    @Inject
    lateinit var networkStatusLiveData: MutableLiveData<NetworkStatus>

    /**
     * Stays null until initialize is called.
     */
    var rssItems: LiveData<List<RssItem>>? = null

    // Maximum number of items loaded from the database
    private val RSS_ITEM_COUNT: Int = 50

    init {
        App.getInstance().appComponent.inject(this)
    }

    /**
     * The category is matched against display text, so it must equal a resource string exactly.
     */
    fun initialize(category: String) {
        // If the category is "Today", we show the news from today and yesterday, otherwise show the current category
        rssItems = if (isToday(category)) {
            rssDao.getRssItemsFromTodayAndYesterday(RSS_ITEM_COUNT)
        } else {
            // The query reads every category, so the newest items of this one are picked here.
            rssDao.getRssItems(Int.MAX_VALUE).map { items -> items.filter { it.category == category }.take(RSS_ITEM_COUNT) }
        }

        Log.d("Morgan", "[" + category + "]" + networkStatusLiveData)
    }

    /**
     * Unlike the main screen, this starts an update without checking for today's items.
     */
    fun loadData() {
        val app = App.getInstance()
        app.startService(Intent(app, UpdateNewsService::class.java))
    }

    private fun isToday(category: String): Boolean {
        return resources.getString(R.string.Rss_Today) == category
    }
}
