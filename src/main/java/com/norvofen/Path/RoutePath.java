/*
 * Holds the ordered items of one journey and works out its start time, end time and duration from
 * them on first request, caching each in a field that starts at -1. initTimes is the single place
 * these three values are computed, and each getter calls it only while its own field is still
 * negative and items exist. A text-based hash of route names and types is cached the same way,
 * with 0 as the unset marker. All cached fields travel through the Parcel with the items.
 */
package com.norvofen.Path;

import android.os.Parcel;
import android.os.Parcelable;

import com.norvofen.Data.ScheduleTimeHelper;

import java.util.ArrayList;

public class RoutePath implements Parcelable {

    /**
     * Cached values are not reset by addItem or setPathItems, so they reflect the items present
     * when first computed.
     */
    private int timeDistance = -1;
    private int startTime = -1;
    private int endTime = -1;
    private ArrayList<PathItem> pathItems;
    private int pathItemsHashCode;

    public RoutePath(){
        pathItems = new ArrayList<>();
    }

    public ArrayList<PathItem> getPathItems() {
        return pathItems;
    }

    public void setPathItems(ArrayList<PathItem> pathItems) {
        this.pathItems = pathItems;
    }

    public void addItem(PathItem item){
        pathItems.add(item);
    }

    public int getTimeDistance(){
        if (timeDistance < 0 && pathItems.size() > 0){
            initTimes();
        }
        return timeDistance;
    }

    /**
     * Returns false as soon as any item has a zero duration; an empty path counts as completable.
     */
    public boolean isCompletable(){
        for (PathItem item : pathItems){
            if (item.getTimeDistance() == 0){
                return false;
            }
        }
        return true;
    }

    public int getStartTime(){
        if (startTime < 0 && pathItems.size() > 0){
            initTimes();
        }
        return startTime;
    }

    public int getEndTime(){
        if (endTime < 0 && pathItems.size() > 0){
            initTimes();
        }
        return endTime;
    }

    /**
     * Start comes from the first item and end from the last, but a zero-duration item anywhere
     * sets end to -1 and duration to 0; since duration then stays 0, getTimeDistance will not
     * recompute, while getEndTime retries on each call.
     */
    private void initTimes(){
        startTime = pathItems.get(0).getStartTime();
        for (PathItem item : pathItems){
            if (item.getTimeDistance() == 0){
                endTime = -1;
                break;
            }
            endTime = item.getEndTime();
        }
        if (endTime < 0){
            timeDistance = 0;
        }
        else {
            // path crosses midnight: shift the end time to the next day
            int adjustedEndTime = endTime;
            // For example, start 1430 and end 20, with NEW_DAY_TIME between them, gives 20 + 1440
            // - 1430 = 30.
            if (endTime < ScheduleTimeHelper.NEW_DAY_TIME && startTime > ScheduleTimeHelper.NEW_DAY_TIME){
                adjustedEndTime += 1440;
            }
            timeDistance = adjustedEndTime - startTime;
        }
    }

    /**
     * Matches on route name only, against non-walk items; the argument's own type is not checked.
     */
    public boolean contains(PathItem item){
        for (PathItem pathItem : pathItems){
            if (pathItem.getType() != PathItem.TYPE_WALK
                    && pathItem.getRouteName().equals(item.getRouteName())){
                return true;
            }
        }
        return false;
    }

    public int getPathItemsHashCode(){
        // The key text has one piece per item, such as "12_1;", so item order changes the hash; a
        // computed hash of exactly 0 is rebuilt on every call.
        if (pathItemsHashCode == 0) {
            String hashStr = "";
            for (PathItem item : pathItems) {
                hashStr += item.getRouteName() + "_" + String.valueOf(item.getType()) + ";";
            }
            pathItemsHashCode = hashStr.hashCode();
        }
        return pathItemsHashCode;
    }

    /**
     * Fields are read in the same order writeToParcel writes them, so the two methods must change
     * together.
     */
    protected RoutePath(Parcel in) {
        timeDistance = in.readInt();
        startTime = in.readInt();
        endTime = in.readInt();
        pathItems = new ArrayList<>();
        in.readList(pathItems, PathItem.class.getClassLoader());
        pathItemsHashCode = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(timeDistance);
        dest.writeInt(startTime);
        dest.writeInt(endTime);
        dest.writeList(pathItems);
        dest.writeInt(pathItemsHashCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RoutePath> CREATOR = new Creator<RoutePath>() {
        @Override
        public RoutePath createFromParcel(Parcel in) {
            return new RoutePath(in);
        }

        @Override
        public RoutePath[] newArray(int size) {
            return new RoutePath[size];
        }
    };
}
