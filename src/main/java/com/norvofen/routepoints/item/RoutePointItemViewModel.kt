/*
 * Backs one row in a list of route points. On creation it loads today's trip times for the point
 * on the IO dispatcher, then switches to the main dispatcher to put the row title, a recent
 * departure and the next departures into its state. A click passes the point to the supplied
 * callback.
 */
package com.norvofen.routepoints.item

import android.content.res.Resources
import androidx.lifecycle.viewModelScope
import com.norvofen.Data.DatabaseManager
import com.norvofen.Data.ScheduleTimeHelper
import com.norvofen.Domain.BusStop
import com.norvofen.Domain.RoutePoint
import com.norvofen.Domain.TripTime
import com.norvofen.R
import com.norvofen.common.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RoutePointItemViewModel(
    private val index: Int = 0,
    private val isSelected: Boolean = false,
    private val routePoint: RoutePoint,
    private val busStop: BusStop?,
    private val timeHelper: ScheduleTimeHelper,
    private val databaseManager: DatabaseManager,
    private val resources: Resources,
    private val onClick: (RoutePoint) -> Unit
) : BaseViewModel<RoutePointItemViewModelState>(
    RoutePointItemViewModelState(isSelected = isSelected)
) {
    /**
     * Filled only by loadTripTimes. The text getters read it, so they see an empty list until
     * loading finishes.
     */
    private val tripTimes = mutableListOf<TripTime>()

    init {
        viewModelScope.launch {
            loadTripTimes()
        }
    }

    fun onClick() {
        onClick.invoke(routePoint)
    }

    private fun getTitle(): String {
        // index is zero-based, so index 0 with a stop named Central gives "1. Central"; a null
        // stop gives "1. ".
        val num = index + 1
        val name = busStop?.name ?: ""
        return "$num. $name"
    }

    // Shows the last departure only if it was within the past 10 minutes
    private fun getPassedTime(): String {
        // With minutesOfDay 600, a previous time of 595 passes (595 > 590) and is formatted, while
        // 590 or earlier yields an empty string.
        return timeHelper.getPrevScheduleTimesFromTripTimes(tripTimes, 1)
            .firstOrNull()
            ?.takeIf { it > timeHelper.minutesOfDay - 10 }
            ?.let { timeHelper.timeToString(it) }
            ?: ""
    }

    private fun getNextTimes(): String {
        val times = timeHelper.getNextScheduleTimes(tripTimes, 3)

        // When no next times come back, the branch separates a point with no trip times at all
        // from one that has times.
        return if (times.isNotEmpty()) {
            times.joinToString(" ") { timeHelper.timeToString(it) }
        } else {
            if (tripTimes.isEmpty()) {
                resources.getString(R.string.RoutePointsAct_NoSchedule)
            } else {
                resources.getString(R.string.RoutePointsAct_ScheduleEnds)
            }
        }
    }

    /////////////////////////////
    // IO thread

    private suspend fun loadTripTimes() = withContext(Dispatchers.IO) {
        val currentDay = timeHelper.calendarDayNumber
        // Cleared first so that a repeated load does not append duplicates.
        tripTimes.clear()
        tripTimes.addAll(
            databaseManager.getRoutePointTripTimes(
                routePoint,
                timeHelper.getDayNumberStr(currentDay)
            )
        )
        onScheduleLoaded()
    }

    private suspend fun onScheduleLoaded() {
        // The list is complete before this switch, so the getters run on the main dispatcher
        // against the finished data.
        withContext(Dispatchers.Main) {
            setState {
                it.setTitle(getTitle())
                    .setPassedTime(getPassedTime())
                    .setNextTimes(getNextTimes())
            }
        }
    }

}
