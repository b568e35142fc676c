/*
 * Holds the immutable screen state for one route. Each setter returns a copy with only its own
 * fields changed, so calls can be chained, as MainViewModel does when a route loads.
 */
package com.norvofen.routepoints.main

data class MainViewModelState(
    val routeName: String = "",
    val routeDirectionName: String = "",
    val isForward: Boolean = true,
    val routeDirectionIds: List<Int> = emptyList(),
    val directionCount: Int = 0,
    val directionIndex: Int = 0,
    val selectedBusStopId: Int? = null
) {
    fun setRouteName(value: String): MainViewModelState {
        return copy(routeName = value)
    }

    /**
     * Name, forward flag and index are set together, so they always describe the same direction;
     * isForward defaults to true.
     */
    fun setRouteDirection(
        name: String,
        isForward: Boolean = true,
        directionIndex: Int
    ): MainViewModelState {
        return copy(routeDirectionName = name, isForward = isForward, directionIndex = directionIndex)
    }

    fun setDirectionCount(value: Int): MainViewModelState {
        return copy(directionCount = value)
    }

    fun setRouteDirectionIds(value: List<Int>): MainViewModelState {
        return copy(routeDirectionIds = value)
    }
    /**
     * Null means no bus stop is selected.
     */
    fun setSelectedBusStopId(value: Int?): MainViewModelState {
        return copy(selectedBusStopId = value)
    }
}
