/*
 * Opens the main SQLite file with ORMLite and hands out one cached DAO per entity type. Creation
 * and upgrade do nothing, so the tables must already be in the file, and data is left as it is.
 * Write-ahead logging is turned off on configure and again on open, from API 16 on. A debug method
 * copies the installed file to external storage.
 */
package com.norvofen.Data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Environment;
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
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.SQLException;

/**
 * Database helper which provides the DAOs for the app.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

	public static final String ASSETS_DATABASE_NAME = "db.mp3";
	public static final String DATABASE_NAME = "norvofen.sqlite";

	/**
	 * onUpgrade does nothing, so raising this number only changes the version stored in the file.
	 */
	private static final int DATABASE_VERSION = 3;

	/**
	 * Each DAO field stays null until its getter's first successful getDao call.
	 */
	private Dao<Route, Integer> routeDao = null;
	private Dao<BusStop, Integer> busStopDao = null;
	private Dao<RouteDirection, Integer> routeDirectionDao = null;
	private Dao<Trip, Integer> tripDao = null;
	private Dao<TripTime, Integer> tripTimeDao = null;
	private Dao<RoutePoint,Integer> routePointDao = null;
	private Dao<Transition,Integer> transitionDao = null;
	private Dao<RouteLine,Integer> routeLineDao = null;
	private Dao<FindRouteHistory,Integer> findRouteHistoryDao = null;
	private Dao<City,Integer> cityDao = null;
	private Dao<FactoryCalendar,Integer> factoryCalendarDao = null;

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onConfigure(SQLiteDatabase database) {
		super.onConfigure(database);
		// disableWriteAheadLogging exists only from API 16 (JELLY_BEAN), so older devices skip it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			database.disableWriteAheadLogging();
		}
	}

	@Override
	public void onOpen(SQLiteDatabase database) {
		super.onOpen(database);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			database.disableWriteAheadLogging();
		}
	}

	/**
	 * Copies the installed database file to the external storage.
	 */
	public void copyDatabaseToSdCard(Context context) {
		Log.e("BusSchedule", "**Copy DB to SDCard**");
		try {
			// Nothing is copied if the database file has not been created yet.
			File inputDbFile = context.getDatabasePath(DATABASE_NAME);
			if (inputDbFile.exists()) {
				Log.e("BusSchedule", "CopyDB");
				// The target name is fixed, so each run replaces the previous copy: createNewFile
				// leaves an existing file alone, and FileOutputStream then truncates it.
				File outputDbFile = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/NorvoFenDb.db");
				outputDbFile.createNewFile();

				// Both streams are closed on success and on a read or write error.
				try (FileInputStream fis = new FileInputStream(inputDbFile);
					 FileOutputStream fos = new FileOutputStream(outputDbFile)) {
					byte[] buffer = new byte[1024];
					while (true) {
						int length = fis.read(buffer);

						// read returns -1 at end of file, which ends the loop; a 0 return also
						// stops it.
						if (length <= 0) {
							break;
						}

						fos.write(buffer, 0, length);
					}
				}
			}
		} catch (FileNotFoundException e) {
			// Only the debug copy fails; the app goes on.
			System.out.println(e.getMessage() + " in the specified directory.");
		} catch (IOException e) {
			// IO errors are printed, and the method still returns normally and logs the done
			// message.
			e.printStackTrace();
			System.out.println(e.getMessage());
		}
		Log.e("BusSchedule", "**Copy Db to SD done**");
	}

	/**
	 * This is called when the database is first created.
	 */
	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
	}

	/**
	 * This is called when your application is upgraded and it has a higher version number.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion){
	}

	/**
	 * Like the other getters, a failed getDao is logged and null is returned; the field stays
	 * null, so the next call tries again.
	 */
	public Dao<Route, Integer> getRouteDao() {
		if (routeDao == null) {
			try {
				routeDao = getDao(Route.class);
			} catch (SQLException e) {
				Log.e("BusSchedule", e.toString());
			}
		}
		return routeDao;
	}

	public Dao<BusStop, Integer> getBusStopDao() {
		if (busStopDao == null) {
			try {
				busStopDao = getDao(BusStop.class);
				// Turns on the DAO's object cache, so bus stops already loaded by id come back as
				// the same instances instead of new ones; if this call throws, the field is
				// already set and is not retried.
				busStopDao.setObjectCache(true);
			} catch (SQLException e) {
				Log.e("BusSchedule", e.toString());
			}
		}
		return busStopDao;
	}

	public Dao<RouteDirection, Integer> getRouteDirectionDao() {
		if (routeDirectionDao == null) {
			try {
				routeDirectionDao = getDao(RouteDirection.class);
			} catch (SQLException e) {
				Log.e("BusSchedule", e.toString());
			}
		}
		return routeDirectionDao;
	}

	public Dao<Trip, Integer> getTripDao() {
		if (tripDao == null) {
			try {
				tripDao = getDao(Trip.class);
			} catch (SQLException e) {
				Log.e("BusSchedule", e.toString());
			}
		}
		return tripDao;
	}

	public Dao<TripTime, Integer> getTripTimeDao() {
		if (tripTimeDao == null) {
			try {
				tripTimeDao = getDao(TripTime.class);
			} catch (SQLException e) {
				Log.e("BusSchedule", e.toString());
			}
		}
		return tripTimeDao;
	}

	public Dao<RoutePoint,Integer> getRoutePointDao() {
		if (routePointDao == null) {
			try {
				routePointDao = getDao(RoutePoint.class);
			} catch (SQLException e) {
				Log.e("BusSchedule", e.toString());
			}
		}
		return routePointDao;
	}

	public Dao<Transition,Integer> getTransitionDao() {
		if (transitionDao == null) {
			try {
				transitionDao = getDao(Transition.class);
			} catch (SQLException e) {
				Log.e("BusSchedule", e.toString());
			}
		}
		return transitionDao;
	}

	public Dao<RouteLine,Integer> getRouteLineDao() {
		if (routeLineDao == null) {
			try {
				routeLineDao = getDao(RouteLine.class);
			} catch (SQLException e) {
				Log.e("BusSchedule", e.toString());
			}
		}
		return routeLineDao;
	}

	public Dao<FindRouteHistory,Integer> getFindRouteHistoryDao() {
		if (findRouteHistoryDao == null) {
			try {
				findRouteHistoryDao = getDao(FindRouteHistory.class);
			} catch (SQLException e) {
				Log.e("BusSchedule", e.toString());
			}
		}
		return findRouteHistoryDao;
	}

	public Dao<City,Integer> getCityDao() {
		if (cityDao == null) {
			try {
				cityDao = getDao(City.class);
			} catch (SQLException e) {
				Log.e("BusSchedule", e.toString());
			}
		}
		return cityDao;
	}

	public Dao<FactoryCalendar,Integer> getFactoryCalendarDao() {
		if (factoryCalendarDao == null) {
			try {
				factoryCalendarDao = getDao(FactoryCalendar.class);
			} catch (SQLException e) {
				Log.e("BusSchedule", e.toString());
			}
		}
		return factoryCalendarDao;
	}

	/**
	 * Drops the route, bus stop, direction and point tables; the true flag makes ORMLite ignore
	 * errors such as a missing table.
	 */
	private void deleteTables() {
		try {
			TableUtils.dropTable(connectionSource, Route.class, true);
			TableUtils.dropTable(connectionSource, BusStop.class, true);
			TableUtils.dropTable(connectionSource, RouteDirection.class, true);
			TableUtils.dropTable(connectionSource, RoutePoint.class, true);
		} catch (SQLException e) {
			Log.e(DatabaseHelper.class.getName(), "Can't delete database", e);
		}
	}
}
