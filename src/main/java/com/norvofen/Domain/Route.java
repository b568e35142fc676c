/*
 * ORMLite mapping of a route: external key, name, type code, favourite flag and its directions,
 * plus a deleted flag kept only in memory. getRouteTypeName maps the type code to a Russian
 * display label, and getNameWithRouteType puts that label in front of the route name.
 */
package com.norvofen.Domain;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A bus or trolleybus route. Serializable because route points travel in parcels
 * (PathItem) and reach their route through RouteDirection.
 */
@DatabaseTable
public class Route implements Serializable {

    @DatabaseField(columnName = "id", generatedId = true)
    private int id;

    /**
     * The update service's key of the route, e.g. "avtob_12".
     */
    @DatabaseField(columnName = "externalId", index = true)
    private String externalId;

    @DatabaseField(columnName = "name")
    private String name;

    @DatabaseField(columnName = "routeType")
    private int routeType;

    @DatabaseField(columnName = "isFavorite")
    private boolean isFavorite;

    /**
     * Filled by ORMLite on routes it loads; null on one built with new.
     */
    @ForeignCollectionField
    ForeignCollection<RouteDirection> routeDirections;

    /**
     * Not persisted; set from an update.
     */
    private boolean isDeleted;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRouteType() {
        return routeType;
    }

    public void setRouteType(int routeType) {
        this.routeType = routeType;
    }

    /**
     * Route types: 0 bus, 1 trolleybus, 6 suburban, 7 intercity.
     */
    public String getRouteTypeName() {
        // Codes other than 0, 1, 6 and 7 give an empty string.
        switch (routeType) {
            case 0:
                return "Автобус";
            case 1:
                return "Троллейбус";
            case 6:
                return "Пригородный";
            case 7:
                return "Междугородный";
            default:
                return "";
        }
    }

    public String getNameWithRouteType() {
        // Type 1 and name "5" give "Троллейбус 5"; with an unknown type the result starts with a
        // space, e.g. " 5".
        return getRouteTypeName() + " " + name;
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
     * isDeleted is no column, so the flag is lost when the route is saved and reloaded.
     */
    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public ForeignCollection<RouteDirection> getRouteDirections() {
        return routeDirections;
    }
}
