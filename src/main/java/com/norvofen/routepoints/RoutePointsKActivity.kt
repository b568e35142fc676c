/*
 * Hosts the route points Compose screen and carries out navigation requests from the app-wide
 * navigator. onCreate first sets the Compose content, then collects navigator.navigationFlow in
 * the lifecycle scope and passes this activity to each emitted target as its Context.
 */
package com.norvofen.routepoints

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.lifecycle.lifecycleScope
import com.norvofen.App
import com.norvofen.common.Navigator
import com.norvofen.routepoints.content.MainContent

class RoutePointsKActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_ROUTE_ID: String = "EXTRA_ROUTE_ID"
        const val EXTRA_BUS_STOP_ID: String = "EXTRA_BUS_STOP_ID"
    }

    private val navigator: Navigator = App.getInstance().navigator

    @ExperimentalFoundationApi
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MainContent()
        }
        // launchWhenResumed suspends collection while the activity is not resumed, so targets are
        // only acted on while it is in the foreground.
        lifecycleScope.launchWhenResumed {
            navigator.navigationFlow
                .collect {
                    it.navigate(this@RoutePointsKActivity)
                }
        }
    }
}
