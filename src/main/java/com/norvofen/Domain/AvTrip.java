/*
 * ORMLite mapping of the Trip table with a foreign collection of its AvTripTime rows. The fields
 * have getters only; ORMLite fills them from the columns, and toString returns the name, null if
 * the column is empty.
 */
package com.norvofen.Domain;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A trip of the bus-station ("av") database: direction is the station page (0 or 1), startTime is
 * in minutes of the day, distance in km. toString is the trip's title.
 */
@DatabaseTable(tableName = "Trip")
public class AvTrip implements Serializable {

    @DatabaseField(columnName = "id", generatedId = true)
    private int id;

    @DatabaseField(columnName = "name")
    private String name;

    @DatabaseField(columnName = "startTime")
    private int startTime;

    @DatabaseField(columnName = "direction")
    private int direction;

    @DatabaseField(columnName = "weekDays")
    private String weekDays;

    @DatabaseField(columnName = "distance")
    private int distance;

    /**
     * Filled by ORMLite on instances it loads; on one built with new it stays null.
     */
    @ForeignCollectionField
    ForeignCollection<AvTripTime> tripTimes;

    public int getId() {
        return id;
    }

    /**
     * Whole kilometres only, since the column is an int.
     */
    public int getDistance() {
        return distance;
    }

    public String getWeekDays() {
        return weekDays;
    }

    public ForeignCollection<AvTripTime> getTripTimes() {
        return tripTimes;
    }

    @Override
    public String toString() {
        return name;
    }
}
