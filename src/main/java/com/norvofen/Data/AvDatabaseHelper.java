/*
 * Opens the ORMLite-backed SQLite file for the bus-stop, trip and trip-time entities. Their tables
 * must come with the file already, because onCreate builds nothing. An upgrade drops those three
 * tables and then calls the empty onCreate, so the tables stay absent afterwards. getAvDao hands
 * out one DAO per entity class and keeps it in a map for later calls.
 */
package com.norvofen.Data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.norvofen.Domain.AvBusStop;
import com.norvofen.Domain.AvTrip;
import com.norvofen.Domain.AvTripTime;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashMap;

public class AvDatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "norvofen_av.sqlite";
    public static final String DATABASE_PATH = "/data/data/com.norvofen/databases/";
    public static final String ASSETS_DATABASE_NAME = "av.db";

    /**
     * Holds one DAO per entity class; an entry is added only after getDao succeeds for that class.
     */
    private HashMap<Class, Dao> daoHashMap = new HashMap<>();

    public AvDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        deleteTables();
        onCreate(sqLiteDatabase, connectionSource);
    }

    private void deleteTables() {
        try {
            TableUtils.dropTable(connectionSource, AvBusStop.class, true);
            TableUtils.dropTable(connectionSource, AvTrip.class, true);
            TableUtils.dropTable(connectionSource, AvTripTime.class, true);
        } catch (SQLException e) {
            Log.e(AvDatabaseHelper.class.getName(), "Can't delete database", e);
        }
    }

    /**
     * If getDao throws, nothing is stored, null is returned and the next call tries again; the
     * cast holds because each entry was made by getDao for that same class.
     */
    public <T> Dao<T, Integer> getAvDao(Class<T> cl) {
        if (!daoHashMap.containsKey(cl)) {
            try {
                daoHashMap.put(cl, getDao(cl));
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return (Dao<T, Integer>)daoHashMap.get(cl);
    }
}
