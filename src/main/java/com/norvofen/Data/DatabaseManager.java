/*
 * Wraps the app's SQLite schedule database, reached through one shared instance, and gives the
 * rest of the app typed reads and writes over bus stops, routes, route directions, route points,
 * trips, trip times, route lines, transitions, calendars, cities and route-search history. On
 * first construction it can replace the database file with a packaged asset copy, then marks
 * favourite bus stops and routes again from values kept in preferences; the backUp methods write
 * those values. Each row keeps a local id but is matched on a key such as externalId, objectId,
 * date or a stop pair, so incoming objects take the stored id before createOrUpdate. Deletes
 * cascade by hand from route to directions to points and trips to trip times, children first.
 * Route points refer to bus stops through BusStop.externalId, and most read methods call refresh
 * to load the columns of foreign objects before returning them. Nearly every SQLException is
 * logged and turned into an empty list, null, false or "".
 */
package com.norvofen.Data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.norvofen.Domain.BusStop;
import com.norvofen.Domain.City;
import com.norvofen.Domain.FactoryCalendar;
import com.norvofen.Domain.FindRouteHistory;
import com.norvofen.Domain.Route;
import com.norvofen.Domain.RouteDirection;
import com.norvofen.Domain.RouteLine;
import com.norvofen.Domain.RoutePoint;
import com.norvofen.Domain.Transition;
import com.norvofen.Domain.Trip;
import com.norvofen.Domain.TripTime;
import com.norvofen.Path.PathItem;
import com.norvofen.Settings;
import com.j256.ormlite.dao.CloseableIterator;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

public class DatabaseManager {

    /**
     * Single shared instance, created lazily by getInstance and kept for the life of the process.
     */
    private static DatabaseManager instance;

    /**
     * Synchronized so two threads can't both see null and build two managers, which would both run
     * the copy and favourites steps. Only the first caller's context is used; later contexts are
     * ignored.
     */
    public static synchronized  DatabaseManager getInstance(Context context) {
        if (DatabaseManager.instance == null) {
            DatabaseManager.instance = new DatabaseManager(context);
        }
        return DatabaseManager.instance;
    }

    /**
     * Set once in the constructor after the optional database copy, so every DAO and raw query in
     * this class goes through the helper opened on the copied file.
     */
    private DatabaseHelper helper;

    /**
     * The copy runs before the helper field is set, so the field never holds a helper opened on
     * the file that gets replaced. If the copy throws, the initialized flag stays false and the
     * copy is tried again on the next construction.
     */
    private DatabaseManager(Context context) {
        if (!Preferences.isDbInitialized(context)) {
            try {
                copyDatabase(context);
                Preferences.setDbInitialized(context, true);
            } catch (IOException e) {
                Log.e("BusSchedule", e.toString());
            }
        } else {
            Log.d("BusSchedule", "DB is initialized");
        }

        helper = new DatabaseHelper(context);
        // Favourite flags aren't read from the database file; they are applied again from
        // preferences on every construction.
        updateFavorites(context);
    }

    /**
     * Turns preference keys back into isFavorite flags. Bus stops are matched on externalId
     * strings in one IN update, and routes on a "name_routeType" key split at "_". For example
     * "12_1" sets isFavorite on the route named "12" with routeType "1". Flags are only set to
     * true here, never cleared.
     */
    private void updateFavorites(Context context) {
        //bus stops
        Dao<BusStop, Integer> busStopDao = getHelper().getBusStopDao();
        UpdateBuilder<BusStop, Integer> ub = busStopDao.updateBuilder();
        try {
            List<String> busStops = Preferences.getFavouriteBusStops(context);
            // The preference values are externalId strings, the same form backUpFavouriteBusStops
            // writes.
            ub.where().in("externalId", busStops);
            ub.updateColumnValue("isFavorite", true);
            ub.update();
        } catch (SQLException e) {
            Log.e("BusSchedule", "update favourite bus stops error", e);
        }

        //routes
        Dao<Route, Integer> routeDao = getHelper().getRouteDao();
        UpdateBuilder<Route, Integer> rub = routeDao.updateBuilder();

        List<String> routeKeys = Preferences.getFavouriteRoutes(context);
        for (String finalRouteKey : routeKeys) {
            try {
                // A key that splits into anything other than two parts, such as a name that itself
                // holds "_", is skipped and its route stays unmarked.
                String[] splitRouteKey = finalRouteKey.split("_");
                if (splitRouteKey.length == 2) {
                    // Each pass starts a fresh where() on the same builder, which replaces the
                    // previous clause set, so every key gets its own name and routeType condition.
                    rub.where().eq("name", splitRouteKey[0])
                            .and()
                            .eq("routeType", splitRouteKey[1]);
                    rub.updateColumnValue("isFavorite", true);
                    rub.update();
                }
            } catch (SQLException e) {
                Log.e("BusSchedule", "update favourite route error", e);
            }
        }
    }

    /**
     * Overwrites the app's database file with the packaged asset. A throwaway helper is opened
     * only to learn the on-disk path, then closed before the file is deleted and rewritten.
     */
    private void copyDatabase(Context context) throws IOException {
        Log.i("BusSchedule", "Begin copy database");
        InputStream db = context.getAssets().open(DatabaseHelper.ASSETS_DATABASE_NAME);

        // Opening the readable database makes the platform create the file and its folder if
        // needed, so getPath returns a real location.
        SQLiteDatabase innerDb = new DatabaseHelper(context).getReadableDatabase();
        String path = innerDb.getPath();
        // Closed before the delete so no open handle points at the file being replaced.
        innerDb.close();

        File f = new File(path);
        if (!f.getParentFile().exists()) {
            f.getParentFile().mkdirs();
        }
        // Any existing file is removed first so no stale bytes are left past the end of the new
        // copy.
        if (f.exists()) {
            f.delete();
        }
        OutputStream dbOs = new FileOutputStream(f.getAbsolutePath());
        // The asset is streamed in 1024-byte chunks; the loop stops when read returns zero or -1.
        byte[] data = new byte[1024];

        int size;
        while ((size = db.read(data)) > 0) {
            dbOs.write(data, 0, size);
        }
        dbOs.flush();

        dbOs.close();
        db.close();
        Log.i("BusSchedule", "Finished copying db");
    }

    public DatabaseHelper getHelper() {
        return helper;
    }


