/*
 * A NavTarget that, when navigated, opens the route schedule screen for one route point on one
 * route through ActivityLauncher.
 */
package com.norvofen.routepoints

import android.content.Context
import com.norvofen.ActivityLauncher
import com.norvofen.common.NavTarget

class RoutePointScheduleNavTarget(
    private val routePointId: Int,
    private val routeId: Int
) : NavTarget {

    override fun navigate(context: Context) {
        ActivityLauncher.showPointRouteScheduleActivity(context, routePointId, routeId)
    }
}
