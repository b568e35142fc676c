/*
 * Draws the route screen's top app bar from MainViewModel state. The title shows a logo, the route
 * name and the direction name. The back button closes the hosting activity, and an optional action
 * button reports direction taps to the view model. State is read from LiveData, so the bar
 * recomposes whenever a new state is posted.
 */
package com.norvofen.routepoints.content

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.norvofen.R
import com.norvofen.routepoints.main.MainViewModel
import com.norvofen.routepoints.main.MainViewModelState

@Composable
fun Toolbar(
    model: MainViewModel = viewModel()
) {
    // Until the LiveData emits, a default MainViewModelState is used, so the first frame shows its
    // default name, direction and count values.
    val state by model.stateLiveData.observeAsState(MainViewModelState())
    // The context is captured during composition because the back click lambda runs outside it. If
    // the context is not an AppCompatActivity, the as? cast yields null and the click does
    // nothing.
    val context = LocalContext.current
    TopAppBar(
        title = {
            Row(horizontalArrangement = Arrangement.Start,verticalAlignment = Alignment.CenterVertically) {
                // A null contentDescription leaves the logo unannounced by accessibility services.
                Image(painter = painterResource(R.drawable.ic_gt), contentDescription = null)
                Spacer(modifier = Modifier.width(4.dp))
                Text(text = state.routeName)
                Text(text = " | ")
                // The smaller font sets the direction name apart from the route name.
                Text(text = state.routeDirectionName,fontSize = 13.sp)
            }
        },
        navigationIcon = {
            IconButton(
                onClick = {
                    (context as? AppCompatActivity)?.finish()
                },
                content = {
                    Icon(imageVector = Icons.Default.ChevronLeft, contentDescription = "back")
                }
            )
        },
        actions = {
            // Direction toggle is only offered when the route has more than one direction
            if (state.directionCount > 1) {
                // The click only notifies the model. The icon below changes only after a new state
                // arrives with a different isForward.
                IconButton(onClick = { model.onDirectionChanged() }) {
                    if (state.isForward) {
                        Image(painter = painterResource(R.drawable.ic_direction_forward), contentDescription = "forward")
                    } else {
                        Image(painter = painterResource(R.drawable.ic_direction_back), contentDescription = "backward")
                    }
                }
            }
        }
    )
}
