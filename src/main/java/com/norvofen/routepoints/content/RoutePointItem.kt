/*
 * Draws one tappable row for a route point, showing a title, an optional struck-through passed
 * time, upcoming times and a trailing arrow. The row reads everything from the view model's
 * LiveData state and sends taps back through onClick, so what it shows changes only when the view
 * model emits a new state. A selected state fills the row with a highlight colour, and an
 * unselected one leaves it transparent.
 */
package com.norvofen.routepoints.content

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.NavigateNext
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.norvofen.R
import com.norvofen.routepoints.item.RoutePointItemViewModel
import com.norvofen.routepoints.item.RoutePointItemViewModelState

@Composable
fun RoutePointItem(
    viewModel: RoutePointItemViewModel
) {
    // Until the LiveData emits, a default RoutePointItemViewModelState stands in, and each later
    // emission recomposes the row.
    val state by viewModel.stateLiveData.observeAsState(
        RoutePointItemViewModelState()
    )

    // colorResource is composable and cannot be called inside the non-composable remember block,
    // so it is read here first.
    val selectedColor = colorResource(R.color.yellow_light)
    // Keyed on state, the colour is worked out again only when a state unequal to the previous one
    // arrives.
    val backgroundColor = remember(state) {
        if (state.isSelected) {
            selectedColor
        } else {
            Color.Transparent
        }
    }

    // Because clickable comes after background, the highlight and the tap area both cover the full
    // width.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .clickable { viewModel.onClick() }
    ) {
        Box(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With weight 1f, the text column takes the width left after the icon, which keeps
                // the arrow at the right edge.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = state.title,
                        color = colorResource(R.color.gray_text),
                    )

                    Spacer(modifier = Modifier.height(4.dp))

                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // With an empty passedTime, both the struck-through text and its gap are
                        // skipped, so nextTimes starts at the left edge.
                        if (state.passedTime.isNotEmpty()) {
                            Text(
                                text = state.passedTime,
                                color = colorResource(R.color.gray_text),
                                fontSize = 12.sp,
                                style = TextStyle(textDecoration = TextDecoration.LineThrough)
                            )
                            // This gap exists only together with the passed time, so it never
                            // leaves an empty space on its own.
                            Spacer(modifier = Modifier.width(8.dp))
                        }
                        Text(
                            text = state.nextTimes,
                            color = colorResource(R.color.blue),
                            fontSize = 12.sp
                        )
                    }

                    Spacer(modifier = Modifier.width(4.dp))
                }

                Icon(
                    imageVector = Icons.Default.NavigateNext,
                    contentDescription = "next",
                    tint = colorResource(R.color.gray)
                )
            }
        }
    }
}
