/*
 * Memo of route points and transitions that several PathHelper instances can share instead of each
 * querying the database. Each lookup loads from DatabaseManager on the first request for a key and
 * then returns the same list object, so callers must not modify it. All three methods synchronize
 * on this instance. getRouteTransitions calls getRoutePoints while holding the lock, which Java's
 * reentrant monitors allow, so a transition lookup also fills the route-point entry for that
 * direction.
 */
package com.norvofen.Path;

import android.content.Context;

import com.norvofen.Data.DatabaseManager;
import com.norvofen.Domain.RoutePoint;
import com.norvofen.Domain.Transition;

import java.util.ArrayList;
import java.util.HashMap;

public class PathHelperCache implements IPathHelperCache {
    private DatabaseManager databaseManager;

    /**
     * Keyed by route direction id, bus stop external id and route direction id respectively.
     */
    HashMap<Integer, ArrayList<RoutePoint>> routePointsMap = new HashMap<>();
    HashMap<Integer, ArrayList<RoutePoint>> routePointsInBusStopMap = new HashMap<>();
    HashMap<Integer, ArrayList<Transition>> routeTransitionsMap = new HashMap<>();

    public PathHelperCache(Context context) {
        this.databaseManager = DatabaseManager.getInstance(context);
    }

    public ArrayList<RoutePoint> getRoutePoints(int routeDirectionId){
        synchronized (this) {
            ArrayList<RoutePoint> routePoints;
            if (!routePointsMap.containsKey(routeDirectionId)) {
                routePoints = databaseManager.getRoutePoints(routeDirectionId);
                routePointsMap.put(routeDirectionId, routePoints);
            } else {
                routePoints = routePointsMap.get(routeDirectionId);
            }
            return routePoints;
        }
    }

    public ArrayList<RoutePoint> getRoutePointsByBusStopId(int busStopExternalId){
        synchronized (this) {
            ArrayList<RoutePoint> routePoints;
            if (!routePointsInBusStopMap.containsKey(busStopExternalId)) {
                routePoints = databaseManager.getRoutePointsByBusStopId(busStopExternalId);
                routePointsInBusStopMap.put(busStopExternalId, routePoints);
            } else {
                routePoints = routePointsInBusStopMap.get(busStopExternalId);
            }
            return routePoints;
        }
    }

    public ArrayList<Transition> getRouteTransitions(int routeDirectionId){
        synchronized (this) {
            ArrayList<Transition> transitions;
            if (!routeTransitionsMap.containsKey(routeDirectionId)) {
                // Transitions are derived from this direction's route points, loaded through this
                // cache, so the route points PathHelper holds play no part here.
                transitions = databaseManager.getTransitions(getRoutePoints(routeDirectionId));
                routeTransitionsMap.put(routeDirectionId, transitions);
            } else {
                transitions = routeTransitionsMap.get(routeDirectionId);
            }
            return transitions;
        }
    }
}
