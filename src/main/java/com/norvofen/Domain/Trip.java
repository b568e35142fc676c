/*
 * Persists one trip of a route direction as a schedule string, the week days it runs and a
 * comment, linked to its RouteDirection row. When a Trip is loaded through a DAO, ORMLite gives
 * tripTimes the TripTime rows whose tripId points here. externalParentId is never stored.
 */
package com.norvofen.Domain;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable
public class Trip implements Serializable {

    @DatabaseField(columnName = "id", generatedId = true)
    private int id;

    @DatabaseField(columnName = "schedule")
    private String schedule;

    @DatabaseField(columnName = "weekDays")
    private String weekDays;

    @DatabaseField(columnName = "comment")
    private String comment;

    /**
     * No auto refresh is set, so a loaded trip's RouteDirection has only its id filled in and
     * needs a DAO refresh before other fields are read.
     */
    @DatabaseField(columnName = "routeDirectionId", index = true, foreign = true)
    private RouteDirection routeDirection;

    /**
     * Lazy by default, so each iteration runs a query. It is null on a Trip created with new,
     * because only ORMLite assigns it.
     */
    @ForeignCollectionField
    ForeignCollection<TripTime> tripTimes;

    private String externalParentId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSchedule() {
        return schedule;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public String getWeekDays() {
        return weekDays;
    }

    public void setWeekDays(String weekDays) {
        this.weekDays = weekDays;
    }

    public RouteDirection getRouteDirection() {
        return routeDirection;
    }

    public void setRouteDirection(RouteDirection routeDirection) {
        this.routeDirection = routeDirection;
    }

    public ForeignCollection<TripTime> getTripTimes() {
        return tripTimes;
    }

    public String getExternalParentId() {
        return externalParentId;
    }

    public void setExternalParentId(String externalParentId) {
        this.externalParentId = externalParentId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
