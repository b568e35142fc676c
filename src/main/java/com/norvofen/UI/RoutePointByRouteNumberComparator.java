/*
 * Sorts schedule rows by their route, following each row's route point and direction to its Route.
 * It reuses the number-then-index ordering of RouteByNumberComparator.
 */
package com.norvofen.UI;

import com.norvofen.Domain.Route;

import java.util.Comparator;

/**
 * @brief Route comparator by its number and index for routePoint objects
 *
 */
public class RoutePointByRouteNumberComparator implements Comparator<RoutePointWithSchedule> {
    /**
     * Built once per comparator; it has no fields, so a single instance serves every compare call.
     */
    RouteByNumberComparator routeByNumberComparator;

    public RoutePointByRouteNumberComparator() {
        routeByNumberComparator = new RouteByNumberComparator();
    }

    @Override
    public int compare(RoutePointWithSchedule firstRoutePointWithSchedule, RoutePointWithSchedule secondRoutePointSchedule) {

        Route firstRoute = firstRoutePointWithSchedule.getRoutePoint().getRouteDirection().getRoute();
        Route secondRoute = secondRoutePointSchedule.getRoutePoint().getRouteDirection().getRoute();

        return routeByNumberComparator.compare(firstRoute, secondRoute);
    }
}
