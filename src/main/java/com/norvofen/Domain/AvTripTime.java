/*
 * Maps one row of the TripTime table through ORMLite, tying a bus stop and a trip to an arrival
 * time, a delivery time and a distance. When a row is loaded, the bus stop is filled in fully, but
 * the trip carries only its id until it is refreshed through a DAO.
 */
package com.norvofen.Domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "TripTime")
public class AvTripTime implements Serializable {
    @DatabaseField(generatedId = true)
    private int id;

    /**
     * Boxed, so a row whose column is empty reads back as null. The int setter below can only ever
     * store a number.
     */
    @DatabaseField
    private Integer timeArrival;

    @DatabaseField
    private Integer timeDelivery;

    @DatabaseField
    private int distance;

    /**
     * foreignAutoRefresh makes ORMLite run a second query per loaded row, so the whole bus stop is
     * available without a manual refresh.
     */
    @DatabaseField(columnName = "busStopId", foreign = true, foreignAutoRefresh = true, index = true)
    private AvBusStop busStop;

    /**
     * This reference has no auto refresh, so after a load only the trip's id field is set.
     */
    @DatabaseField(columnName = "tripId", foreign = true, index = true)
    private AvTrip trip;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public AvTrip getTrip() {
        return trip;
    }

    public void setTrip(AvTrip trip) {
        this.trip = trip;
    }

    public AvBusStop getBusStop() {
        return busStop;
    }

    public void setBusStop(AvBusStop busStop) {
        this.busStop = busStop;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public Integer getTimeArrival() {
        return timeArrival;
    }

    public void setTimeArrival(int timeArrival) {
        this.timeArrival = timeArrival;
    }

    public Integer getTimeDelivery() {
        return timeDelivery;
    }

    public void setTimeDelivery(int timeDelivery) {
        this.timeDelivery = timeDelivery;
    }
}
