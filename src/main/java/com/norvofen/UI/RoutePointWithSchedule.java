/*
 * Pairs a route point with a list of times and an optional previous time, as one row sorted by the
 * schedule comparators. times starts empty and is filled by callers through getTimes, since there
 * is no setter.
 */
package com.norvofen.UI;

import com.norvofen.Domain.RoutePoint;

import java.util.ArrayList;

public class RoutePointWithSchedule {
    private RoutePoint routePoint;
    private Integer prevTime;
    private ArrayList<Integer> times;

    public RoutePointWithSchedule() {
        times = new ArrayList<>();
    }

    public ArrayList<Integer> getTimes() {
        return times;
    }

    public RoutePoint getRoutePoint() {
        return routePoint;
    }

    public void setRoutePoint(RoutePoint routePoint) {
        this.routePoint = routePoint;
    }

    public Integer getPrevTime() {
        return prevTime;
    }

    public void setPrevTime(Integer prevTime) {
        this.prevTime = prevTime;
    }

    /**
     * Follows routePoint to its route, so setRoutePoint must be called first; with routePoint
     * still null this throws a NullPointerException.
     */
    public boolean isFavourite() {
        return routePoint.getRouteDirection().getRoute().isFavorite();
    }
}
