/*
 * Orders route paths with completable ones first. Completable paths sort by earlier end time, the
 * others by shorter time distance.
 */
package com.norvofen.UI;

import com.norvofen.Path.RoutePath;

import java.util.Comparator;

/**
 * Route Path comparator according to travel time
 *
 */
public class RoutePathComparator implements Comparator<RoutePath> {

    @Override
    public int compare(RoutePath lhs, RoutePath rhs) {
        int d1;
        int d2;

        if (lhs.isCompletable() && rhs.isCompletable()) {
            d1 = lhs.getEndTime();
            d2 = rhs.getEndTime();
        } else if (!lhs.isCompletable() && !rhs.isCompletable()) {
            d1 = lhs.getTimeDistance();
            d2 = rhs.getTimeDistance();
        } else {
            // When only one path is completable, that path comes first whatever its times.
            return lhs.isCompletable() ? -1 : 1;
        }
        // Ascending by subtraction. Example: end times 600 and 540 give 60, so the second path
        // sorts first.
        return d1 - d2;
    }

}
