/*
 * Shows one feed category's items in a pull-to-refresh list. onCreate gets a view model and starts
 * it with the category argument. onViewCreated sets up the list and refresh control, and onStart
 * subscribes to item and network-status updates. Each new item list is diffed against mRssItems,
 * which the inner adapter reads directly, so the list is replaced before the diff is dispatched.
 * Each row shows the title, an optional category label, a day header when its day differs from the
 * row above, a date-prefixed description and an image, and a tap opens the item's link.
 */
package com.norvofen.rss.fragments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.norvofen.App
import com.norvofen.R
import com.norvofen.rss.RssHelper
import com.norvofen.rss.db.RssItem
import com.norvofen.rss.viewModel.RssNewsViewModel
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader

class RssNewsFragment : Fragment() {
    private var mCategoryName: String? = null
    private var mViewModel: RssNewsViewModel? = null
    private var pullToRefreshLayout: SwipeRefreshLayout? = null
    private var mRecyclerView: RecyclerView? = null
    private var mAdapter: Adapter? = null
    /**
     * The adapter is given this same list object, so it always shows what this list holds, and
     * onUpdateRssItems is the only place that changes it.
     */
    private val mRssItems = ArrayList<RssItem>()
    private var imageOptions: DisplayImageOptions? = null
    private var imageLoader: ImageLoader? = null
    private var isShowCategory: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mViewModel = ViewModelProviders.of(this).get(RssNewsViewModel::class.java)

        mCategoryName = arguments?.getString(EXTRA_CATEGORY)
        // Without a category argument, initialize is never called on the view model.
        mCategoryName?.let {
            mViewModel!!.initialize(it)
        }
        mAdapter = Adapter(mRssItems)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.rss_news_list_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pullToRefreshLayout = view.findViewById(R.id.RssNewsListFragment_Refresh)
        pullToRefreshLayout!!.setColorSchemeResources(R.color.blue)

        pullToRefreshLayout!!.setOnRefreshListener {
            // A refresh only asks the view model to reload; the spinner is turned off by the
            // network-status observer set up in onStart.
            mViewModel!!.loadData()
        }

        imageLoader = ImageLoader.getInstance()
        // Category labels are shown only in the "today" tab
        isShowCategory = (getString(R.string.Rss_Today) == arguments?.getString(EXTRA_CATEGORY))
        // Images are cached in memory and on disc, so rows that are bound again while scrolling
        // can reuse images already loaded.
        imageOptions = DisplayImageOptions.Builder()
                .cacheOnDisc(true)
                .cacheInMemory(true)
                .build()

