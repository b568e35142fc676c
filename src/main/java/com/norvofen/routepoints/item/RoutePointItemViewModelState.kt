/*
 * Immutable UI state for one route point row. Each setter returns a modified copy, so calls chain
 * as in the view model's setState block.
 */
package com.norvofen.routepoints.item

data class RoutePointItemViewModelState(
    val title: String = "",
    val passedTime: String = "",
    val nextTimes: String = "",
    val isSelected: Boolean = false
) {
    fun setTitle(value: String) = copy(title = value)
    fun setPassedTime(value: String) = copy(passedTime = value)
    fun setNextTimes(value: String) = copy(nextTimes = value)
    fun setSelected(value: Boolean) = copy(isSelected = value)
}
