/*
 * Puts a bundled SQLite file in place once and answers schedule queries against it through
 * AvDatabaseHelper. The single instance is made on the first getInstance call. Its constructor
 * copies the asset file over the app's database path unless a preference flag says this was
 * already done, and then opens the helper on that file. Each query method fetches DAOs from the
 * helper and builds ORMLite query builders. On an SQL error it returns an empty list, or null for
 * a single trip, instead of throwing.
 */
package com.norvofen.Data;

import android.content.Context;
import android.util.Log;

import com.norvofen.Domain.AvBusStop;
import com.norvofen.Domain.AvTrip;
import com.norvofen.Domain.AvTripTime;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class AvDatabaseManager {
    private static AvDatabaseManager instance;
    /**
     * Only the first caller's context is used; later contexts are ignored once the instance
     * exists.
     */
    public static AvDatabaseManager getInstance(Context context) {
        if (instance == null) {
            instance = new AvDatabaseManager(context);
        }
        return instance;
    }
    private AvDatabaseManager(Context context) {
        // The copy must finish before the helper is created so the helper opens the copied file;
        // on an IO error the flag stays false, so the copy is tried again when a later process
        // builds the manager.
        boolean dbInitialized = Preferences.isAvDbInitialized(context);
        if (!dbInitialized) {
            try {
                copyDatabase(context, null);
                Preferences.setAvDbInitialized(context, true);
            } catch (IOException e) {
                Log.e("BusSchedule", e.toString());
            }
        }
        helper = new AvDatabaseHelper(context);
    }

    /**
     * A null stream means the asset av.db is read; any existing file at the target path is deleted
     * first, and the input is written in 1024-byte chunks.
     */
    public void copyDatabase(Context context, InputStream inputStream) throws IOException {
        Log.i("BusSchedule", "Begining copy database");
        if (inputStream == null)
            inputStream = context.getAssets().open(AvDatabaseHelper.ASSETS_DATABASE_NAME);
        OutputStream myOutput;
        File outFile = new File(AvDatabaseHelper.DATABASE_PATH);
        if (!outFile.exists()) {
            outFile.mkdirs();
        }
        File dbFile = new File(AvDatabaseHelper.DATABASE_PATH + AvDatabaseHelper.DATABASE_NAME);
        if (dbFile.exists()) {
            dbFile.delete();
        }
        myOutput = new FileOutputStream(AvDatabaseHelper.DATABASE_PATH
                + AvDatabaseHelper.DATABASE_NAME);
        byte[] buffer = new byte[1024];
        int length;
        try {
            // read returns -1 at end of stream, which ends the loop; a 0 return also ends it.
            while ((length = inputStream.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
        } finally {
            // Both streams are closed on a read or write error too.
            myOutput.close();
            inputStream.close();
        }
        Log.i("BusSchedule", "Finished copying db");
    }

    private AvDatabaseHelper helper;
    public AvDatabaseHelper getHelper() {
        return helper;
    }

    public List<AvBusStop> getAllBusStops () {
        AvDatabaseHelper helper = getHelper();
        Dao<AvBusStop, Integer> dao = helper.getAvDao(AvBusStop.class);
        QueryBuilder<AvBusStop, Integer> qb = dao.queryBuilder();
        try {
            qb.orderBy("name", true);
            return qb.query();
        } catch (SQLException e) {
            Log.e("BusSchedule", e.toString());
        }
        return new ArrayList<>();
    }

    /**
     * Builds one nested query from three parts: the trips in the given direction, their trip times
     * reduced to the busStopId column, and the bus stops whose id is in that set. The stops are
     * sorted by name, so each stop appears once however many trips pass it.
     */
    public List<AvBusStop> getAllBusStops (int direction) {
        AvDatabaseHelper helper = getHelper();
        Dao<AvBusStop, Integer> busStopDao = helper.getAvDao(AvBusStop.class);
        Dao<AvTripTime, Integer> tripTimeDao = helper.getAvDao(AvTripTime.class);
        Dao<AvTrip, Integer> tripDao = helper.getAvDao(AvTrip.class);
        QueryBuilder<AvBusStop, Integer> busStopQb = busStopDao.queryBuilder();
        QueryBuilder<AvTripTime, Integer> tripTimeQb = tripTimeDao.queryBuilder();
        QueryBuilder<AvTrip, Integer> tripQb = tripDao.queryBuilder();
        try {
            tripQb.orderBy("startTime", true)
                    .where()
                    .eq("direction", direction);
            tripTimeQb.join(tripQb)
                    .selectColumns("busStopId");
            busStopQb.orderBy("name", true)
                    .where()
                    .in("id", tripTimeQb);

            return busStopQb.query();
        } catch (SQLException e) {
            Log.e("BusSchedule", e.toString());
        }
        return new ArrayList<>();
    }

    public List<AvTripTime> getTripTimes(int busStopId, int direction, String dayOfWeekNumber) {
        AvDatabaseHelper helper = getHelper();
        Dao<AvTripTime, Integer> tripTimeDao = helper.getAvDao(AvTripTime.class);
        Dao<AvTrip, Integer> tripDao =  helper.getAvDao(AvTrip.class);
        QueryBuilder<AvTripTime, Integer> tripTimeQb = tripTimeDao.queryBuilder();
        QueryBuilder<AvTrip, Integer> tripQb = tripDao.queryBuilder();
        try {
            Where<AvTrip, Integer> tripWhere = tripQb.orderBy("startTime", true)
                    .where();
            tripWhere.eq("direction", direction);
            if (dayOfWeekNumber != null) {
                // Matches day numbers as substrings, so with dayOfWeekNumber "3" a weekDays value
                // of "12345" passes; and(2) joins this clause with the direction clause into one
                // AND.
                tripWhere.like("weekDays", "%" + dayOfWeekNumber + "%");
                tripWhere.and(2);
            }

            List<AvTripTime> tripTimes = tripTimeQb.join(tripQb)
                    .where()
                    .eq("busStopId", busStopId)
                    .query();

            // refresh reloads each trip time's trip from the database by its id, so the trip's
            // fields are filled before the list is returned.
            for (AvTripTime tripTime : tripTimes) {
                tripDao.refresh(tripTime.getTrip());
            }
            return tripTimes;
        } catch (SQLException e) {
            Log.e("BusSchedule", e.toString());
        }
        return new ArrayList<>();
    }

    public AvTrip getTripById (int tripId) {
        try {
            AvDatabaseHelper helper = getHelper();
            Dao<AvTrip, Integer> tripDao = helper.getAvDao(AvTrip.class);
            // assignEmptyForeignCollection gives the trip's tripTimes field a collection object
            // from the DAO before the trip is returned.
            AvTrip trip = tripDao.queryForId(tripId);
            tripDao.assignEmptyForeignCollection(trip, "tripTimes");
            return trip;
        } catch (SQLException e) {
            Log.e("BusSchedule", e.toString());
        }
        return null;
    }
}
