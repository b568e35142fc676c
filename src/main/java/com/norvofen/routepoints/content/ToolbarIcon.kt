/*
 * Draws the filled Material back-arrow icon, with "backIcon" as its content description for
 * accessibility services.
 */
package com.norvofen.routepoints.content

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable

@Composable
internal fun ToolbarIcon() {
    Icon(
        Icons.Filled.ArrowBack,
        contentDescription = "backIcon"
    )
}
