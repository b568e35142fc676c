/*
 * Immutable state for the route points list; each setter returns a changed copy, so callers must
 * use the returned value.
 */
package com.norvofen.routepoints.list

import com.norvofen.routepoints.item.RoutePointItemViewModel

/**
 * Index defaults to 0, the first point, when no selection is set.
 */
data class RoutePointsViewModelState(

    val routePoints: List<RoutePointItemViewModel> = emptyList(),
    val selectedRoutePointIndex: Int = 0
) {
    fun setRoutePoints(value: List<RoutePointItemViewModel>): RoutePointsViewModelState {
        return copy(routePoints = value)
    }

    fun setSelectedRoutePointIndex(value: Int): RoutePointsViewModelState {
        return copy(selectedRoutePointIndex = value)
    }
}
