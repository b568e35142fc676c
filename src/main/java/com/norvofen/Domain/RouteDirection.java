/*
 * ORMLite entity for one direction of a route, stored with a foreign key to its Route and an index
 * on that key column. Its route points and trips are ORMLite foreign collections holding the rows
 * that point back to this direction. Identity is the generated id alone, and equals and hashCode
 * both use it.
 */
package com.norvofen.Domain;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One direction of a route (directionType 0 forward, 1 back). Equal by id: PathHelper keys maps
 * by direction, and every route point carries its own loaded instance.
 */
@DatabaseTable
public class RouteDirection implements Serializable {

    /**
     * ORMLite sets the id when the row is inserted, so it is 0 before that. All unsaved directions
     * therefore compare equal and share hash 0.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private int id;

    /**
     * Stored as the routeId column. Without auto-refresh, ORMLite fills only the Route's id here,
     * not its other fields.
     */
    @DatabaseField(columnName = "routeId", index = true, foreign = true)
    private Route route;

    @DatabaseField(columnName = "name")
    private String name;

    @DatabaseField(columnName = "directionType")
    private int directionType;

    @DatabaseField(columnName = "isMajor")
    private boolean isMajor;

    @DatabaseField(columnName = "objectId")
    private String objectId;

    @DatabaseField(columnName = "externalId")
    private String externalId;

    /**
     * ORMLite fills this from the RoutePoint rows whose foreign field points at this direction.
     * Like the trips collection below, it is lazy and is read from the database when iterated.
     */
    @ForeignCollectionField
    ForeignCollection<RoutePoint> routePoints;

    @ForeignCollectionField
    ForeignCollection<Trip> trips;

    /**
     * Not persisted: externalId of the parent route while it is being stored.
     */
    private String externalParentId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Route getRoute() {
        return route;
    }

    public void setRoute(Route route) {
        this.route = route;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDirectionType() {
        return directionType;
    }

    public void setDirectionType(int directionType) {
        this.directionType = directionType;
    }

    public boolean isMajor() {
        return isMajor;
    }

    public void setMajor(boolean major) {
        isMajor = major;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getExternalParentId() {
        return externalParentId;
    }

    public ForeignCollection<RoutePoint> getRoutePoints() {
        return routePoints;
    }

    public ForeignCollection<Trip> getTrips() {
        return trips;
    }

    @Override
    public boolean equals(Object o) {
        // Only the id is compared, so two separately loaded copies of one row are equal.
        return o instanceof RouteDirection && ((RouteDirection) o).getId() == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
