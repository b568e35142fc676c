/*
 * Links a trip to a route point with an integer time, one row per pair. Neither reference
 * auto-refreshes, so a loaded TripTime holds Trip and RoutePoint objects with only their ids set.
 * The tripTimes collections in Trip and RoutePoint are filled from these two indexed columns.
 */
package com.norvofen.Domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable
public class TripTime implements Serializable {

    @DatabaseField(columnName = "id", generatedId = true)
    private int id;

    /**
     * Without a columnName, ORMLite uses the field name time as the column.
     */
    @DatabaseField()
    private int time;

    @DatabaseField(columnName = "routePointId", index = true, foreign = true)
    private RoutePoint routePoint;

    @DatabaseField(columnName = "tripId", index = true, foreign = true)
    private Trip trip;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public RoutePoint getRoutePoint() {
        return routePoint;
    }

    public void setRoutePoint(RoutePoint routePoint) {
        this.routePoint = routePoint;
    }

    public Trip getTrip() {
        return trip;
    }

    public void setTrip(Trip trip) {
        this.trip = trip;
    }

}
