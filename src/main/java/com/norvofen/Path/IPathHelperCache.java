/*
 * Lookup contract for route points (by direction or by bus stop) and transitions (by direction),
 * so that several PathHelper instances can share one set of loaded data.
 */
package com.norvofen.Path;

import com.norvofen.Domain.RoutePoint;
import com.norvofen.Domain.Transition;

import java.util.ArrayList;

public interface IPathHelperCache {
    ArrayList<RoutePoint> getRoutePoints(int routeDirectionId);

    ArrayList<RoutePoint> getRoutePointsByBusStopId(int busStopExternalId);

    ArrayList<Transition> getRouteTransitions(int routeDirectionId);
}