    /**
     * Clears only the route, route direction, route point and bus stop tables. Trips, trip times,
     * route lines, transitions, calendars, cities and search history are left as they are. The
     * first SQLException stops the remaining deletes.
     */
    public void deleteDataFromTables() {
        try {
            getHelper().getRouteDao().deleteBuilder().delete();
            getHelper().getRouteDirectionDao().deleteBuilder().delete();
            getHelper().getRoutePointDao().deleteBuilder().delete();
            getHelper().getBusStopDao().deleteBuilder().delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks the stop up by externalId and deletes that stored row, so the passed object's own id
     * doesn't matter. Nothing happens when no row has that externalId.
     */
    public void deleteBusStop(BusStop busStop) {
        Dao<BusStop, Integer> dao = getHelper().getBusStopDao();
        try {
            BusStop bStop = getBusStopByExternalId(busStop.getExternalId());
            if (bStop != null) {
                dao.delete(bStop);
            }
        } catch (SQLException e) {
            Log.e("BusSchedule", e.toString());
        }
    }

    /**
     * Copying the stored row's id onto the incoming stop makes createOrUpdate overwrite that row
     * instead of inserting a second stop with the same externalId. A stop with an unknown
     * externalId is inserted as new.
     */
    public void updateBusStop(BusStop busStop) {
        Dao<BusStop, Integer> dao = getHelper().getBusStopDao();
        try {
            BusStop bStop = getBusStopByExternalId(busStop.getExternalId());
            if (bStop != null) {
                busStop.setId(bStop.getId());
            }
            dao.createOrUpdate(busStop);
        } catch (SQLException e) {
            Log.e("BusSchedule", e.toString());
        }
    }

    /**
     * Applies a batch of stops: those marked deleted are removed by externalId, and all others are
     * upserted through updateBusStop. The loop runs between beginTransaction and endTransaction on
     * the helper's writable database. Errors inside each item are logged by the called method and
     * don't stop the loop.
     */
    public void updateBusStops(ArrayList<BusStop> busStops) {
        DatabaseHelper helper = getHelper();
        SQLiteDatabase d = helper.getWritableDatabase();
        d.beginTransaction();

        for (BusStop busStop : busStops) {
            if (busStop.isDeleted()) {
                deleteBusStop(busStop);
                continue;
            }

            updateBusStop(busStop);
        }
        d.setTransactionSuccessful();
        d.endTransaction();
    }

    /**
     * Upserts a route matched on externalId. When externalId is null no lookup runs, and
     * createOrUpdate acts on whatever id the object already carries.
     */
    public void updateRoute(Route route) {
        Dao<Route, Integer> dao = getHelper().getRouteDao();
        try {
            Route oldRoute = null;
            if (route.getExternalId() != null) {
                QueryBuilder<Route, Integer> qb = dao.queryBuilder();
                Where<Route, Integer> w = qb.where();
                PreparedQuery<Route> preparedQuery = w.eq("externalId", route.getExternalId()).prepare();
                oldRoute = dao.queryForFirst(preparedQuery);
                if (oldRoute != null) {
                    route.setId(oldRoute.getId());
                }
            }
            dao.createOrUpdate(route);

        } catch (SQLException e) {
            Log.e("BusSchedule", e.toString());
        }
    }

    /**
     * Stores each favourite route as "name_routeType", the key form updateFavorites splits at "_".
     * Routes with the same name and type collapse into one key in the set.
     */
    public void backUpFavouriteRoutes(Context context) {
        Set<String> routeKeys = new HashSet<>();
        List<Route> routes = getRoutes(true);

        for (Route route : routes) {
            routeKeys.add(route.getName() + "_" + route.getRouteType());
        }

        Preferences.setFavouriteRoutes(context, routeKeys);

    }

    /**
     * Deletes the stored route with its directions, points, trips and trip times, then saves the
     * route again unless it is marked deleted. Because the old row is gone, the externalId lookup
     * in updateRoute finds nothing and the route is saved without any of its earlier child rows.
     */
    public void updateRouteInTransaction(Route route) {
        SQLiteDatabase db = getHelper().getWritableDatabase();
        db.beginTransaction();
        {
            deleteRoute(route);
            if (!route.isDeleted()) {
                updateRoute(route);
            }
        }

        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Unlike updateRouteInTransaction, non-deleted routes are updated in place, so their existing
     * directions and deeper rows are kept. Deleted routes cascade through deleteRoute.
     */
    public void updateRoutes(ArrayList<Route> routes) {
        SQLiteDatabase db = getHelper().getWritableDatabase();
        db.beginTransaction();
        {
            for (Route route : routes) {
                if (route.isDeleted()) {
                    deleteRoute(route);
                } else {
                    updateRoute(route);
                }
            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Acts only when externalId is set and a stored row matches it. The stored row, not the passed
     * object, drives the cascade, so its real id is used for the child deletes. Directions and
     * everything under them go before the route row.
     */
    public void deleteRoute(Route route) {
        Dao<Route, Integer> dao = getHelper().getRouteDao();
        try {
            Route oldRoute = null;
            if (route.getExternalId() != null) {
                QueryBuilder<Route, Integer> qb = dao.queryBuilder();
                Where<Route, Integer> w = qb.where();
                PreparedQuery<Route> preparedQuery = w.eq("externalId", route.getExternalId()).prepare();
                oldRoute = dao.queryForFirst(preparedQuery);
                if (oldRoute != null) {
                    deleteRouteDirections(oldRoute);
                    dao.delete(oldRoute);
                }
            }
        } catch (SQLException e) {
            Log.e("BusSchedule", e.toString());
        }
    }

    /**
     * Upserts a route direction matched on objectId. When a stored row exists, its id and parent
     * route are kept on the incoming object.
     */
    public void updateRouteDirection(RouteDirection routeDirection) {
        Dao<RouteDirection, Integer> dao = getHelper().getRouteDirectionDao();
        try {
            RouteDirection oldRD = null;
            QueryBuilder<RouteDirection, Integer> qb = dao.queryBuilder();
            Where<RouteDirection, Integer> w = qb.where();
            PreparedQuery<RouteDirection> preparedQuery = w.
                    eq("objectId", routeDirection.getObjectId()).prepare();
            oldRD = dao.queryForFirst(preparedQuery);
            if (oldRD != null) {
                routeDirection.setId(oldRD.getId());
                routeDirection.setRoute(oldRD.getRoute());
            }

            // A direction with no route and a non-empty externalParentId must resolve to a stored
            // route. If none is found the method returns without saving, so route data has to be
            // written before directions that refer to it. A direction with no route and an empty
            // externalParentId is saved with no route.
            if (routeDirection.getRoute() == null && !TextUtils.isEmpty(routeDirection.getExternalParentId())) {
                Route route = getRouteByExternalId(routeDirection.getExternalParentId());
                if (route != null) {
                    routeDirection.setRoute(route);
                } else {
                    return;
                }
            }

            dao.createOrUpdate(routeDirection);

        } catch (SQLException e) {
            Log.e("BusSchedule", e.toString());
        }
    }

    /**
     * Cascades from one route: for each of its directions, route points and trips (with their trip
     * times) are deleted, then all directions with this routeId are removed in one statement.
     */
    public void deleteRouteDirections(Route route) {
        Dao<RouteDirection, Integer> routeDirectionDao = getHelper().getRouteDirectionDao();
        Dao<Route, Integer> routeDao = getHelper().getRouteDao();
        try {
            // Gives the route a live routeDirections collection so its iterator queries the stored
            // directions for this route id.
            routeDao.assignEmptyForeignCollection(route, "routeDirections");

            CloseableIterator<RouteDirection> it = route.getRouteDirections().iteratorThrow();
            while (it.hasNext()) {
                RouteDirection rd = it.nextThrow();
                deleteRoutePoints(rd);
                deleteTrips(rd);
            }

            // Children are removed in the loop above before this delete, so no point or trip is
            // left pointing at a direction that no longer exists.
            DeleteBuilder<RouteDirection, Integer> db = routeDirectionDao.deleteBuilder();
            db.where().eq("routeId", route.getId());
            routeDirectionDao.delete(db.prepare());
        } catch (SQLException e) {
            Log.e("BusSchedule", e.toString());
        }
    }

    /**
     * Gives a route a live, empty foreign collection for its directions so callers can iterate or
     * add to it.
     */
    public void initRouteDirectionsCollection(Route route) {
        try {
            getHelper().getRouteDao()
                    .assignEmptyForeignCollection(route, "routeDirections");
        } catch (SQLException e) {
            Log.e("BusSchedule", e.toString());
        }
    }

    /**
     * Upserts each direction inside one database transaction; a direction whose parent route can't
     * be found is skipped by updateRouteDirection.
     */
    public void updateRouteDirections(ArrayList<RouteDirection> routeDirections) {
        SQLiteDatabase db = getHelper().getWritableDatabase();
        db.beginTransaction();
        {
            for (RouteDirection rd : routeDirections) {
                updateRouteDirection(rd);
            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Gives a direction a live foreign collection of its route points.
     */
    public void initRoutePointsCollection(RouteDirection routeDirection) {
        try {
            getHelper().getRouteDirectionDao()
                    .assignEmptyForeignCollection(routeDirection, "routePoints");
        } catch (SQLException e) {
            Log.e("BusSchedule", e.toString());
        }
    }

    /**
     * Gives a direction a live foreign collection of its trips.
     */
    public void initTripsCollection(RouteDirection routeDirection) {
        try {
            getHelper().getRouteDirectionDao()
                    .assignEmptyForeignCollection(routeDirection, "trips");
        } catch (SQLException e) {
            Log.e("BusSchedule", e.toString());
        }
    }

    /**
     * Gives a trip a live foreign collection of its trip times.
     */
    public void initTripTimesCollection(Trip trip) {
        try {
            getHelper().getTripDao()
                    .assignEmptyForeignCollection(trip, "tripTimes");
        } catch (SQLException e) {
            Log.e("BusSchedule", e.toString());
        }
    }

    /**
     * Removes every route point whose routeDirectionId equals this direction's id in one delete
     * statement.
     */
    public void deleteRoutePoints(RouteDirection routeDirection) {
        Dao<RoutePoint, Integer> routePointDao = getHelper().getRoutePointDao();
        try {
            DeleteBuilder<RoutePoint, Integer> dr = routePointDao.deleteBuilder();
            dr.where().eq("routeDirectionId", routeDirection.getId());
            routePointDao.delete(dr.prepare());
        } catch (SQLException e) {
            Log.e("BusSchedule", e.toString());
        }
    }

    /**
     * Deletes each trip's trip times first, then all trips of this direction in one statement, so
     * no trip time is left pointing at a deleted trip.
     */
    public void deleteTrips(RouteDirection routeDirection) {
        Dao<Trip, Integer> tripDao = getHelper().getTripDao();
        Dao<RouteDirection, Integer> routeDirectionDao = getHelper().getRouteDirectionDao();

        try {
            routeDirectionDao.assignEmptyForeignCollection(routeDirection, "trips");

            CloseableIterator<Trip> it = routeDirection.getTrips().iteratorThrow();
            while (it.hasNext()) {
                Trip trip = it.nextThrow();
                deleteTripTimes(trip);
            }

            DeleteBuilder<Trip, Integer> db = tripDao.deleteBuilder();
            db.where().eq("routeDirectionId", routeDirection.getId());
            tripDao.delete(db.prepare());
        } catch (SQLException e) {
            Log.e("BusSchedule", e.toString());
        }
    }

    /**
     * An IN over a single id works as an equality test, so this removes every trip time of one
     * trip.
     */
    public void deleteTripTimes(Trip trip) {
        Dao<TripTime, Integer> tripTimeDao = getHelper().getTripTimeDao();
        try {
            DeleteBuilder<TripTime, Integer> dr = tripTimeDao.deleteBuilder();
            dr.where().in("tripId", trip.getId());
            tripTimeDao.delete(dr.prepare());
        } catch (SQLException e) {
            Log.e("BusSchedule", e.toString());
        }
    }

    /**
     * Returns directions whose route has the given type, and when favouritesOnly is set, only
     * those whose route is a favourite. The join filters directions by the route conditions
     * without loading route columns.
     */
    public ArrayList<RouteDirection> getRouteDirections(int routeType, boolean favouritesOnly) {
        try {
            Dao<Route, Integer> routeDao = getHelper().getRouteDao();
            QueryBuilder<RouteDirection, Integer> rdb = getHelper().getRouteDirectionDao().queryBuilder();
            QueryBuilder<Route, Integer> rb = routeDao.queryBuilder();
            rb.where().eq("routeType", routeType);
            if (favouritesOnly) {
                // where() starts a new clause set, replacing the one above
                rb.where().eq("routeType", routeType).and().eq("isFavorite", true);
            }

            List<RouteDirection> foundRouteDirections = rdb.join(rb).query();
            for (RouteDirection routeDirection : foundRouteDirections) {
                // The joined query fills only the route id on each direction, so refresh loads the
                // route's other columns for callers.
                routeDao.refresh(routeDirection.getRoute());
            }
            return new ArrayList<>(foundRouteDirections);
        } catch (SQLException e) {
            Log.e("BusSchedule", e.toString());
        }

        return new ArrayList<>();
    }

    /**
     * Same as the two-argument form with favourites not filtered.
     */
    public ArrayList<RouteDirection> getRouteDirections(int routeType) {
        return getRouteDirections(routeType, false);
    }

    /**
     * Returns directions whose route has the given type and that have at least one route point at
     * the given stop. Both joins add their where conditions, so a direction must match both.
     */
    public List<RouteDirection> getRouteDirections(int routeType, int busStopId) {
        try {
            Dao<Route, Integer> routeDao = getHelper().getRouteDao();
            Dao<RouteDirection, Integer> routeDirectionDao = getHelper().getRouteDirectionDao();
            Dao<RoutePoint, Integer> routePointDao = getHelper().getRoutePointDao();

            QueryBuilder<RouteDirection, Integer> rdb = routeDirectionDao.queryBuilder();
            QueryBuilder<Route, Integer> rb = routeDao.queryBuilder();
            Where<Route, Integer> r = rb.where();
            r.eq("routeType", routeType);

            QueryBuilder<RoutePoint, Integer> rpb = routePointDao.queryBuilder();
            Where<RoutePoint, Integer> rp = rpb.where();
            rp.eq("busStopId", busStopId);

            // A direction with several points at that stop can appear once per matching point.
            rdb.join(rb).join(rpb);

            List<RouteDirection> foundRouteDirections = rdb.query();
            for (RouteDirection routeDirection : foundRouteDirections) {
                routeDao.refresh(routeDirection.getRoute());
            }
            return foundRouteDirections;

        } catch (SQLException e) {
            Log.e("BusSchedule", e.toString());
        }

        return new ArrayList<>();
    }

    /**
     * Loads one direction by local id and refreshes its route so route fields are available.
     */
    public RouteDirection getRouteDirectionById(int routeDirectionId) {
        Dao<RouteDirection, Integer> routeDirectionDao = getHelper().getRouteDirectionDao();
        Dao<Route, Integer> routeDao = getHelper().getRouteDao();

        try {
            RouteDirection routeDirection = routeDirectionDao.queryForId(routeDirectionId);
            routeDao.refresh(routeDirection.getRoute());
            return routeDirection;
        } catch (SQLException e) {
            Log.e("BusSchedule", e.toString());
        }
        return null;
    }

    /**
     * Returns the first direction with this externalId, or null when none matches or the query
     * fails.
     */
    public RouteDirection getRouteDirectionByExternalId(String externalId) {
        Dao<RouteDirection, Integer> dao = getHelper().getRouteDirectionDao();
        try {
            QueryBuilder<RouteDirection, Integer> qb = dao.queryBuilder();
            Where<RouteDirection, Integer> w = qb.where();
            PreparedQuery<RouteDirection> preparedQuery = w.eq("externalId", externalId).prepare();
            return dao.queryForFirst(preparedQuery);
        } catch (SQLException e) {
            Log.e("BusSchedule", e.toString());
        }
        return null;
    }

    /**
     * Returns the first direction with this objectId, the same key updateRouteDirection matches
     * on.
     */
    public RouteDirection getRouteDirectionByObjectId(String objectId) {
        Dao<RouteDirection, Integer> dao = getHelper().getRouteDirectionDao();
        try {
            QueryBuilder<RouteDirection, Integer> qb = dao.queryBuilder();
            Where<RouteDirection, Integer> w = qb.where();
            PreparedQuery<RouteDirection> preparedQuery = w.eq("objectId", objectId).prepare();
            return dao.queryForFirst(preparedQuery);
        } catch (SQLException e) {
            Log.e("BusSchedule", e.toString());
        }

        return null;
    }

    /**
     * Returns all directions of one route, sorted by directionType ascending and then isMajor
     * descending. Within each direction type a major direction comes before the others.
     */
    public List<RouteDirection> getRouteDirectionByRouteId(int routeId) {
        Dao<RouteDirection, Integer> routeDirectionDao = getHelper().getRouteDirectionDao();
        Dao<Route, Integer> routeDao = getHelper().getRouteDao();
        QueryBuilder<Route, Integer> routeQb = routeDao.queryBuilder();
        try {
            Where<Route, Integer> w = routeQb.where();
            w.eq("id", routeId);
            QueryBuilder<RouteDirection, Integer> routeDirectionQb = routeDirectionDao.queryBuilder();
            List<RouteDirection> rds = routeDirectionQb
                    .join(routeQb)
                    .orderByRaw("directionType asc, isMajor desc").query();
            for (RouteDirection routeDirection : rds) {
                routeDao.refresh(routeDirection.getRoute());
            }
            return rds;
        } catch (SQLException e) {
            Log.e("BusSchedule", e.toString());
        }
        return new ArrayList<>();
    }

    /**
     * Finds the point where a direction passes a given stop. Both eq clauses are pushed, then
     * and(2) joins the last two into one AND condition.
     */
    public RoutePoint getRoutePoint(RouteDirection routeDirection, int busStopId) {
        RoutePoint routePoint = null;
        Dao<RoutePoint, Integer> routePointDao = getHelper().getRoutePointDao();
        QueryBuilder<RoutePoint, Integer> qb = routePointDao.queryBuilder();
        Where<RoutePoint, Integer> w = qb.where();
        try {
            w.eq("routeDirectionId", routeDirection.getId());
            // busStopId holds the stop's externalId, the same value BusStop lookups in this class
            // use.
            w.eq("busStopId", busStopId);
            w.and(2);
            PreparedQuery<RoutePoint> preparedQuery = w.prepare();
            routePoint = routePointDao.queryForFirst(preparedQuery);
        } catch (SQLException e) {
            Log.e("BusSchedule", e.toString());
        }
        return routePoint;
    }

    /**
     * Points come back sorted by "order" ascending, so the last element is the final stop of the
     * direction. Returns null for a direction with no points.
     */
    public RoutePoint getLastRoutePoint(int routeDirectionId) {
        ArrayList<RoutePoint> routePoints = getRoutePoints(routeDirectionId);
        if (routePoints.size() > 0) {
            return routePoints.get(routePoints.size()-1);
        }

        return null;
    }

    /**
     * Returns a direction's points sorted by their "order" column ascending, or an empty list on
     * error.
     */
    public ArrayList<RoutePoint> getRoutePoints(int routeDirectionId) {
        try {
            Dao<RoutePoint, Integer> routePointDao = getHelper().getRoutePointDao();

            PreparedQuery<RoutePoint> query = routePointDao.queryBuilder().orderBy("order", true)
                    .where()
                    .eq("routeDirectionId", routeDirectionId)
                    .prepare();

            List<RoutePoint> foundRoutePoints = routePointDao.query(query);
            return new ArrayList<>(foundRoutePoints);
        } catch (SQLException e) {
            Log.e("BusSchedule", e.toString());
        }
        return new ArrayList<>();
    }

    /**
     * Loads a point by local id and refreshes its direction so direction fields beyond the id are
     * filled.
     */
    public RoutePoint getRoutePointById(int pointId) {
        try {
            Dao<RoutePoint, Integer> routePointDao = getHelper().getRoutePointDao();
            Dao<RouteDirection, Integer> routeDirectionDao = getHelper().getRouteDirectionDao();

            RoutePoint routePoint = routePointDao.queryForId(pointId);
            routeDirectionDao.refresh(routePoint.getRouteDirection());
            return routePoint;
        } catch (SQLException e) {
            Log.e("BusSchedule", e.toString());
        }
        return null;
    }

    /**
     * Raw SQL join that finds points of one route, in the given direction type, at one stop. The
     * column list matches RoutePoint fields so the DAO's raw row mapper can build objects.
     */
    public List<RoutePoint> getRoutePoints(int routeId, int routeDirectionType, int busStopId) {
        List<RoutePoint> rp = new ArrayList<>();
        try {
            Dao<RoutePoint, Integer> routePointDao = getHelper().getRoutePointDao();
            // order is an SQL keyword, so the column is wrapped in brackets in the raw query.
            GenericRawResults<RoutePoint> r = routePointDao.queryRaw(
                    "select rp.id, rp.busStopId, [order], rp.name, rp.routeDirectionId, rp.timeDistance from RoutePoint" +
                    " rp join RouteDirection rd on rp.routeDirectionId = rd.id" +
                    " where rd.routeId = ? and rd.directionType = ? and rp.busStopId = ?",
                    routePointDao.getRawRowMapper(), String.valueOf(routeId), String.valueOf(routeDirectionType),
                    String.valueOf(busStopId));
            rp = r.getResults();
        } catch (SQLException e) {
            Log.e("BusSchedule", e.toString());
        }
        return rp;
    }

    public Route getRouteById(int routeId) {
        Dao<Route, Integer> routeDao = getHelper().getRouteDao();
        try {
            return routeDao.queryForId(routeId);
        } catch (SQLException e) {
            Log.e("BusSchedule", e.toString());
        }
        return null;
    }

    /**
     * Walks up from a point to its route: the point filter sits on the innermost builder, which is
     * joined to directions and then to routes. Returns the first matching route or null.
     */
    public Route getRouteByRoutePointId(int pointId) {
        Dao<Route, Integer> routeDao = getHelper().getRouteDao();
        Dao<RouteDirection, Integer> routeDirectionDao = getHelper().getRouteDirectionDao();
        Dao<RoutePoint, Integer> routePointDao = getHelper().getRoutePointDao();

        QueryBuilder<RouteDirection, Integer> routeDirectionQb = routeDirectionDao.queryBuilder();
        QueryBuilder<RoutePoint, Integer> routePointQb = routePointDao.queryBuilder();
        try {
            routePointQb.where().eq("id", pointId);
            routeDirectionQb.join(routePointQb);

            QueryBuilder<Route, Integer> routeQb = routeDao.queryBuilder().join(routeDirectionQb);
            return routeQb.queryForFirst();
        } catch (SQLException e) {
            Log.e("BusSchedule", e.toString());
        }

        return null;
    }

    /**
     * Builds a label such as "<route name with type> <stop name> [08:15]" for one trip time. Each
     * foreign object is refreshed before it is read, because only ids are filled on them at first.
     */
    public String getTripTimeInfo(TripTime tripTime, String timeRepresentation) {
        Dao<Trip, Integer> tripDao = getHelper().getTripDao();
        Dao<RouteDirection, Integer> routeDirectionDao = getHelper().getRouteDirectionDao();
        Dao<Route, Integer> routeDao = getHelper().getRouteDao();
        Dao<RoutePoint, Integer> routePointDao = getHelper().getRoutePointDao();

        try {
            tripDao.refresh(tripTime.getTrip());
            Trip trip = tripTime.getTrip();

            // The direction's route can only be refreshed after the direction itself is loaded, so
            // these refreshes must run in this order.
            routeDirectionDao.refresh(tripTime.getTrip().getRouteDirection());
            RouteDirection rd = trip.getRouteDirection();

            routeDao.refresh(rd.getRoute());
            Route route = rd.getRoute();

            routePointDao.refresh(tripTime.getRoutePoint());
            // The stop is found by externalId, taken from the point's busStopId.
            BusStop busStop = getBusStopByExternalId(tripTime.getRoutePoint().getBusStopId());

            return route.getNameWithRouteType() + " " + busStop.getName() + " [" + timeRepresentation + "]";
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Empty string is returned when any of the lookups throws.
        return "";
    }

    /**
     * Returns the first route with this externalId, or null.
     */
    public Route getRouteByExternalId(String externalId) {
        Dao<Route, Integer> dao = getHelper().getRouteDao();
        try {
            QueryBuilder<Route, Integer> qb = dao.queryBuilder();
            Where<Route, Integer> w = qb.where();
            PreparedQuery<Route> preparedQuery = w.eq("externalId", externalId).prepare();
            return dao.queryForFirst(preparedQuery);
        } catch (SQLException e) {
            Log.e("BusSchedule", e.toString());
        }

        return null;
    }

    /**
     * Filters routes by type and, when favouritesOnly is set, by isFavorite as well, with and(2)
     * joining the two conditions. Each route gets a live routeDirections collection before it is
     * returned.
     */
    public List<Route> getRoutes(int routeType, boolean favouritesOnly) {
        Dao<Route, Integer> dao = getHelper().getRouteDao();
        try {
            QueryBuilder<Route, Integer> qb = dao.queryBuilder();
            Where<Route, Integer> w = qb.where();
            w.eq("routeType", routeType);
            if (favouritesOnly) {
                w.eq("isFavorite", true);
                w.and(2);
            }
            List<Route> routes = w.query();
            for (Route route : routes) {
                dao.assignEmptyForeignCollection(route, "routeDirections");
            }
            return routes;
        } catch (SQLException e) {
            Log.e("BusSchedule", e.toString());
        }

        return new ArrayList<>();
    }

    /**
     * With favoritesOnly false no where clause is added and every route is returned.
     */
    public List<Route> getRoutes(boolean favoritesOnly) {
        Dao<Route, Integer> dao = getHelper().getRouteDao();
        try {
            QueryBuilder<Route, Integer> qb = dao.queryBuilder();
            if (favoritesOnly) {
                Where<Route, Integer> w = qb.where();
                w.eq("isFavorite", true);
            }
            return qb.query();
        } catch (SQLException e) {
            Log.e("BusSchedule", e.toString());
        }

        return new ArrayList<>();
    }

    /**
     * Returns every stop sorted by name ascending.
     */
    public ArrayList<BusStop> getBusStops() {
        Dao<BusStop, Integer> dao = getHelper().getBusStopDao();
        ArrayList<BusStop> busStops = new ArrayList<>();
        try {
            busStops.addAll(dao.queryBuilder().orderBy("name", true).query());
        } catch (SQLException e) {
            Log.e("BusSchedule", e.toString());
        }
        return busStops;
    }

    /**
     * Returns stops matching both cityCode and typeCode; and(2) joins the two eq clauses. Results
     * aren't sorted.
     */
    public ArrayList<BusStop> getBusStops(String cityCode, String typeCode) {

        Dao<BusStop, Integer> dao = getHelper().getBusStopDao();
        ArrayList<BusStop> foundBusStops = new ArrayList<>();
        QueryBuilder<BusStop, Integer> qb = dao.queryBuilder();
        Where<BusStop, Integer> w = qb.where();

        try {
            w.eq("cityCode", cityCode);
            w.eq("typeCode", typeCode);
            w.and(2);

            PreparedQuery<BusStop> preparedQuery = w.prepare();
            foundBusStops.addAll(dao.query(preparedQuery));

        } catch (SQLException e) {
            Log.e("BusSchedule", e.toString());
        }
        return foundBusStops;
    }

    /**
     * Converts points to their busStopId values and matches those against BusStop.externalId. The
     * result is in database order, not route order, and holds each stop once even if the route
     * visits it twice.
     */
    public List<BusStop> getBusStops(List<RoutePoint> routePoints) {
        List<Integer> busStopList = getBusStopListFromRoutePoints(routePoints);
        Dao<BusStop, Integer> busStopDao = getHelper().getBusStopDao();
        try {
            return busStopDao.queryBuilder().where().in("externalId", busStopList).query();
        } catch (SQLException e) {
            Log.e("BusSchedule", "getBusStops error", e);
            return new ArrayList<>();
        }

    }

    /**
     * Writes the name of each table in the database to the debug log. The platform's
     * android_metadata table is logged under a fixed tag line instead of its name.
     */
    public void logTables() {

        Cursor cursor = getHelper().getReadableDatabase().rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);

        while (cursor.moveToNext()) {

            String tableName = cursor.getString(0);

            if (tableName.equals("android_metadata")) {
                Log.d("BusSchedule", "GetMetadata");
                continue;
            }
            Log.d("BusSchedule", tableName);
        }
        cursor.close();
    }

    /**
     * Returns stops sorted by name, either all of them or only favourites. The default query is
     * built first and replaced when favouritesOnly is true.
     */
    public ArrayList<BusStop> getBusStops(boolean favouritesOnly) {
        Dao<BusStop, Integer> dao = getHelper().getBusStopDao();
        ArrayList<BusStop> busStops = new ArrayList<>();
        try {

            PreparedQuery<BusStop> query = dao.queryBuilder().orderBy("name", true).prepare();

            if (favouritesOnly) {
                QueryBuilder<BusStop, Integer> qb = dao.queryBuilder();
                query = qb.orderBy("name", true)
                        .where()
                        .eq("isFavorite", true).prepare();
            }

            busStops.addAll(dao.query(query));

        } catch (SQLException e) {
            Log.e("BusSchedule", e.toString());
        }
        return busStops;
    }

    /**
     * Saves the externalId of every favourite stop as a string, the form updateFavorites reads
     * back.
     */
    public void backUpFavouriteBusStops(Context context) {
        Set<String> busStopKeys = new HashSet<>();

        for (BusStop busStop : getBusStops(true)) {
            busStopKeys.add(String.valueOf(busStop.getExternalId()));
        }

        Preferences.setFavouriteBusStops(context, busStopKeys);
    }

    /**
     * Returns the first stop with this externalId, the value route points store in busStopId.
     */
    public BusStop getBusStopByExternalId(int externalId) {
        Dao<BusStop, Integer> dao = getHelper().getBusStopDao();
        try {
            QueryBuilder<BusStop, Integer> qb = dao.queryBuilder();
            Where<BusStop, Integer> w = qb.where();
            PreparedQuery<BusStop> preparedQuery = w.eq("externalId", externalId).prepare();
            return dao.queryForFirst(preparedQuery);
        } catch (SQLException e) {
            Log.e("BusSchedule", e.toString());
        }
        return null;
    }

    /**
     * Returns the first stop with this objectId, or null.
     */
    public BusStop getBusStopByObjectId(String objectId) {
        Dao<BusStop, Integer> dao = getHelper().getBusStopDao();
        try {
            QueryBuilder<BusStop, Integer> qb = dao.queryBuilder();
            Where<BusStop, Integer> w = qb.where();
            PreparedQuery<BusStop> preparedQuery = w.eq("objectId", objectId).prepare();
            return dao.queryForFirst(preparedQuery);
        } catch (SQLException e) {
            Log.e("BusSchedule", e.toString());
        }
        return null;
    }

    /**
     * Returns stops used by any direction of the given type. The subquery groups by busStopId so
     * each stop is listed once, and results are sorted by name.
     */
    public ArrayList<BusStop> getBusStops(int routeDirectionType) {
        Dao<BusStop, Integer> busStopDao = getHelper().getBusStopDao();
        ArrayList<BusStop> foundBusStops = new ArrayList<>();

        try {
            GenericRawResults<BusStop> busStops = busStopDao.queryRaw(
                    "select BusStop.* from BusStop " +
                            "where BusStop.externalId in " +
                            "(select RoutePoint.busStopId from RoutePoint" +
                            " inner join RouteDirection on RouteDirection.id" +
                            " = RoutePoint.routeDirectionId" +
                            " where RouteDirection.directionType = '" + String.valueOf(routeDirectionType) + "' " +
                            " group by RoutePoint.busStopId )" +
                            " order by BusStop.name",
                    busStopDao.getRawRowMapper());

            foundBusStops.addAll(busStops.getResults());

        } catch (SQLException e) {
            Log.e("BusSchedule", e.toString());
        }

        return foundBusStops;
    }

    /**
     * Returns every point at the given stop, each with its direction and the direction's route
     * refreshed. The chain of joins ties points to directions and directions to routes.
     */
    public ArrayList<RoutePoint> getRoutePointsByBusStopId(int busStopId) {

        ArrayList<RoutePoint> foundRoutePoints = new ArrayList<>();
        try {
            Dao<RoutePoint, Integer> routePointDao = getHelper().getRoutePointDao();
            Dao<Route, Integer> routeDao = getHelper().getRouteDao();
            QueryBuilder<Route, Integer> routeQb = routeDao.queryBuilder();
            Dao<RouteDirection, Integer> routeDirectionDao = getHelper().getRouteDirectionDao();
            QueryBuilder<RouteDirection, Integer> routeDirectionQb = routeDirectionDao.queryBuilder();
            routeDirectionQb.join(routeQb);
            QueryBuilder<RoutePoint, Integer> routePointQb = routePointDao.queryBuilder();
            routePointQb.join(routeDirectionQb);

            Where<RoutePoint, Integer> w = routePointQb.where();
            w.eq("busStopId", busStopId);
            foundRoutePoints.addAll(routePointQb.query());

            for (RoutePoint routePoint : foundRoutePoints) {
                // The direction is refreshed first so its route field holds an id that the second
                // refresh can load.
                routeDirectionDao.refresh(routePoint.getRouteDirection());
                routeDao.refresh(routePoint.getRouteDirection().getRoute());
            }

        } catch (SQLException e) {
            Log.e("BusSchedule", e.toString());
        }
        return foundRoutePoints;
    }

    /**
     * Collects the stop ids of the given points and returns transitions that start or end at any
     * of them and are shorter than NEAREST_BUS_STOP_DISTANCE. The where stack is built in two
     * steps: or(2) joins the two IN clauses, then and(2) joins that OR with the distance limit.
     */
    public ArrayList<Transition> getTransitions(ArrayList<RoutePoint> routePoints) {
        Dao<Transition, Integer> dao = getHelper().getTransitionDao();
        ArrayList<Integer> busStopsIds = new ArrayList<>();
        ArrayList<Transition> foundTransitions = new ArrayList<>();

        for (RoutePoint routePoint : routePoints) {
            busStopsIds.add(routePoint.getBusStopId());
        }

        try {

            QueryBuilder<Transition, Integer> qb = dao.queryBuilder();
            Where<Transition, Integer> w = qb.where();
            w.in("busStopFromId", busStopsIds);
            w.in("busStopToId", busStopsIds);
            w.or(2);
            w.lt("distance", Settings.NEAREST_BUS_STOP_DISTANCE);
            w.and(2);
            PreparedQuery<Transition> preparedQuery = w.prepare();
            foundTransitions.addAll(dao.query(preparedQuery));
        } catch (SQLException e) {
            Log.e("BusSchedule", e.toString());
        }
        return foundTransitions;
    }

    /**
     * Gathers the line segments between consecutive stops of one trip leg. It walks the
     * direction's points in order, starting at the leg's from point and stopping once the to point
     * is reached.
     */
    public ArrayList<RouteLine> getRouteLines(PathItem routePath) {
        ArrayList<RouteLine> routeLines = new ArrayList<>();
        Dao<RouteLine, Integer> dao = getHelper().getRouteLineDao();
        ArrayList<RoutePoint> routePoints = getRoutePoints(routePath.getFrom().getRouteDirection().getId());
        try {
            QueryBuilder<RouteLine, Integer> qb = dao.queryBuilder();
            // The first lookup uses -1 as its from stop, so the first segment fetched is whatever
            // row starts at -1 and ends at the first stop.
            int previousId = -1;
            for (RoutePoint routePoint : routePoints) {
                // For example, with points of order 1 to 5 and a leg from order 2 to order 4,
                // lookups run for (-1, stop2), (stop2, stop3) and (stop3, stop4).
                if (routePoint.getOrder() >= routePath.getFrom().getOrder()) {
                    Where<RouteLine, Integer> w = qb.where();
                    w.eq("busStopFromId", previousId);
                    w.eq("busStopToId", routePoint.getBusStopId());
                    w.and(2);

                    routeLines.addAll(dao.query(w.prepare()));
                    previousId = routePoint.getBusStopId();
                }

                // This check comes after the lookup, so the segment into the to point is included
                // before the method returns.
                if (routePoint.getOrder() >= routePath.getTo().getOrder()) {
                    return routeLines;
                }
            }
        } catch (SQLException e) {
            Log.e("BusSchedule", e.toString());
        }
        return routeLines;
    }

    /**
     * Upserts all route lines in one ORMLite transaction. A SQLException from the transaction is
     * logged and not passed to the caller.
     */
    public void updateRouteLines(final List<RouteLine> routeLines) {
        try {
            TransactionManager.callInTransaction(getHelper().getConnectionSource(),
                    new Callable<Void>() {
                        public Void call() throws Exception {
                            for (RouteLine routeLine : routeLines) {
                                updateRouteLine(routeLine);
                            }
                            return null;
                        }
                    });
        } catch (SQLException e) {
            Log.e("BusSchedule", "Update RouteLines exception", e);
        }
    }

    /**
     * Acts only when objectId is set, but matches stored lines on the from and to stop pair. For
     * an existing pair only the mapLine is copied onto the stored row. A new pair is inserted. A
     * line with a null objectId is never saved.
     */
    public void updateRouteLine(RouteLine routeLine) {
        Dao<RouteLine, Integer> dao = getHelper().getRouteLineDao();
        try {
            RouteLine oldRL = null;
            if (routeLine.getObjectId() != null) {
                QueryBuilder<RouteLine, Integer> qb = dao.queryBuilder();
                Where<RouteLine, Integer> w = qb.where();

                w.eq("busStopFromId", routeLine.getBusStopFromId())
                        .eq("busStopToId", routeLine.getBusStopToId());
                w.and(2);

                PreparedQuery<RouteLine> preparedQuery = w.prepare();
                oldRL = dao.queryForFirst(preparedQuery);
                if (oldRL != null) {
                    oldRL.setMapLine(routeLine.getMapLine());
                    dao.update(oldRL);
                } else {
                    dao.createOrUpdate(routeLine);
                }
            }
        } catch (SQLException e) {
            Log.e("BusSchedule", e.toString());
        }
    }

    /**
     * Upserts all transitions in one ORMLite transaction; a SQLException is logged.
     */
    public void updateTransitions(final List<Transition> transitions) {
        try {
            TransactionManager.callInTransaction(getHelper().getConnectionSource(),
                    new Callable<Void>() {
                        public Void call() throws Exception {
                            for (Transition transition : transitions) {
                                updateTransition(transition);
                            }
                            return null;
                        }
                    });
        } catch (SQLException e) {
            Log.e("BusSchedule", "Update Transitions exception", e);
        }
    }

    /**
     * Matches stored transitions on objectId and reuses their id so createOrUpdate overwrites
     * instead of adding a duplicate.
     */
    public void updateTransition(Transition transition) {
        Dao<Transition, Integer> dao = getHelper().getTransitionDao();
        try {
            Transition oldT = null;
            if (transition.getObjectId() != null) {
                QueryBuilder<Transition, Integer> qb = dao.queryBuilder();
                Where<Transition, Integer> w = qb.where();
                PreparedQuery<Transition> preparedQuery = w.eq("objectId", transition.getObjectId()).prepare();
                oldT = dao.queryForFirst(preparedQuery);
                if (oldT != null) {
                    transition.setId(oldT.getId());
                }
            }
            dao.createOrUpdate(transition);
        } catch (SQLException e) {
            Log.e("BusSchedule", e.toString());
        }
    }

    /**
     * Upserts every calendar entry in one ORMLite transaction; a SQLException is logged.
     */
    public void updateFactoryCalendars(final List<FactoryCalendar> factoryCalendars) {
        try {
            TransactionManager.callInTransaction(getHelper().getConnectionSource(),
                    new Callable<Void>() {
                        public Void call() throws Exception {
                            for (FactoryCalendar factoryCalendar : factoryCalendars) {
                                updateFactoryCalendar(factoryCalendar);
                            }
                            return null;
                        }
                    });
        } catch (SQLException e) {
            Log.e("BusSchedule", "Update RouteLines exception", e);
        }
    }

    /**
     * Matches calendar entries on their date and reuses the stored id. An entry with a null date
     * skips the lookup and goes straight to createOrUpdate.
     */
    public void updateFactoryCalendar(FactoryCalendar factoryCalendar) {
        Dao<FactoryCalendar, Integer> dao = getHelper().getFactoryCalendarDao();
        try {
            FactoryCalendar oldFC = null;
            if (factoryCalendar.getDate() != null) {
                QueryBuilder<FactoryCalendar, Integer> qb = dao.queryBuilder();
                Where<FactoryCalendar, Integer> w = qb.where();
                PreparedQuery<FactoryCalendar> preparedQuery = w.eq("date", factoryCalendar.getDate()).prepare();
                oldFC = dao.queryForFirst(preparedQuery);
                if (oldFC != null) {
                    factoryCalendar.setId(oldFC.getId());
                }
            }
            dao.createOrUpdate(factoryCalendar);
        } catch (SQLException e) {
            Log.e("BusSchedule", e.toString());
        }
    }

    /**
     * Returns every calendar row, or an empty list on error.
     */
    public List<FactoryCalendar> getFactoryCalendars() {
        Dao<FactoryCalendar, Integer> dao = getHelper().getFactoryCalendarDao();
        try {
            return dao.queryForAll();
        } catch (SQLException e) {
            Log.e("BusSchedule", e.toString());
        }
        return new ArrayList<>();
    }

    /**
     * Compares the stored date with the Calendar's full time value, so the caller's Calendar must
     * hold exactly the stored instant, time of day included, to get a match.
     */
    public FactoryCalendar getFactoryCalendar(Calendar calendar) {
        Dao<FactoryCalendar, Integer> dao = getHelper().getFactoryCalendarDao();
        try {
            QueryBuilder<FactoryCalendar, Integer> qb = dao.queryBuilder();
            Where<FactoryCalendar, Integer> w = qb.where();
            return dao.queryForFirst(w.eq("date", calendar.getTime()).prepare());
        } catch (SQLException e) {
            Log.e("BusSchedule", e.toString());
        }
        return null;
    }

    // RouteLine section
    private List<Integer> getBusStopListFromRoutePoints(List<RoutePoint> routePoints) {
        // Keeps input order and duplicates, so one id is added per point.
        ArrayList<Integer> busStopIds = new ArrayList<>();
        for (RoutePoint routePoint : routePoints) {
            busStopIds.add(routePoint.getBusStopId());
        }
        return busStopIds;
    }

    /**
     * Builds the line list from consecutive stop pairs. Like getRouteLines(PathItem), it starts
     * with -1 as the from stop and replaces the where clause on the same builder each pass.
     */
    private List<RouteLine> getRouteLines(List<Integer> busStopListFromRoutePoints) {
        ArrayList<RouteLine> routeLines = new ArrayList<>();
        Dao<RouteLine, Integer> dao = getHelper().getRouteLineDao();
        try {
            QueryBuilder<RouteLine, Integer> qb = dao.queryBuilder();
            int previousId = -1;
            for (int busStopId : busStopListFromRoutePoints) {
                Where<RouteLine, Integer> w = qb.where();
                w.eq("busStopFromId", previousId);
                w.eq("busStopToId", busStopId);
                w.and(2);
                routeLines.addAll(dao.query(w.prepare()));
                previousId = busStopId;
            }
        } catch (SQLException e) {
            Log.e("BusSchedule", e.toString());
        }
        return routeLines;
    }

    /**
     * Returns the line segments of a whole direction: points in "order" sequence, their stop ids,
     * then each consecutive pair looked up as a line.
     */
    public ArrayList<RouteLine> getRouteLinesFromRoutePoints(RouteDirection routeDirection) {
        ArrayList<RouteLine> routeLines = new ArrayList<>();
        routeLines.addAll(getRouteLines(getBusStopListFromRoutePoints(getRoutePoints(routeDirection.getId()))));
        return routeLines;
    }

    // City section
    public ArrayList<City> getCities() {
        // Returns all cities in database order.
        Dao<City, Integer> dao = getHelper().getCityDao();
        try {
            QueryBuilder<City, Integer> qb = dao.queryBuilder();
            return new ArrayList<>(qb.query());
        } catch (SQLException e) {
            Log.e("BusSchedule", e.toString());
        }
        return new ArrayList<>();
    }

    // TripTime section
    public ArrayList<String> getWeekDays(int routeId, int busStopId) {
        ArrayList<String> weekDays = new ArrayList<>();
        try {
            Dao<Trip, Integer> tripDao = getHelper().getTripDao();

            String query = "select t.weekdays from triptime tt \n" +
                "\tinner join routepoint rp on tt.routepointid = rp.id\n" +
                "\tinner join routedirection rd on rd.id = rp.routedirectionid\n" +
                "\tinner join trip t on t.id = tt.tripid\n" +
                "\twhere rp.busstopid = ? and rd.routeid = ?\n" +
                "\tgroup by t.weekdays;";
            // A single STRING data type maps the one selected column, read from values[0].
            GenericRawResults<Object[]> results = tripDao.queryRaw(query, new DataType[]{DataType.STRING},
                    String.valueOf(busStopId), String.valueOf(routeId));

            for (Object[] values : results) {
               weekDays.add(values[0].toString());
            }
        } catch (SQLException e) {
            Log.e("BusSchedule", "getRoutePoint trip times ", e);
        }
        return  weekDays;
    }

    /**
     * Returns trip times at one stop for one route and direction type, limited to trips whose
     * weekDays equals the given string exactly, unlike the LIKE match in getRoutePointTripTimes.
     * Trip times join trips and points, and points join directions.
     */
    public List<TripTime> getTripTimes(int routeId, int routeDirectionType, int busStopId, String weekDays) {
        List<TripTime> tripTimes = new ArrayList<>();
        try {
            Dao<TripTime, Integer> tripTimeDao = getHelper().getTripTimeDao();
            Dao<Trip, Integer> tripDao = getHelper().getTripDao();

            QueryBuilder<Trip, Integer> tripQb = getHelper().getTripDao().queryBuilder();
            tripQb.where().eq("weekDays", weekDays);

            QueryBuilder<RouteDirection, Integer> rdQb = getHelper().getRouteDirectionDao().queryBuilder();
            Where<RouteDirection, Integer> w = rdQb.where();
            w.eq("routeId", routeId);
            w.eq("directionType", routeDirectionType);
            w.and(2);

            QueryBuilder<RoutePoint, Integer> rpQb = getHelper().getRoutePointDao().queryBuilder().join(rdQb);
            rpQb.where().eq("busStopId", busStopId);


            QueryBuilder<TripTime, Integer> tripTimeQb = tripTimeDao.queryBuilder().join(tripQb).join(rpQb);
            tripTimes = tripTimeQb.query();

            for (TripTime tripTime : tripTimes) {
                // Refreshing each trip lets callers read trip fields such as weekDays, not just
                // the trip id.
                tripDao.refresh(tripTime.getTrip());
            }
        } catch (SQLException e) {
            Log.e("BusSchedule", "getRoutePoint trip times ", e);
        }
        return tripTimes;
    }

    /**
     * Returns every time of one trip, each with its route point refreshed so point fields are
     * filled.
     */
    public List<TripTime> getTripTimes(Trip trip) {
        Dao<TripTime, Integer> tripTimeDao = getHelper().getTripTimeDao();
        Dao<RoutePoint, Integer> routePointDao = getHelper().getRoutePointDao();
        try {
            List<TripTime> tripTimes = tripTimeDao.queryBuilder().where().eq("tripId", trip.getId()).query();
            for (TripTime tripTime : tripTimes) {
                routePointDao.refresh(tripTime.getRoutePoint());
            }

            return tripTimes;
        } catch (SQLException e) {
            Log.e("BusSchedule", "getTripTimes error", e);
            return new ArrayList<>();
        }
    }

    /**
     * Returns times at one point for trips whose weekDays contains the given character. For
     * example, dayNumber '3' matches a weekDays value such as "12345" but not "67".
     */
    public List<TripTime> getRoutePointTripTimes(RoutePoint routePoint, char dayNumber) {
        Dao<TripTime, Integer> dao = getHelper().getTripTimeDao();
        QueryBuilder<Trip, Integer> tripQb = getHelper().getTripDao().queryBuilder();
        List<TripTime> tripTimes = new ArrayList<>();

        try {
            Where<Trip, Integer> tw = tripQb.where();
            tw.like("weekDays", "%" + dayNumber + "%");

            QueryBuilder<TripTime, Integer> qb = dao.queryBuilder().join(tripQb);
            Where<TripTime, Integer> w = qb.where();
            w.eq("routePointId", routePoint.getId());
            PreparedQuery<TripTime> preparedQuery = qb.prepare();

            tripTimes = dao.query(preparedQuery);
        } catch (SQLException e) {
            Log.e("BusSchedule", "getRoutePoint trip times ", e);
        }
        return tripTimes;
    }

    /**
     * Finds the first trip that leaves the from point strictly after startTime on the given day
     * and also stops at the to point. It fills the item with the departure and arrival times and
     * returns true, or returns false when no trip matches. The self-join on trip id pairs each
     * trip's time at from with its time at to.
     */
    public boolean initPathItemTimes(PathItem pathItem, RoutePoint from, RoutePoint to, char dayNumber, int startTime) {
        Dao<Trip, Integer> tripDao = getHelper().getTripDao();
        try {
            String query = "select first.id, first.time, second.time\n" +
                    "from (\n" +
                    "select t.*, tt.time \n" +
                    "from trip t\n" +
                    "inner join triptime tt on tt.tripid = t.id\n" +
                    "where tt.routepointid = ? and tt.time > ? and t.weekdays like ?) as first \n" +
                    "\n" +
                    "inner join (\n" +
                    "select t.*, tt.time\n" +
                    "from trip t\n" +
                    "inner join triptime tt on tt.tripid = t.id\n" +
                    "where tt.routepointid = ?) as second\n" +
                    "\n" +
                    "on first.id = second.id\n" +
                    "order by first.weekdays, first.time\n" +
                    "limit 1;";
            // Parameters bind in query order: from point id, start time, day pattern, to point id.
            GenericRawResults<String[]> results = tripDao.queryRaw(query,
                    String.valueOf(from.getId()),
                    String.valueOf(startTime),
                    "%" + String.valueOf(dayNumber) + "%",
                    String.valueOf(to.getId()));

            CloseableIterator<String[]> iterator = results.closeableIterator();
            if (iterator != null && iterator.hasNext()) {
                String[] result = results.getFirstResult();
                // Columns are trip id, time at from and time at to, so indexes 1 and 2 give start
                // and end. The raw results arrive as strings and are parsed back to int.
                String startTimeString = result[1];
                String endTimeString = result[2];

                int startDateTime = Integer.valueOf(startTimeString);
                int endDateTime = Integer.valueOf(endTimeString);
                pathItem.setStartTime(startDateTime);
                pathItem.setEndTime(endDateTime);
                return true;
            }
        } catch (SQLException e) {
            Log.e("BusSchedule", "getRoutePoint trip times ", e);
        }
        return false;
    }

    /**
     * Finds the trip reaching the to point latest at or before arrivalTime, on a trip that also
     * stops at the from point on the given day. It fills the item with start and end times. For
     * example, with arrivalTime 600 a time of 500 at to qualifies (gap 100) but 470 does not (gap
     * 130), since the gap must stay under 120 in the same units as tt.time.
     */
    public boolean initPathItemTimesForArrival(PathItem pathItem, RoutePoint from, RoutePoint to, char dayNumber, int arrivalTime) {
        Dao<Trip, Integer> tripDao = getHelper().getTripDao();
        try {
            String query = "select first.id, first.time, second.time\n" +
                    "from (\n" +
                    "select t.*, tt.time \n" +
                    "from trip t\n" +
                    "inner join triptime tt on tt.tripid = t.id\n" +
                    "where tt.routepointid = ? and t.weekdays like ?) as first \n" +
                    "\n" +
                    "inner join (\n" +
                    "select t.*, tt.time\n" +
                    "from trip t\n" +
                    "inner join triptime tt on tt.tripid = t.id\n" +
                    "where tt.routepointid = ? and tt.time <= ? and (? - tt.time) < 120) as second\n" +
                    "\n" +
                    "on first.id = second.id\n" +
                    "order by first.weekdays, second.time desc\n" +
                    "limit 1;";
            // arrivalTime is bound twice, once for the upper bound and once for the gap test.
            GenericRawResults<String[]> results = tripDao.queryRaw(query,
                    String.valueOf(from.getId()),
                    "%" + String.valueOf(dayNumber) + "%",
                    String.valueOf(to.getId()),
                    String.valueOf(arrivalTime),
                    String.valueOf(arrivalTime));

            CloseableIterator<String[]> iterator = results.closeableIterator();
            if (iterator != null && iterator.hasNext()) {
                String[] result = results.getFirstResult();
                String startTimeString = result[1];
                String endTimeString = result[2];

                int startDateTime = Integer.valueOf(startTimeString);
                int endDateTime = Integer.valueOf(endTimeString);
                pathItem.setStartTime(startDateTime);
                pathItem.setEndTime(endDateTime);
                return true;
            }
        } catch (SQLException e) {
            Log.e("BusSchedule", "getRoutePoint trip times ", e);
        }
        return false;
    }

    /**
     * Returns at most number history rows, newest id first, with duplicate rows removed by
     * distinct.
     */
    public List<FindRouteHistory> getFindRouteHistories(int number) {
        Dao<FindRouteHistory, Integer> findRouteDao = getHelper().getFindRouteHistoryDao();
        try {
            return findRouteDao.queryBuilder().orderBy("id", false).distinct().limit((long)number).query();
        } catch (SQLException e) {
            Log.e("BusSchedule", e.toString());
        }
        return new ArrayList<>();
    }

    /**
     * Any earlier entry with the same from and to names is deleted before the new one is created,
     * so each pair is stored once and is saved again as a new row.
     */
    public void saveFindRouteHistory(String busStopFromName, String busStopToName) {
        FindRouteHistory findRouteHistory = new FindRouteHistory();
        findRouteHistory.setBusStopFromName(busStopFromName);
        findRouteHistory.setBusStopToName(busStopToName);

        try {
            Dao<FindRouteHistory, Integer> findRouteDao = getHelper().getFindRouteHistoryDao();
            DeleteBuilder<FindRouteHistory, Integer> db = findRouteDao.deleteBuilder();
            db.where().eq("busStopFromName", busStopFromName)
                    .eq("busStopToName", busStopToName).and(2);
            findRouteDao.delete(db.prepare());

            findRouteDao.createOrUpdate(findRouteHistory);
        } catch (SQLException e) {
            Log.e("BusSchedule", e.toString());
        }
    }
    /**
     * Deletes one history row by local id; an unknown id deletes nothing.
     */
    public void deleteFindRouteHistory(int id) {
        try {
            getHelper().getFindRouteHistoryDao().deleteById(id);
        } catch (SQLException e) {
            Log.e("BusSchedule", e.toString());
        }
    }

    /**
     * Passes the copy request on to the helper.
     */
    public void copyDatabaseToSdCard(Context context) {
        getHelper().copyDatabaseToSdCard(context);
    }

}
