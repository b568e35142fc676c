/*
 * Route search outcome; the mutable isErrorConsumed flag lets a failure be reported only once.
 */
package com.norvofen.findroute.data

import com.norvofen.Path.RoutePath

data class FindRoutePathResult(val routePathList: List<RoutePath> = emptyList(), val isSuccess: Boolean = true,
                          var isErrorConsumed: Boolean = false)
