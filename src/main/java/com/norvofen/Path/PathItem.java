/*
 * Holds one leg produced by PathHelper.getPath: its route label, the from and to route points, its
 * type and, once PathHelper fills them, its start and end minutes. The duration is either set
 * outright, as for walks, or worked out lazily from those times. Map points are decoded on demand
 * from mapLine by MapRouteHelper. Parcelable support writes the fields in a fixed order that the
 * Parcel constructor reads back in the same order. Route points travel as Serializable, and
 * routePath is not written, so it is null on the receiving side.
 */
package com.norvofen.Path;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.norvofen.Data.ScheduleTimeHelper;
import com.norvofen.Domain.Route;
import com.norvofen.Domain.RoutePoint;
import com.norvofen.UI.MapRouteHelper;

import java.util.ArrayList;

/**
 * One leg of a RoutePath: a ride (TYPE_DRIVE) or a walk (TYPE_WALK). Times are minutes of the day,
 * and -1 means not set.
 */
public class PathItem implements Parcelable {

    public static final int TYPE_DRIVE = 0;
    public static final int TYPE_WALK = 1;

    private String routeName;
    private String routeDirectionName;
    private RoutePoint from;
    private RoutePoint to;
    /**
     * -1 marks a duration not yet known; getTimeDistance replaces it with the first value it works
     * out.
     */
    private int timeDistance = -1;
    private int startTime = -1;
    private int endTime = -1;
    /**
     * An int field defaults to 0, so a new item is TYPE_DRIVE until setType says otherwise.
     */
    private int type;
    private RoutePath routePath;
    private int travelByTransportIndex;
    private String mapLine;
    private ArrayList<LatLng> mapPoints;
    private int timeDelay; //временной отступ перед отправлением

    public PathItem() {
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    /**
     * Builds the label from the route type name, a space, and the route name.
     */
    public void setRouteName(Route route) {
        this.routeName = route.getRouteTypeName() + " " + route.getName();
    }

    public String getRouteDirectionName() {
        return routeDirectionName;
    }

    public void setRouteDirectionName(String routeDirectionName) {
        this.routeDirectionName = routeDirectionName;
    }

    public RoutePoint getFrom() {
        return from;
    }

    public void setFrom(RoutePoint from) {
        this.from = from;
    }

    public RoutePoint getTo() {
        return to;
    }

    public void setTo(RoutePoint to) {
        this.to = to;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    /**
     * The first result is stored, so later changes to startTime or endTime do not alter it. If
     * either time is unset, the stored value is 0.
     */
    public int getTimeDistance() { //считаем в минутах
        if(timeDistance < 0){
            int eTime = endTime;
            if (eTime < 0) {
                timeDistance = 0;
                return timeDistance;
            }
            int sTime = startTime;
            if (sTime < 0) {
                timeDistance = 0;
                return timeDistance;
            }
            // A leg that starts after NEW_DAY_TIME and ends before it is taken to cross the day
            // boundary. For start 1430 and end 10, with NEW_DAY_TIME between them, end becomes
            // 1450 and the distance is 20.
            if(eTime < ScheduleTimeHelper.NEW_DAY_TIME && sTime > ScheduleTimeHelper.NEW_DAY_TIME){
                eTime += 24*60;
            }
            timeDistance = eTime - sTime;
        }
        return timeDistance;
    }

    public void setTimeDistance(int timeDistance) {
        this.timeDistance = timeDistance;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public RoutePath getRoutePath() {
        return routePath;
    }

    public void setRoutePath(RoutePath routePath) {
        this.routePath = routePath;
    }

    public int getTravelByTransportIndex() {
        return travelByTransportIndex;
    }

    public void setTravelByTransportIndex(int travelByTransportIndex) {
        this.travelByTransportIndex = travelByTransportIndex;
    }

    public boolean isWalk(){
        return type == TYPE_WALK;
    }

    public String getMapLine() {
        return mapLine;
    }

    public void setMapLine(String mapLine) {
        this.mapLine = mapLine;
    }

    public String getName(){
        if(isWalk()){
            // Walk legs show a fixed one-letter label instead of a direction name.
            return "П";
        }
        return getRouteDirectionName();
    }

    public ArrayList<LatLng> getMapPoints() {
        // The points are decoded once, on first use, and kept; a mapLine set afterwards is not
        // reflected.
        if(mapPoints == null){
            mapPoints = MapRouteHelper.getLinePoints(mapLine);
        }
        return mapPoints;
    }

    public int getTimeDelay() {
        return timeDelay;
    }

    public void setTimeDelay(int timeDelay) {
        this.timeDelay = timeDelay;
    }

    @Override
    public String toString() {
        // Both from and to must be set, because their names are read directly.
        return routeName+"["+routeDirectionName +"]"+" \t" + from.getName() + " --> " + to.getName();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor exactly; a new field has to be
        // added at the same position in both.
        dest.writeString(this.routeName);
        dest.writeString(this.routeDirectionName);
        dest.writeSerializable(this.from);
        dest.writeSerializable(this.to);
        dest.writeInt(this.timeDistance);
        dest.writeInt(this.startTime);
        dest.writeInt(this.endTime);
        dest.writeInt(this.type);
        dest.writeInt(this.travelByTransportIndex);
        dest.writeString(this.mapLine);
        dest.writeTypedList(this.mapPoints);
        dest.writeInt(this.timeDelay);
    }

    /**
     * Android uses this to rebuild a PathItem, or an array of them, from a Parcel.
     */
    public static final Parcelable.Creator<PathItem> CREATOR = new Parcelable.Creator<PathItem>() {
        @Override
        public PathItem createFromParcel(Parcel source) {
            return new PathItem(source);
        }

        @Override
        public PathItem[] newArray(int size) {
            return new PathItem[size];
        }
    };

    /**
     * Reads the fields in the order writeToParcel wrote them; RoutePoint has to stay Serializable
     * for these casts to work.
     */
    protected PathItem(Parcel in) {
        this.routeName = in.readString();
        this.routeDirectionName = in.readString();
        this.from = (RoutePoint) in.readSerializable();
        this.to = (RoutePoint) in.readSerializable();
        this.timeDistance = in.readInt();
        this.startTime = in.readInt();
        this.endTime = in.readInt();
        this.type = in.readInt();
        this.travelByTransportIndex = in.readInt();
        this.mapLine = in.readString();
        this.mapPoints = in.createTypedArrayList(LatLng.CREATOR);
        this.timeDelay = in.readInt();
    }
}
