/*
 * Targets go in through navigateTo and come out through navigationFlow to every active collector.
 */
package com.norvofen.common

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * App-wide navigation events. The flow is hot and replays nothing, so a screen that starts
 * collecting later does not act on an earlier target.
 */
class Navigator {
    /**
     * No replay and one extra slot: a burst of targets to a slow collector keeps only the newest.
     * With no collector, a target is dropped.
     */
    private val navigationMutableFlow = MutableSharedFlow<NavTarget>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val navigationFlow: Flow<NavTarget> = navigationMutableFlow

    /**
     * Not suspending, so it can be called from a click; the target reaches the current collectors.
     */
    fun navigateTo(target: NavTarget) {
        // With DROP_OLDEST, tryEmit always succeeds, so its result is not needed.
        navigationMutableFlow.tryEmit(target)
    }
}
