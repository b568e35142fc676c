/*
 * Each target opens its own screen from the given context, so Navigator needs no knowledge of
 * screens.
 */
package com.norvofen.common

import android.content.Context

/**
 * A screen to open; the collecting activity passes itself as the context.
 */
interface NavTarget {
    fun navigate(context: Context)
}
