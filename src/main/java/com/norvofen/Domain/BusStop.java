/*
 * ORMLite mapping of a schedule stop with its name, description, coordinates, favourite flag and
 * city and type codes, plus two values kept only in memory. getNameWithDescription builds the
 * display title, and getTimeDistance turns a distance the caller stored with setDistance into
 * walking minutes.
 */
package com.norvofen.Domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.norvofen.Settings;

/**
 * A stop of the schedule database. Route points, route lines and transitions refer to it by
 * externalId, not by id. The table must hold exactly the mapped columns: getBusStops(int) reads
 * "select BusStop.*" through the raw row mapper.
 */
@DatabaseTable
public class BusStop {

    @DatabaseField(columnName = "id", generatedId = true)
    private int id;

    /**
     * Indexed, since stops are looked up by this value.
     */
    @DatabaseField(columnName = "externalId", index = true)
    private int externalId;

    @DatabaseField(columnName = "name")
    private String name;

    @DatabaseField(columnName = "description")
    private String description;

    @DatabaseField(columnName = "lat")
    private double lat;

    @DatabaseField(columnName = "lon")
    private double lon;

    @DatabaseField(columnName = "isFavorite")
    private boolean isFavorite;

    @DatabaseField(columnName = "objectId")
    private String objectId;

    @DatabaseField(columnName = "cityCode")
    private String cityCode;

    @DatabaseField(columnName = "typeCode")
    private String typeCode;

    /**
     * Not persisted: isDeleted comes with an update, distance (metres) from the map's nearest-stop
     * search.
     */
    private boolean isDeleted;

    /**
     * 0 until setDistance is called, which makes getTimeDistance 0.
     */
    private float distance;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getExternalId() {
        return externalId;
    }

    public void setExternalId(int externalId) {
        this.externalId = externalId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * A null or empty description gives just the name; name "Market" with description "north"
     * gives "Market (north)".
     */
    public String getNameWithDescription() {
        if (description == null || description.isEmpty()) {
            return name;
        }
        return name + " (" + description + ")";
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    /**
     * isDeleted is no column, so it reads false again after the stop is reloaded.
     */
    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    /**
     * Minutes on foot to this stop over the distance set by setDistance, rounded up.
     */
    public int getTimeDistance() {
        // distance is a float, so the division is floating point whatever WALK_VELOCITY's type.
        // With a velocity of 1.25, 300 gives 300 / 1.25 / 60 = 4 exactly, while 310 gives 4.13,
        // rounded up to 5.
        return (int) Math.ceil(distance / Settings.WALK_VELOCITY / 60);
    }
}
