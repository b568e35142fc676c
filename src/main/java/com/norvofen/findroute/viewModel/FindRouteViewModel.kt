/*
 * Lets a user pick two stop names, a date and time, a route type and whether that time is a
 * departure or an arrival, then publishes up to ten routes between them. At creation, stops are
 * loaded from the database on IO, and the in-memory lists are filled on Main. The search button
 * stays off until both names are in those lists, differ, and no search is loading. A search saves
 * a history entry, then runs one async path lookup on Default for each pair of stops carrying the
 * chosen names. It drops results with removeFakeRoutePath, sets their times, sorts them and posts
 * the result. The date, time-type and route-type handlers only store values that the next search
 * reads.
 */
package com.norvofen.findroute.viewModel

import android.content.Context
import androidx.databinding.Bindable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.norvofen.App
import com.norvofen.BR
import com.norvofen.Data.DatabaseManager
import com.norvofen.Data.ScheduleTimeHelper
import com.norvofen.Domain.BusStop
import com.norvofen.Path.IPathHelperCache
import com.norvofen.Path.PathHelper
import com.norvofen.Path.PathHelperCache
import com.norvofen.Path.RoutePath
import com.norvofen.UI.RoutePathComparator
import com.norvofen.UI.RoutePathComparatorByArrival
import com.norvofen.common.ObservableViewModel
import com.norvofen.findroute.data.FindRoutePathResult
import com.norvofen.findroute.db.HistoryDao
import com.norvofen.findroute.db.HistoryItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FindRouteViewModel : ObservableViewModel() {

    @Inject
    lateinit var dbManager: DatabaseManager

    @Inject
    lateinit var timeHelper: ScheduleTimeHelper

    @Inject
    lateinit var context: Context

    /**
     * All loaded stops. Several can share one name, and a search uses every stop whose name
     * matches.
     */
    private val busStops: MutableList<BusStop> = mutableListOf()
    /**
     * Distinct, sorted stop names. A chosen name must equal one of these exactly before the search
     * button turns on.
     */
    private val busStopItems: MutableList<String> = mutableListOf()
    /**
     * Null means no route-type filter, and the value goes to getPath unchanged.
     */
    private var routeTypeId: Int? = null
    private var date = Date()
    /**
     * True treats date as a departure time and sorts with RoutePathComparator; false treats it as
     * an arrival and sorts by arrival.
     */
    private var isTimeByStart = true

    @get:Bindable
    var busStopFromName: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.busStopFromName)
            // searchButtonEnabled and clearButtonVisible are computed from this name, so bound
            // views must re-read them as well.
            notifyPropertyChanged(BR.searchButtonEnabled)
            notifyPropertyChanged(BR.clearButtonVisible)
        }

    @get:Bindable
    var busStopToName: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.busStopToName)
            notifyPropertyChanged(BR.searchButtonEnabled)
            notifyPropertyChanged(BR.clearButtonVisible)
        }

    @Bindable
    var loading = false
        set(loading) {
            field = loading
            notifyPropertyChanged(BR.loading)
            // While loading, the search button is disabled and the clear button is hidden.
            notifyPropertyChanged(BR.searchButtonEnabled)
            notifyPropertyChanged(BR.clearButtonVisible)
        }

    @get:Bindable
    val time: String
        get() = timeFormat.format(date)

    @Bindable
    fun getDate(): String {
        return dateFormat.format(date)
    }

    private val timeFormat: SimpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())


    private val dateFormat: SimpleDateFormat = SimpleDateFormat("EEEE, dd.MM.yyyy", Locale.getDefault())

    val routePathListLiveData = MutableLiveData<FindRoutePathResult>()
    private val busStopItemsMutableLiveData = MutableLiveData<List<String>>()
    val busStopItemsLiveData: LiveData<List<String>>
        get() = busStopItemsMutableLiveData
    val isSearchButtonEnabled: Boolean
        @Bindable
        get() {
            val busStopFromName = busStopFromName
            val busStopToName = busStopToName
            // For example, from "A" to "A" gives false even though "A" is listed. Any name gives
            // false before loading finishes, because busStopItems is still empty then.
            return !loading && busStopFromName != null && busStopToName != null && busStopItems.contains(
                busStopFromName
            ) && busStopItems.contains(busStopToName) && busStopFromName != busStopToName
        }
    val isClearButtonVisible: Boolean
        /**
         * Unlike the search button, this only needs both names to be non-empty; they need not be
         * known stops.
         */
        @Bindable
        get() = !busStopFromName.isNullOrEmpty() && !busStopToName.isNullOrEmpty() && !loading
    val historyItemsLiveData: LiveData<List<HistoryItem>>

    @Inject
    lateinit var historyDao: HistoryDao
    private var pathHelperCache: IPathHelperCache
    private var pathHelper: PathHelper

    fun onDataClear() {
        busStopFromName = null
        busStopToName = null
        // Publishes an empty list with the flag true, whereas a search that finds nothing sets
        // that flag to false.
        routePathListLiveData.value = FindRoutePathResult(emptyList(), true)
        notifyPropertyChanged(BR.clearButtonVisible)
    }

    fun onFindRouteClick() {
        val busStopFromName = busStopFromName
        val busStopToName = busStopToName
        // A history tap reaches here too, so a search starts only when the button could: stops
        // loaded and no search running.
        if (isSearchButtonEnabled && busStopFromName != null && busStopToName != null) {
            addHistoryItem(busStopFromName, busStopToName)
            findAllPath()
        }
    }

    fun onSetDateTime(date: Date) {
        this.date = date
        notifyPropertyChanged(BR.time)
        notifyPropertyChanged(BR.date)
    }

    fun onHistoryItemClick(item: HistoryItem) {
        if (item.busStopFromName != null && item.busStopToName != null) {
            busStopFromName = item.busStopFromName!!
            busStopToName = item.busStopToName!!
            onFindRouteClick()
        }
    }

    fun onTimeTypeChanged(timeByStart: Boolean) {
        isTimeByStart = timeByStart
    }

    fun onRemoveHistoryItemClick(historyItem: HistoryItem) {
        historyDao.delete(historyItem)
    }

    fun onRouteTypeClick(routeTypeId: Int?) {
        // A negative id clears the filter just as null does, so -1 becomes null.
        if (routeTypeId != null && routeTypeId >= 0) {
            this.routeTypeId = routeTypeId
        } else {
            this.routeTypeId = null
        }
    }

    init {
        // Injection has to come first, because dbManager, historyDao and context are all read
        // below.
        App.getInstance().appComponent.inject(this)
        // Adding Dispatchers.IO to the scope's own context keeps its Job, so the load is cancelled
        // along with the view model.
        viewModelScope.launch(viewModelScope.coroutineContext + Dispatchers.IO) {
            loadData()
        }
        historyItemsLiveData = historyDao.getHistoryItems()
        pathHelperCache = PathHelperCache(context)
        // Built after the cache, since PathHelper takes it as an argument.
        pathHelper = PathHelper(context, pathHelperCache)
    }

    private suspend fun loadData() {
        loadBusStops()
    }

    private suspend fun loadBusStops() {
        val loadedBusStops = dbManager.getBusStops()
        // For example, stops named B, A, B give the items A, B.
        val loadedBusStopItems = loadedBusStops.map { it.name }.distinct().sorted()
        // LiveData.value may only be set on the main thread, so this step switches back to Main
        // after loading on IO. The lists are filled there too, on the thread that checks them
        // before a search starts.
        withContext(Dispatchers.Main) {
            busStops.addAll(loadedBusStops)
            busStopItems.addAll(loadedBusStopItems)
            busStopItemsMutableLiveData.value = busStopItems
        }
    }

    private fun addHistoryItem(busStopFromName: String, busStopToName: String) {
        // Deleting the pair first means repeating a search leaves one entry for it rather than a
        // duplicate.
        historyDao.delete(busStopFromName, busStopToName)
        val historyItem = HistoryItem()
        historyItem.busStopFromName = busStopFromName
        historyItem.busStopToName = busStopToName
        historyDao.insert(historyItem)
    }

    private fun restoreLoadingDelayed(delay: Long) {
        viewModelScope.launch {
            delay(delay)
            loading = false
        }
    }

    private fun findAllPath() {
        // Set before launching, so the button is already disabled if the user clicks again.
        loading = true
        viewModelScope.launch(Dispatchers.Default) {
            val taskList = mutableListOf<Deferred<List<RoutePath>>>()
            // For example, two stops named "from" and three named "to" give six lookups that run
            // in parallel.
            val busStopFromList = getBusStopsByName(busStopFromName!!)
            val busStopToList = getBusStopsByName(busStopToName!!)
            for (busStopFrom in busStopFromList) {
                for (busStopTo in busStopToList) {
                    taskList.add(async { findPathListBetweenTwoBusStops(busStopFrom, busStopTo) })
                }
            }
            // Awaiting in list order keeps results grouped by pair until the sort below.
            val result = taskList.map { it.await() }.flatten()
            val routePathList = pathHelper.removeFakeRoutePath(result)
            // 00:00-02:59 counts in minutes from 1440 on, as part of the service day that began the
            // evening before, so that day's weekday (3 hours earlier) picks the trips.
            val serviceDate = if (timeHelper.getMinutesOfDay(date) >= 24 * 60) Date(date.time - 3 * 60 * 60 * 1000L) else date
            val calendarDayNumber = timeHelper.getCalendarDayNumber(serviceDate, true)
            // Read from the unshifted date, so 01:00 stays 1500 rather than becoming 60.
            val minutesOfDay = timeHelper.getMinutesOfDay(date)
            pathHelper.initPathTimes(
                routePathList,
                calendarDayNumber,
                minutesOfDay,
                isTimeByStart
            )
            val comparator: Comparator<RoutePath> = if (isTimeByStart) {
                RoutePathComparator()
            } else {
                RoutePathComparatorByArrival()
            }
            routePathList.sortWith(comparator)
            // Keeps the first ten in comparator order, or fewer if fewer were found.
            val filteredRouteList = routePathList.take(10)
            val findRoutePathResult = FindRoutePathResult(
                filteredRouteList,
                filteredRouteList.isNotEmpty()
            )
            // postValue is used because this coroutine runs on Default, not on the main thread.
            routePathListLiveData.postValue(findRoutePathResult)
            loading = false
        }
    }

    internal fun findPathListBetweenTwoBusStops(busStopFrom: BusStop, busStopTo: BusStop): List<RoutePath> {
        // Reads routeTypeId as it is when each task runs, so the filter applies to every pair.
        return pathHelper.getPath(busStopFrom, busStopTo, routeTypeId)
    }

    private fun getBusStopsByName(name: String): List<BusStop> {
        return busStops.filter {
            // An exact, case-sensitive match, the same test that busStopItems.contains applies.
            it.name.equals(name)
        }
    }
}
