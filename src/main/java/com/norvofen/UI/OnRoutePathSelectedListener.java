package com.norvofen.UI;

import com.norvofen.Path.RoutePath;

import java.util.ArrayList;

/**
 * Callback on route path selection
 */
public interface OnRoutePathSelectedListener {
    /**
     * Called when a route path is selected
     */
    void onPathTravelSelected(ArrayList<RoutePath> routePaths, RoutePath routePath);
}