        mRecyclerView = view.findViewById(R.id.recyclerView)
        mRecyclerView!!.layoutManager = LinearLayoutManager(context)
        mRecyclerView!!.adapter = mAdapter
    }

    override fun onStart() {
        super.onStart()
        // The previous start's observers are dropped, so each update is handled once.
        mViewModel!!.rssItems!!.removeObservers(this)
        mViewModel!!.networkStatusLiveData.removeObservers(this)
        mViewModel!!.rssItems!!.observe(this, Observer<List<RssItem>> { rssItems ->
            if (rssItems != null)
                onUpdateRssItems(rssItems)
        })
        mViewModel!!.networkStatusLiveData.observe(this, Observer { networkStatus ->
            pullToRefreshLayout!!.isRefreshing = networkStatus?.isLoading ?: false
        })
    }


    private fun onUpdateRssItems(rssItems: List<RssItem>) {
        // The diff must run before mRssItems is replaced, because the callback reads mRssItems as
        // the old list; clearing it first would make the old size zero.
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int {
                return mRssItems.size
            }

            override fun getNewListSize(): Int {
                return rssItems.size
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Identity comes from the first destructured component of each item, so two items
                // whose first components are equal are treated as the same row.
                val (oldLink) = mRssItems[oldItemPosition]
                val (newLink) = rssItems[newItemPosition]
                return oldLink == newLink
            }

            // Contents count as equal whenever links match and the previous row's date is the
            // same (the date header depends on it), so a changed title or description under the
            // same link does not rebind the row.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return areItemsTheSame(oldItemPosition, newItemPosition) &&
                    mRssItems.getOrNull(oldItemPosition - 1)?.pubDate == rssItems.getOrNull(newItemPosition - 1)?.pubDate
            }
        })
        // The list is replaced before dispatchUpdatesTo, so the adapter already reads the new
        // contents when it gets the insert, remove and change events.
        mRssItems.clear()
        mRssItems.addAll(rssItems)
        result.dispatchUpdatesTo(mAdapter!!)
    }

    private inner class Adapter(internal var rssNewsItems: ArrayList<RssItem>) : RecyclerView.Adapter<RssItemHolder>() {
        internal var mLayoutInflater: LayoutInflater = App.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RssItemHolder {
            val view = mLayoutInflater.inflate(R.layout.item_rss, parent, false)
            return RssItemHolder(view)
        }

        override fun onBindViewHolder(holder: RssItemHolder, position: Int) {
            val rssItem = getItem(position)
            // The first row has no previous item, so it never gets a header; with days A, A, B at
            // positions 0 to 2, only position 2 shows one.
            val prevItem: RssItem? = if (position > 0) getItem(position - 1) else null

            holder.bind(rssItem, isShowCategory, shouldShowDateHeader(rssItem, prevItem))
        }

        // A date header is shown when the item falls on a different day than the previous one
        private fun shouldShowDateHeader(rssItem: RssItem, rssItemPrev: RssItem?): Boolean {
            // If either item has no date, no header is shown.
            if (rssItemPrev == null || rssItem.pubDate == null || rssItemPrev.pubDate == null)
                return false
            else {
                val itemDate = RssHelper.getDateHeader(rssItem.pubDate!!)
                val prevDate = RssHelper.getDateHeader(rssItemPrev.pubDate!!)
                // Items count as the same day exactly when RssHelper.getDateHeader returns equal
                // strings for them.
                return itemDate != prevDate
            }
        }

        private fun getItem(position: Int): RssItem {
            return rssNewsItems[position]
        }

        override fun getItemId(position: Int): Long {
            return getItem(position).link.hashCode().toLong()
        }

        override fun getItemCount(): Int {
            return rssNewsItems.size
        }
    }

    inner class RssItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private var title: TextView = itemView.findViewById(R.id.ItemRss_Title)
        private var description: TextView = itemView.findViewById(R.id.ItemRss_Description)
        private var category: TextView = itemView.findViewById(R.id.ItemRss_Category)
        private var imageView: ImageView = itemView.findViewById(R.id.ItemRss_ImageView)
        private val tvDateHeader: TextView = itemView.findViewById(R.id.tvDateHeader)

        fun bind(rssItem: RssItem, isShowCategory: Boolean, isShowDateHeader: Boolean = false) {
            // A null title is shown as empty text.
            title.text = Html.fromHtml(rssItem.title ?: "")

            val context = itemView.context
            if (isShowCategory) {
                category.visibility = View.VISIBLE
                category.text = context.getString(R.string.category_square_braces, rssItem.category)
            } else {
                category.visibility = View.GONE
            }

            tvDateHeader.visibility = if (isShowDateHeader) View.VISIBLE else View.GONE
            // The header text is set even when it is hidden, and is empty when the item has no
            // date.
            tvDateHeader.text = rssItem.pubDate?.let { RssHelper.getDateHeader(it) } ?: ""

            val dateString = if(rssItem.pubDate==null) "" else RssHelper.getDateString(rssItem.pubDate!!)
            // The text is the date string, a space, then the description's HTML as plain text with
            // newlines turned into spaces.
            val descriptionString = SpannableString(
                dateString + " " +
                    Html.fromHtml(rssItem.description ?: "").toString().replace("\n", " ")
            )
            // Only characters 0 to dateString.length are grey; for a 5-character date that is
            // indexes 0 to 4, and with no date the range is empty.
            descriptionString.setSpan(ForegroundColorSpan(ContextCompat.getColor(
                    description.context,
                    R.color.gray_border)
            ), 0, dateString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            description.text = descriptionString

            // imageLoader and imageOptions are set in onViewCreated, before the adapter is
            // attached, so they exist by the time a row is bound.
            imageLoader!!.displayImage(rssItem.imageUrl, imageView, imageOptions)
            itemView.setOnClickListener {
                // The fragment's startActivity is used here, which is possible because
                // RssItemHolder is an inner class.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(rssItem.link)))
            }
        }
    }

    companion object {
        const val EXTRA_CATEGORY = "EXTRA_CATEGORY"

        fun newInstance(category: String): RssNewsFragment {
            // The category is stored in the arguments, and the fragment reads it in onCreate for
            // the view model and in onViewCreated for the today-tab check.
            val fragment = RssNewsFragment()
            val bundle  = Bundle(1)
            bundle.putString(EXTRA_CATEGORY, category)
            fragment.arguments = bundle
            return fragment
        }
    }
}
