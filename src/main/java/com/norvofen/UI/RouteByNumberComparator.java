/*
 * Sorts routes by the number in their name and then by the rest of the name. getRouteName splits
 * each name into a digit part, parsed as an int, and a non-digit part. compare builds both parts
 * for each route and delegates to RouteName.compareTo.
 */
package com.norvofen.UI;

import android.text.TextUtils;

import com.norvofen.Domain.Route;

import java.util.Comparator;

/**
 * @brief Route comparator by its number and index
 *
 */
public class RouteByNumberComparator implements Comparator<Route> {
    /**
     * Describes route name, numeric and string parts of name
     */
    class RouteName implements Comparable<RouteName> {
        /**
         * Stays 0 when the name is null or has no digits.
         */
        public int number;
        public String index;

        @Override
        public int compareTo(RouteName routeName) {
            // Numbers are compared as integers, so "7" sorts before "12", which plain string order
            // would reverse.
            if (number != routeName.number) {
                return Integer.valueOf(number).compareTo(routeName.number);
            }

            // Ties on the number fall back to the non-digit part. For example, "5" (index "")
            // comes before "5A".
            return index.compareTo(routeName.index);
        }
    }

    /**
     * Returns parsed structure for route name
     */
    private RouteName getRouteName(Route route) {
        String number = "";
        String index = "";

        RouteName routeName = new RouteName();
        String routeShortName = route.getName();

        if(routeShortName != null){
            // An empty name counts as digits only, but has no number: it takes the branch below.
            if (!routeShortName.isEmpty() && TextUtils.isDigitsOnly(routeShortName)) {
                routeName.number = Integer.parseInt(routeShortName);
                routeName.index = "";
            } else {
                // Each character is sorted by itself, wherever it stands. For example, "1A2" gives
                // number 12 and index "A".
                for (int i = 0; i < routeShortName.length(); ++i) {
                    CharSequence character = routeShortName.subSequence(i, i + 1);
                    if (TextUtils.isDigitsOnly(character)) {
                        number += character;
                    } else {
                        index += character;
                    }
                }

                // A name with no digits, such as "A", keeps number 0 and so sorts before "1".
                if (!TextUtils.isEmpty(number))
                    routeName.number = Integer.parseInt(number);

                routeName.index = index;
            }
        }
        else{
            // A null name sorts the same as an empty one: number 0 and index "".
            routeName.number = 0;
            routeName.index = "";
        }


        return routeName;
    }

    @Override
    public int compare(Route firstRoute, Route secondRoute) {
        RouteName firstRouteName = getRouteName(firstRoute);
        RouteName secondRouteName = getRouteName(secondRoute);

        return firstRouteName.compareTo(secondRouteName);
    }
}
