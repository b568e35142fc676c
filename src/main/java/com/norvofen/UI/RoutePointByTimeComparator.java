/*
 * Orders schedule rows with favourite routes first, then by the first entry of each row's times.
 * Rows that have times come before rows without, and two rows without times tie.
 */
package com.norvofen.UI;

import java.util.Comparator;

/**
 * @brief Route Point comparator according to first arrival time and favourites
 *
 */
public class RoutePointByTimeComparator implements Comparator<RoutePointWithSchedule> {


    @Override
    public int compare(RoutePointWithSchedule lhs, RoutePointWithSchedule rhs) {
        if (lhs.isFavourite() != rhs.isFavourite()) {
            return lhs.isFavourite() ? -1 : 1;
        } else if (lhs.getTimes().size() > 0 && rhs.getTimes().size() > 0) {
            // Only the entry at index 0 is compared; later times do not affect the order.
            return lhs.getTimes().get(0).compareTo(rhs.getTimes().get(0));
        } else if (lhs.getTimes().size() > 0) {
            return -1;
        } else if (rhs.getTimes().size() > 0) {
            return 1;
        } else {
            return 0;
        }
    }
}
