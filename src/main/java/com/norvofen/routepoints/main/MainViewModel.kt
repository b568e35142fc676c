/*
 * Loads one route by the id in saved state and exposes its name, directions and current direction
 * as MainViewModelState. Construction reads the route and bus stop ids, sets a default state, then
 * calls loadData. loadData reads the route on the IO dispatcher, picks a starting direction and
 * hands off to onRouteLoaded, which builds the state on the main dispatcher. Afterwards
 * onDirectionChanged switches the shown direction using the same route and directionIndex fields.
 */
package com.norvofen.routepoints.main

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.norvofen.App
import com.norvofen.Data.DatabaseManager
import com.norvofen.Domain.Route
import com.norvofen.common.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainViewModel(
    state: SavedStateHandle
) : BaseViewModel<MainViewModelState>() {

    private var routeId: Int?
    private var route: Route? = null
    /**
     * Index into route.routeDirections of the direction being shown; it can be above 1 when
     * loadData picks a later direction.
     */
    private var directionIndex = 0
    private var selectedBusStopId: Int?

    init {
        routeId = state["EXTRA_ROUTE_ID"]
        selectedBusStopId = state["EXTRA_BUS_STOP_ID"]
        stateMutableLiveData.value = MainViewModelState()
        loadData()
    }

    fun onDirectionChanged() {
        // Toggles only between 0 and 1. With three directions, 0 goes to 1, and 1 or 2 goes back
        // to 0; with one or no direction it stays 0.
        directionIndex = if (directionIndex == 0 && getDirectionsCount() > 1) 1 else 0
        val forward = getDirectionForward(directionIndex)
        val directionName = getDirectionName(directionIndex)
        setState(false) {
            it.setRouteDirection(directionName, forward, directionIndex)
        }
    }

    private fun getDirectionsCount() = route?.routeDirections?.size ?: 0

    private fun getDirectionForward(index: Int) =
        route?.routeDirections?.toList()?.get(index)?.directionType == 0

    private fun getDirectionName(index: Int) =
        route?.let { it.routeDirections.toList()[index]?.name } ?: ""

    private suspend fun onRouteLoaded() {
        // loadData calls this from the IO dispatcher, so the state update is moved to the main
        // dispatcher.
        withContext(Dispatchers.Main){
            route?.let { r ->
                val forward =  getDirectionForward(directionIndex)
                val directionName = getDirectionName(directionIndex)
                setState(false){
                    it.setRouteName(r.nameWithRouteType)
                        .setRouteDirection(directionName, forward, directionIndex)
                        .setDirectionCount(r.routeDirections.size)
                        .setRouteDirectionIds(r.routeDirections.map{d -> d.id})
                        .setSelectedBusStopId(selectedBusStopId)
                }
            }
        }
    }

    private fun loadData() {
        viewModelScope.launch(Dispatchers.IO) {
            // A missing route id falls back to 0.
            route = DatabaseManager.getInstance(App.getInstance().applicationContext).getRouteById(routeId ?: 0)
            if(selectedBusStopId != null){
                // Start on the direction that passes through the selected bus stop
                val selectedDirection = route!!.routeDirections.indexOfFirst { it.routePoints.any { point -> point.busStopId == selectedBusStopId } }
                // indexOfFirst gives -1 when no direction contains the stop, so the first
                // direction is used; if only the second direction contains it, the index is 1.
                directionIndex = if (selectedDirection >= 0) selectedDirection else 0
            }
            onRouteLoaded()
        }
    }
}
