/*
 * Builds Material colours from the app's primary, dark primary and accent colour resources, and
 * wraps content in MaterialTheme with them.
 */
package com.norvofen.common

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.norvofen.R

/**
 * The app's Material theme for Compose screens. An AppCompat activity carries the app's night mode
 * in its configuration, so isSystemInDarkTheme picks dark or light as the app does.
 */
@Composable
fun MyTheme(content: @Composable () -> Unit) {
    // colorResource reads the current configuration, so night-qualified resources can give other
    // values in dark mode.
    val primary = colorResource(R.color.colorPrimary)
    val primaryVariant = colorResource(R.color.colorPrimaryDark)
    val secondary = colorResource(R.color.colorAccent)
    // Only primary, primaryVariant and secondary come from resources; every other colour keeps
    // Material's default for the chosen palette.
    val colors = if (isSystemInDarkTheme()) {
        darkColors(primary = primary, primaryVariant = primaryVariant, secondary = secondary)
    } else {
        lightColors(primary = primary, primaryVariant = primaryVariant, secondary = secondary)
    }
    MaterialTheme(colors = colors, content = content)
}
