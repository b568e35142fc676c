package com.norvofen.routepoints.list

import androidx.lifecycle.viewModelScope
import com.norvofen.App
import com.norvofen.Data.DatabaseManager
import com.norvofen.Data.ScheduleTimeHelper
import com.norvofen.Domain.BusStop
import com.norvofen.Domain.RoutePoint
import com.norvofen.common.BaseViewModel
import com.norvofen.common.Navigator
import com.norvofen.routepoints.RoutePointScheduleNavTarget
import com.norvofen.routepoints.item.RoutePointItemViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel, що готує дані для відображення списку зупинок маршруту.
 *
 * Його роль:
 * 1. Завантажувати дані (у фоновому потоці):
 *    - Об’єкти [RoutePoint] (точки маршруту) заданого напрямку `routeDirectionId`
 *    - Пов’язані [BusStop] (зупинки)
 *    - `routeId` (маршрут) напрямку
 *
 * 2. Перетворювати сирі дані на [RoutePointItemViewModel]:
 *    - визначає, чи обрано елемент, і знаходить зупинку для кожної точки
 *
 * 3. Оновлювати [RoutePointsViewModelState]:
 *    - список моделей елементів
 *    - індекс обраної точки маршруту
 *
 * 4. Обробка взаємодії:
 *    - клік по точці → навігація до розкладу точки ([RoutePointScheduleNavTarget])
 */
class RoutePointsViewModel(

    private val routeDirectionId: Int,

    // id зупинки, яку треба позначити обраною
    val selectedBusStopId: Int?,

    val navigator: Navigator

) : BaseViewModel<RoutePointsViewModelState>(RoutePointsViewModelState()) {

    var routeId: Int? = null

    private val databaseManager: DatabaseManager =
        DatabaseManager.getInstance(App.getInstance())

    private val timeHelper: ScheduleTimeHelper =
        ScheduleTimeHelper(App.getInstance())

    init {

        loadData()
    }

    private suspend fun onDataLoaded(routePoints: List<RoutePoint>, busStops: List<BusStop>) {

        // Switches back to Main because loadData runs this on the IO dispatcher, and the item view
        // models and state update are built here.
        withContext(Dispatchers.Main) {

            // Each item gets its list index as its position. Its stop is null when no loaded
            // BusStop has an externalId matching the point's busStopId.
            val vms = routePoints.mapIndexed { i, routePoint ->

                RoutePointItemViewModel(
                    index = i,
                    isSelected = selectedBusStopId != null && selectedBusStopId == routePoint.busStopId,
                    routePoint = routePoint,
                    busStop = busStops.find { busStop -> busStop.externalId == routePoint.busStopId },
                    timeHelper = timeHelper,
                    databaseManager = databaseManager,
                    resources = App.getInstance().applicationContext.resources,
                ) {

                    // routeId is assigned in loadData before this list is built, so it is null
                    // only when the direction or its route was not found. Then !! throws on click.
                    navigator.navigateTo(
                        RoutePointScheduleNavTarget(
                            routePointId = it.id,
                            routeId = routeId!!
                        )
                    )
                }
            }

            // This is -1 when no point has the selected stop id. The state then keeps its previous
            // index.
            var selectedRoutePointIndex = routePoints.indexOfFirst { it.busStopId == selectedBusStopId }

            setState {

                val newState = it.setRoutePoints(vms)

                if (selectedRoutePointIndex >= 0) {

                    newState.setSelectedRoutePointIndex(selectedRoutePointIndex)

                } else {

                    newState
                }

            }
        }
    }

    private fun loadData(){

        // Database reads run on the IO dispatcher, off the main thread.
        viewModelScope.launch(Dispatchers.IO) {

            val db = DatabaseManager.getInstance(App.getInstance().applicationContext)
            val routePoints = db.getRoutePoints(routeDirectionId)
            val busStops = db.getBusStops(routePoints)
            val routeDirection = db.getRouteDirectionById(routeDirectionId)
            // This is null when the direction or its route is missing.
            routeId = routeDirection?.route?.id

            onDataLoaded(routePoints, busStops)
        }

    }
}
