/*
 * Finds trip options between two bus stops and then fills in their schedule times. getPath pairs
 * the route directions serving the start stop with those serving the end stop. It builds direct
 * rides and one-change rides, joined either at a shared stop or by a walking transition.
 * removeFakeRoutePath then prunes that list. The initPathTimes overloads and
 * initPathTimesForArrival ask DatabaseManager for times leg by leg, either forward from a
 * departure time or backward from an arrival time. Route points and transitions are memoized in
 * the supplied IPathHelperCache or, when it is null, in this instance's own SparseArrays,
 * synchronized on this instance.
 */
package com.norvofen.Path;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

import com.norvofen.Data.DatabaseManager;
import com.norvofen.Data.ScheduleTimeHelper;
import com.norvofen.Domain.BusStop;
import com.norvofen.Domain.RouteDirection;
import com.norvofen.Domain.RoutePoint;
import com.norvofen.Domain.Transition;
import com.norvofen.Domain.TripTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class PathHelper {
    private DatabaseManager databaseManager;
    private Context context;
    /**
     * When non-null, every route-point and transition lookup goes to this shared cache, and
     * routePointsMap, routePointsInBusStopMap and routeTransitionsMap stay empty.
     */
    private IPathHelperCache pathHelperCache;
    private ScheduleTimeHelper timeHelper;

    /**
     * Local memo tables used only without a shared cache. They are keyed by route direction id,
     * bus stop external id and route direction id respectively.
     */
    private SparseArray<ArrayList<RoutePoint>> routePointsMap = new SparseArray<>();
    private SparseArray<ArrayList<RoutePoint>> routePointsInBusStopMap = new SparseArray<>();
    private SparseArray<ArrayList<Transition>> routeTransitionsMap = new SparseArray<>();
    private SparseArray<List<TripTime>> scheduleHashMap = new SparseArray<>();

    /**
     * pathHelperCache may be null, which switches lookups to the per-instance maps. The
     * DatabaseManager is obtained through DatabaseManager.getInstance.
     */
    public PathHelper(Context context, IPathHelperCache pathHelperCache) {
        this.context = context;
        this.pathHelperCache = pathHelperCache;
        this.databaseManager = DatabaseManager.getInstance(context);
        this.timeHelper = new ScheduleTimeHelper(context);
    }

    /**
     * Loads the route points of one direction from the database on the first request and returns
     * the same list object afterwards, so a caller must copy the list before changing it.
     */
    private ArrayList<RoutePoint> getRoutePoints(int routeDirectionId){
        if (pathHelperCache != null) {
            return pathHelperCache.getRoutePoints(routeDirectionId);
        } else {
            synchronized (this) {
                ArrayList<RoutePoint> routePoints;
                // indexOfKey separates a stored entry from an absent key, so a loaded result is
                // reused rather than queried again.
                if (routePointsMap.indexOfKey(routeDirectionId) < 0) {
                    routePoints = databaseManager.getRoutePoints(routeDirectionId);
                    routePointsMap.put(routeDirectionId, routePoints);
                } else {
                    routePoints = routePointsMap.get(routeDirectionId);
                }
                return routePoints;
            }
        }
    }

    /**
     * Same memoization, keyed by bus stop external id: the route points located at that bus stop,
     * which getPath spreads over their directions.
     */
    private ArrayList<RoutePoint> getRoutePointsByBusStopId(int busStopExternalId){
        if (pathHelperCache != null) {
            return pathHelperCache.getRoutePointsByBusStopId(busStopExternalId);
        } else {
            synchronized (this) {
                ArrayList<RoutePoint> routePoints;
                if (routePointsInBusStopMap.indexOfKey(busStopExternalId) < 0) {
                    routePoints = databaseManager.getRoutePointsByBusStopId(busStopExternalId);
                    routePointsInBusStopMap.put(busStopExternalId, routePoints);
                } else {
                    routePoints = routePointsInBusStopMap.get(busStopExternalId);
                }
                return routePoints;
            }
        }
    }

    /**
     * The cache key is only the direction id. routePoints matters just on the first load for that
     * id, and with a shared cache it is ignored, because PathHelperCache derives the points
     * itself.
     */
    private ArrayList<Transition> getRouteTransitions(int routeDirectionId, ArrayList<RoutePoint> routePoints){
        if (pathHelperCache != null) {
            return pathHelperCache.getRouteTransitions(routeDirectionId);
        } else {
            synchronized (this) {
                ArrayList<Transition> transitions;
                if (routeTransitionsMap.indexOfKey(routeDirectionId) < 0) {
                    transitions = databaseManager.getTransitions(routePoints);
                    routeTransitionsMap.put(routeDirectionId, transitions);
                } else {
                    transitions = routeTransitionsMap.get(routeDirectionId);
                }
                return transitions;
            }
        }
    }

    private List<TripTime> getRoutePointSchedule(RoutePoint routePoint){
        synchronized (this) {
            List<TripTime> tripTimes;
            if(scheduleHashMap.indexOfKey(routePoint.getId()) < 0){
                int dayNumber = timeHelper.getCalendarDayNumber();
                tripTimes = databaseManager.getRoutePointTripTimes(routePoint, timeHelper.getDayNumberStr(dayNumber));
                scheduleHashMap.put(routePoint.getId(), tripTimes);
            }else{
                tripTimes = scheduleHashMap.get(routePoint.getId());
            }
            return tripTimes;
        }
    }

    /**
     * A null routeTypeId means any route type; otherwise only route points whose route has that
     * type are used. The returned list is unpruned and can hold overlapping variants, which
     * removeFakeRoutePath can thin out.
     */
    public ArrayList<RoutePath> getPath(BusStop startBusStop, BusStop endBusStop, Integer routeTypeId) {
        ArrayList<RoutePath> routePaths = new ArrayList<RoutePath>();
        HashMap<RouteDirection, RoutePoint> routePointsFrom = new HashMap<RouteDirection, RoutePoint>();
        HashMap<RouteDirection, RoutePoint> routePointsTo = new HashMap<RouteDirection, RoutePoint>();
        ArrayList<RoutePoint> startPoints = getRoutePointsByBusStopId(startBusStop.getExternalId());
        ArrayList<RoutePoint> endPoints = getRoutePointsByBusStopId(endBusStop.getExternalId());
        // The maps are keyed by direction, so if one direction has several points at the same
        // stop, the last one in the list replaces the earlier ones.
        for (RoutePoint routePoint : startPoints) {
            if (routeTypeId == null || routeTypeId == routePoint.getRouteDirection().getRoute().getRouteType()) {
                routePointsFrom.put(routePoint.getRouteDirection(), routePoint);
            }
        }
        for (RoutePoint routePoint : endPoints) {
            if (routeTypeId == null || routeTypeId == routePoint.getRouteDirection().getRoute().getRouteType()) {
                routePointsTo.put(routePoint.getRouteDirection(), routePoint);
            }
        }

        if (routePaths.size() == 0) { //поиск прямых путей и путей с одной пересадкой
            nextRouteDirectionFrom:
            for (RouteDirection routeDirectionFrom : routePointsFrom.keySet()) { //для каждого RouteDirection от начальной остановки
                ArrayList<RoutePoint> routePointsA = getRoutePoints(routeDirectionFrom.getId()); //получить полный список
                // A's transitions are fetched once per start-side direction and reused for every
                // end-side direction.
                ArrayList<Transition> transitionsA = getRouteTransitions(routeDirectionFrom.getId(), routePointsA);
                RoutePoint routePointA = routePointsFrom.get(routeDirectionFrom);
                // Each pair of a start-side and an end-side direction yields at most one path,
                // because every success jumps to the next direction.
                nextRouteDirectionTo:
                for(RouteDirection routeDirectionTo : routePointsTo.keySet()){
                    RoutePoint routePointB = routePointsTo.get(routeDirectionTo);
                    // For a pair of equal directions, a direct ride exists only if the start
                    // point's order is below the end point's order. Either way, no transfer search
                    // runs for that pair.
                    if(routeDirectionFrom.getId() == routeDirectionTo.getId()){
                        if(routePointsFrom.get(routeDirectionFrom).getOrder() < routePointsTo.get(routeDirectionTo).getOrder()){
                            RoutePath routePath = new RoutePath();
                            PathItem route1PathItem = new PathItem();
                            route1PathItem.setRouteName(routeDirectionFrom.getRoute());
                            route1PathItem.setRouteDirectionName(routeDirectionFrom.getName());
                            route1PathItem.setFrom(routePointA);
                            route1PathItem.setTo(routePointB);
                            route1PathItem.setType(PathItem.TYPE_DRIVE);
                            // Only direct rides carry the start stop's time distance as the delay
                            // before departure.
                            route1PathItem.setTimeDelay(startBusStop.getTimeDistance());
                            routePath.addItem(route1PathItem);
                            routePaths.add(routePath);
                        }
                        continue;
                    }
                    // The lists are copied before sorting and before retainAll, so the cached
                    // lists shared with later calls and other helpers stay unchanged.
                    ArrayList<RoutePoint> routePointsB = new ArrayList<>(getRoutePoints(routeDirectionTo.getId()));
                    // B is sorted ascending by order, so its candidate transfer points are tried
                    // from its first stop onward. A is scanned in the order the cache returned it.
                    Collections.sort(routePointsB, new Comparator<RoutePoint>() { //Отсортировать по порядку (order) остановок
                        public int compare(RoutePoint o1, RoutePoint o2) {
                            return o1.getOrder() - o2.getOrder();
                        }
                    });
                    ArrayList<Transition> transitionsB = new ArrayList<>(getRouteTransitions(routeDirectionTo.getId(), routePointsB));
                    // Keeps only those of B's transitions that also appear, by equals, in A's
                    // list.
                    transitionsB.retainAll(transitionsA); //выборка оставновок, с которых можно сделать пересадки
                    Log.d("NorvoFen", routeDirectionFrom.getRoute().getNameWithRouteType() + " > " + routeDirectionTo.getRoute().getNameWithRouteType());

                    // Transfer points in A must lie at or after the start point, so an equal order
                    // includes the start point itself. Transfer points in B must lie at or before
                    // the end point. The first matching pair in this scan order decides the
                    // change.
                    for (RoutePoint transferPointA : routePointsA) { //для каждой остановки в A
                        if (transferPointA.getOrder() < routePointsFrom.get(routeDirectionFrom).getOrder()) { //если остановка в A находится ДО начальной точки
                            continue;
                        }
                        for (RoutePoint transferPointB : routePointsB) { //идем по остановкам в B
                            if (transferPointB.getOrder() > routePointsTo.get(routeDirectionTo).getOrder()) { //если выехали за границу конечной точки
                                continue;
                            }
                            // At a shared stop the path is a ride on A to that stop and then a
                            // ride on B to the end, with no walk leg.
                            if (transferPointA.getBusStopId() == transferPointB.getBusStopId()) { //если роуты проходят на общей остановке
                                RoutePath routePath = new RoutePath();
                                PathItem route1PathItem = new PathItem();
                                route1PathItem.setRouteName(routeDirectionFrom.getRoute());
                                route1PathItem.setRouteDirectionName(routeDirectionFrom.getName());
                                route1PathItem.setFrom(routePointA);
                                route1PathItem.setTo(transferPointA);
                                route1PathItem.setType(PathItem.TYPE_DRIVE);
                                PathItem route2PathItem = new PathItem();
                                route2PathItem.setRouteName(routeDirectionTo.getRoute());
                                route2PathItem.setRouteDirectionName(routeDirectionTo.getName());
                                route2PathItem.setFrom(transferPointB);
                                route2PathItem.setTo(routePointB);
                                route2PathItem.setType(PathItem.TYPE_DRIVE);
                                routePath.addItem(route1PathItem);
                                routePath.addItem(route2PathItem);
                                routePaths.add(routePath);
                                Log.d("NorvoFen transition ", transferPointA.getName() + " > " + transferPointB.getName());
                                continue nextRouteDirectionTo;
                            }
                            for (Transition transition: transitionsB) { //идем по имеющимся переходам из В
                                // A transition counts in either direction, so a stored link from
                                // B's stop to A's stop also joins them.
                                if ((transferPointA.getBusStopId() == transition.getBusStopFromId() && transferPointB.getBusStopId() == transition.getBusStopToId()) ||
                                        (transferPointA.getBusStopId() == transition.getBusStopToId() && transferPointB.getBusStopId() == transition.getBusStopFromId())) {
                                    RoutePath routePath = new RoutePath();
                                    // The path is added before its legs are appended, so the
                                    // walk-ended case below still returns it, holding only a ride
                                    // and a walk.
                                    routePaths.add(routePath);
                                    PathItem route1PathItem = new PathItem();
                                    route1PathItem.setRouteName(routeDirectionFrom.getRoute());
                                    route1PathItem.setRouteDirectionName(routeDirectionFrom.getName());
                                    route1PathItem.setFrom(routePointA);
                                    route1PathItem.setTo(transferPointA);
                                    route1PathItem.setType(PathItem.TYPE_DRIVE);
                                    routePath.addItem(route1PathItem);
                                    PathItem transitionPathItem = new PathItem();
                                    transitionPathItem.setFrom(transferPointA);
                                    transitionPathItem.setTo(transferPointB);
                                    // The transition time is divided by 60 and rounded up to whole
                                    // minutes, e.g. 130 gives ceil(2.17) = 3.
                                    transitionPathItem.setTimeDistance((int) Math.ceil(transition.getTime()/60.0));
                                    transitionPathItem.setType(PathItem.TYPE_WALK);
                                    routePath.addItem(transitionPathItem);
                                    Log.d("NorvoFen transition ", transferPointA.getName() + " > " + transferPointB.getName());
                                    // When the walk already reaches the end stop, no second ride
                                    // is added. The search moves to the next start-side direction
                                    // and skips any end-side directions not yet checked for this
                                    // one.
                                    if (transferPointB.getBusStopId() == endBusStop.getExternalId()){
                                        continue nextRouteDirectionFrom;
                                    }
                                    PathItem route2PathItem = new PathItem();
                                    route2PathItem.setRouteName(routeDirectionTo.getRoute());
                                    route2PathItem.setRouteDirectionName(routeDirectionTo.getName());
                                    route2PathItem.setFrom(transferPointB);
                                    route2PathItem.setTo(routePointB);
                                    route2PathItem.setType(PathItem.TYPE_DRIVE);
                                    routePath.addItem(route2PathItem);
                                    continue nextRouteDirectionTo;
                                }
                            }
                        }
                    }
                }
            }
        }
        return routePaths;
    }

    /**
     * Returns a new list and leaves the input unchanged. A path is dropped if it has more than one
     * leg and RoutePath.contains reports the only leg of some single-leg path. It is also dropped
     * if its getPathItemsHashCode equals that of a path kept earlier, so the first path with each
     * code survives.
     */
    public ArrayList<RoutePath> removeFakeRoutePath(List<RoutePath> routePathArrayList){
        ArrayList<RoutePath> result = new ArrayList<>(routePathArrayList);
        ArrayList<RoutePath> twoItems = new ArrayList<>();
        ArrayList<Integer> codes = new ArrayList<>();
        ArrayList<RoutePath> removeList = new ArrayList<>();

        // twoItems collects the paths that have exactly one leg.
        for(RoutePath routePath: result){  //проверка на однорубночные пути
            if(routePath.getPathItems().size() == 1){
                twoItems.add(routePath);
            }
        }

        for(RoutePath routePath: result){  //для всех остальных проверить на дубли или наличие составной компоненты
            boolean containsTwoItemsRoutePath = false;
            for(RoutePath twoItemsRoutePath: twoItems){
                // Because of the size check, single-leg paths are only ever dropped as duplicates
                // by code.
                if(routePath.getPathItems().size() > 1 && routePath.contains(twoItemsRoutePath.getPathItems().get(0))){
                    containsTwoItemsRoutePath = true;
                    break;
                }
            }
            if(!containsTwoItemsRoutePath && !codes.contains(routePath.getPathItemsHashCode())){
                codes.add(routePath.getPathItemsHashCode());
            }else{
                removeList.add(routePath);
            }
        }

        // Removal happens after the scan, because changing result while iterating it would throw
        // ConcurrentModificationException. remove drops the first element equal to each listed
        // path.
        for(RoutePath routePath : removeList){
            result.remove(routePath);
        }

        return result;
    }

    /**
     * Times every path forward from now, using the current calendar day number and minute of day
     * from ScheduleTimeHelper.
     */
    public void initPathTimes(ArrayList<RoutePath> routePaths){
        initPathTimes(routePaths, timeHelper.getCalendarDayNumber(), timeHelper.getMinutesOfDay());
    }

    public void initPathTimes(ArrayList<RoutePath> routePaths, int dayNumber, int minOfDay){
        this.initPathTimes(routePaths, dayNumber, minOfDay, true);
    }

    /**
     * With isInitByStart true, time is the departure and legs are filled front to back. With
     * false, time is the required arrival and legs are filled back to front. Each path starts from
     * the same time value.
     */
    public void initPathTimes(ArrayList<RoutePath> routePaths, int dayNumber, int time, boolean isInitByStart){
        for (RoutePath routePath : routePaths) {
            if(isInitByStart) {
                initPathTimes(routePath, dayNumber, time);
            }else{
                initPathTimesForArrival(routePath, dayNumber, time);
            }
        }
    }

    /**
     * time is carried from leg to leg. A walk starts when the previous leg ends and lasts its
     * timeDistance, e.g. 480 plus a 3-minute walk gives 480 to 483. A ride is filled by
     * DatabaseManager from time, and its end becomes the next leg's time.
     */
    public void initPathTimes(RoutePath routePath, int dayNumber, int time){
        for (PathItem pathItem : routePath.getPathItems()) {
            if(pathItem.getType() == PathItem.TYPE_WALK){
                pathItem.setStartTime(time);
                time = time+pathItem.getTimeDistance();
                pathItem.setEndTime(time);
            }else{
                // When no ride is found, this leg and all later legs keep their unset times of -1.
                if(!databaseManager.initPathItemTimes(pathItem, pathItem.getFrom(), pathItem.getTo(), timeHelper.getDayNumberStr(dayNumber), time)){
                    break;
                }
                time = pathItem.getEndTime();
            }
        }
    }

    /**
     * Works back from the arrival time. A walk subtracts its minutes, and a ride is fitted by
     * DatabaseManager to arrive by the resulting time. The ride's start then becomes the limit for
     * the leg before it.
     */
    public void initPathTimesForArrival(RoutePath routePath, int dayNumber, int time){
        PathItem prevPathItem = null;
        for(int i = routePath.getPathItems().size()-1; i >= 0; i--) {
            PathItem pathItem = routePath.getPathItems().get(i);
            if(pathItem.getType() == PathItem.TYPE_WALK){
                time = time-pathItem.getTimeDistance();
            }else{
                if(!databaseManager.initPathItemTimesForArrival(pathItem, pathItem.getFrom(), pathItem.getTo(), timeHelper.getDayNumberStr(dayNumber), time)){
                    break;
                }
                time = pathItem.getStartTime();
                // prevPathItem is the leg after this one in path order. A walk following a ride is
                // timed from that ride's actual end, e.g. target 540 with a 3-minute walk gives a
                // ride deadline of 537, and a ride ending at 530 sets the walk to 530 to 533. A
                // walk with no successful ride before it keeps its unset times.
                if(prevPathItem != null && prevPathItem.getType() == PathItem.TYPE_WALK){
                    prevPathItem.setStartTime(pathItem.getEndTime());
                    prevPathItem.setEndTime(pathItem.getEndTime() + prevPathItem.getTimeDistance());
                }
            }
            prevPathItem = pathItem;
        }
    }
}
