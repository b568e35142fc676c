package com.norvofen.rss.viewModel

/**
 * Holds a loading flag and an optional message as mutable state compared by value.
 */
data class NetworkStatus (
    var isLoading: Boolean,
    var message: String?
)
