/*
 * Orders route paths with completable ones first. Completable paths sort by later start time
 * first, and the others by shorter time distance.
 */
package com.norvofen.UI;

import com.norvofen.Path.RoutePath;

import java.util.Comparator;

/**
 * Route Path comparator according to arrival time
 *
 */
public class RoutePathComparatorByArrival implements Comparator<RoutePath> {

    @Override
    public int compare(RoutePath lhs, RoutePath rhs) {

        if (lhs.isCompletable() && rhs.isCompletable()) {
            // The operands are reversed to sort in descending order. Starts 480 (lhs) and 500
            // (rhs) give 20, so the later start of 500 comes first.
            return rhs.getStartTime() - lhs.getStartTime();
        } else if (!lhs.isCompletable() && !rhs.isCompletable()) {
            return lhs.getTimeDistance() - rhs.getTimeDistance();
        } else {
            return lhs.isCompletable() ? -1 : 1;
        }

    }

}
