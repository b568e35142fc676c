/*
 * Shows one page per route direction in a horizontal pager, each page being a scrollable list of
 * route points. The main view model's state supplies the page count, the direction ids and the
 * selected bus stop, and each page builds its own RoutePointsViewModel from them. The selected
 * page is kept in step both ways: state changes scroll the pager, and swipes are reported back to
 * the main view model.
 */
package com.norvofen.routepoints.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.norvofen.App
import com.norvofen.routepoints.list.RoutePointsViewModel
import com.norvofen.routepoints.list.RoutePointsViewModelState
import com.norvofen.routepoints.main.MainViewModel
import com.norvofen.routepoints.main.MainViewModelState

@ExperimentalPagerApi
@Composable
fun RoutePointsPager(mainViewModel: MainViewModel = viewModel()) {

    val mainState by mainViewModel.stateLiveData.observeAsState(MainViewModelState())

    // The initial page is read only when the pager state is first remembered, so later index
    // changes are handled by the effect below.
    val pagerState = rememberPagerState(mainState.directionIndex)

    LaunchedEffect(mainState) {
        // No scroll is made while the pager has no pages, or when it already shows the requested
        // direction.
        if (pagerState.pageCount > 0 && mainState.directionIndex != pagerState.currentPage) {
            pagerState.animateScrollToPage(mainState.directionIndex)
        }
    }

    LaunchedEffect(pagerState) {
        // snapshotFlow emits each new current page, whether it came from a swipe or an animated
        // scroll.
        snapshotFlow { pagerState.currentPage }.collect { page ->
            if (page != mainState.directionIndex) {
                mainViewModel.onDirectionChanged()
            }
        }
    }

    HorizontalPager(count = mainState.directionCount, state = pagerState) { page ->

        val routeDirectionId = mainState.routeDirectionIds[page]

        // Keyed on the direction id, so a page keeps its model across recompositions and gets a
        // new one only when its id changes. The selected bus stop is read only when the model is
        // created.
        val model = remember(key1 = routeDirectionId) {
            RoutePointsViewModel(
                routeDirectionId,
                mainState.selectedBusStopId,
                App.getInstance().navigator
            )
        }

        val state by model.stateLiveData.observeAsState(RoutePointsViewModelState())

        val listState = rememberLazyListState(state.selectedRoutePointIndex)

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(color = MaterialTheme.colors.surface),
            state = listState
        ) {
            val routePoints = state.routePoints

            items(routePoints) { routePoint ->
                RoutePointItem(routePoint)
                Divider()
            }
        }

        LaunchedEffect(state) {
            // Index 0 is skipped because the list already starts at the top.
            if (state.selectedRoutePointIndex > 0) {
                listState.animateScrollToItem(state.selectedRoutePointIndex)
            }
        }
    }
}
