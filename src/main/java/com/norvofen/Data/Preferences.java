/*
 * Wraps the app's default SharedPreferences in static getters and setters for database flags,
 * schedule codes and dates, update checks, rating prompts, city, favourites and view options. Some
 * keys get the fixed suffix from String.valueOf(42) appended while others are used as declared, so
 * each getter and setter pair must build the same key string. Setters use either commit, which
 * writes to disk before returning, or apply, which updates memory at once and writes in the
 * background. Each getter supplies its own default for a missing key.
 */
package com.norvofen.Data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.norvofen.Settings;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class Preferences {
    /**
     * Keys ending in an underscore get the "42" suffix, giving for example
     * IS_DB_INITIALIZED_PROP_42.
     */
    public static final String IS_DB_INITIALIZED_PROP = "IS_DB_INITIALIZED_PROP_";
    public static final String IS_AV_DB_INITIALIZED_PROP = "IS_AV_DB_INITIALIZED_PROP_";
    /**
     * This key is also suffixed, but it has no underscore, so the stored key is
     * SCHEDULE_CODE_PROP42.
     */
    public static final String SCHEDULE_CODE_PROP = "SCHEDULE_CODE_PROP";
    public static final String APP_VERSION_SUPPORTED_PROP = "APP_VERSION_SUPPORTED_PROP";
    public static final String LAST_SCHEDULE_UPDATE_CHECK_PROP = "LAST_SCHEDULE_UPDATE_CHECK_PROP";
    public static final String SCHEDULE_DATE_PROP = "SCHEDULE_DATE_PROP";
    public static final String AV_SCHEDULE_CODE_PROP = "AV_SCHEDULE_CODE_PROP";
    public static final String IS_APP_RATED_PROP = "IS_APP_RATED_PROP";
    public static final String DATE_ASK_RATING_PROP = "DATE_ASK_RATING_PROP";
    public static final String CURRENT_CITY_CODE = "CURRENT_CITY_CODE";
    public static final String FAVOURITE_BUS_STOPS_PROP = "FAVOURITE_BUS_STOPS_PROP";
    public static final String FAVOURITE_ROUTES_PROP = "FAVOURITE_ROUTES_PROP";
    /**
     * The stored key text differs from the constant's name, so saved values are found under
     * IS_DARK_MODE_PROP.
     */
    public static final String IS_DARK_THEME_PROP = "IS_DARK_MODE_PROP";
    public static final String IS_ROUTES_VIEW_GRID_PROP = "IS_ROUTES_VIEW_GRID_PROP";
    public static final String UPDATE_SERVER_URL_PROP = "UPDATE_SERVER_URL_PROP";
    /**
     * The schedule update server; by default the replacement server (stubs/update-server) on this machine.
     */
    public static final String DEFAULT_UPDATE_SERVER_URL = "http://localhost:8642/";

    public static boolean isDbInitialized(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String key = IS_DB_INITIALIZED_PROP + String.valueOf(42);

        Log.d("BusSchedule", "isDbInitialized property name: " + key);
        return prefs.getBoolean(key, false);
    }

    /**
     * Uses commit, so the flag is on disk before the caller continues.
     */
    public static void setDbInitialized(Context context, boolean isInitialized) {
        String key = IS_DB_INITIALIZED_PROP + String.valueOf(42);

        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(key, isInitialized).commit();
    }

    /**
     * AvDatabaseManager reads this before it copies the av database; a flag that was never set
     * reads as false, and false triggers the copy.
     */
    public static boolean isAvDbInitialized(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String key = IS_AV_DB_INITIALIZED_PROP + String.valueOf(42);
        return prefs.getBoolean(key, false);
    }

    /**
     * apply stores the value in memory at once, so a read in the same process sees the new value
     * even before the disk write finishes.
     */
    public static void setAvDbInitialized(Context context, boolean isInitialized) {
        String key = IS_AV_DB_INITIALIZED_PROP + String.valueOf(42);
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(key, isInitialized).apply();
    }

    /**
     * Falls back to Settings.SCHEDULE_CODE until setScheduleCode stores a value under the suffixed
     * key.
     */
    public static int getScheduleCode(Context context) {
        String key = SCHEDULE_CODE_PROP + String.valueOf(42);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getInt(key, Settings.SCHEDULE_CODE);
    }

    public static void setScheduleCode(Context context, int scheduleCode) {
        String key = SCHEDULE_CODE_PROP + String.valueOf(42);
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt(key, scheduleCode).commit();
    }

    /**
     * Returns 0 when nothing was stored.
     */
    public static int getAppVersionSupported(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getInt(APP_VERSION_SUPPORTED_PROP, 0);
    }

    public static void setAppVersionSupported(Context context, int versionSupported) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt(APP_VERSION_SUPPORTED_PROP, versionSupported).apply();
    }

    /**
     * Returns a millis value, or 0 when no check was recorded.
     */
    public static long getLastScheduleCheckUpdate(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getLong(LAST_SCHEDULE_UPDATE_CHECK_PROP, 0);
    }

    public static void setLastScheduleUpdateCheck(Context context, long millis) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putLong(LAST_SCHEDULE_UPDATE_CHECK_PROP, millis).apply();
    }

    /**
     * Starts from the current time and replaces it with Settings.SCHEDULE_DATE_STRING parsed in
     * the default time zone. A parse failure is logged and leaves the current time as the
     * fallback.
     */
    public static Date getScheduleDate(Context context) {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        Calendar scheduleCalendar = Calendar.getInstance();
        try {
            Date defaultDate = iso.parse(Settings.SCHEDULE_DATE_STRING);
            if (defaultDate != null)
                scheduleCalendar.setTime(defaultDate);
        } catch (ParseException e) {
            Log.e("Preferences", "parsing schedule date error", e);
        }

        // The calendar's time is passed as the default, so with no stored value the parsed date is
        // returned; with a stored value of 1000, the result is one second after the epoch.
        scheduleCalendar.setTimeInMillis(prefs.getLong(SCHEDULE_DATE_PROP, scheduleCalendar.getTimeInMillis()));

        return scheduleCalendar.getTime();
    }

    /**
     * A null scheduleDate throws NullPointerException at getTime before anything is written.
     */
    public static void setScheduleDate(Context context, Date scheduleDate) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putLong(SCHEDULE_DATE_PROP, scheduleDate.getTime()).commit();
    }

    public static int getAvScheduleCode(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // This code key has no suffix, unlike SCHEDULE_CODE_PROP.
        return prefs.getInt(AV_SCHEDULE_CODE_PROP, Settings.AV_SCHEDULE_CODE);
    }

    public static void setAvScheduleCode(Context context, int avScheduleCode) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt(AV_SCHEDULE_CODE_PROP, avScheduleCode).apply();
    }

    public static boolean isAppRated(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean(IS_APP_RATED_PROP, false);
    }

    public static void setAppRated(Context context, boolean isAppRated) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(IS_APP_RATED_PROP, isAppRated).commit();
    }

    public static long getDateAskRating(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns 0 when no prompt date was stored.
        return prefs.getLong(DATE_ASK_RATING_PROP, 0);
    }

    public static void setDateAskRating(Context context, long dateAskRating) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putLong(DATE_ASK_RATING_PROP, dateAskRating).commit();
    }

    public static String getCurrentCityCode(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to "GOMEL" when no city was chosen.
        return prefs.getString(CURRENT_CITY_CODE, "GOMEL");
    }

    public static void setCurrentCityCode(Context context, String cityCode) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(CURRENT_CITY_CODE, cityCode).commit();
    }

    /**
     * The whole set replaces the stored one; there is no per-item add or remove here.
     */
    public static void setFavouriteBusStops(Context context, Set<String> favouriteBusStops) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putStringSet(FAVOURITE_BUS_STOPS_PROP, favouriteBusStops).apply();
    }

    public static List<String> getFavouriteBusStops(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Copying into a new ArrayList gives callers a list they can change without touching the
        // set that SharedPreferences holds; its order is the set's iteration order, not insertion
        // order.
        Set<String> favouriteBusStops = prefs.getStringSet(FAVOURITE_BUS_STOPS_PROP, new HashSet<String>());
        return new ArrayList<>(favouriteBusStops);
    }

    public static void setFavouriteRoutes(Context context, Set<String> favouriteRoutes) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putStringSet(FAVOURITE_ROUTES_PROP, favouriteRoutes).apply();
    }

    public static List<String> getFavouriteRoutes(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Set<String> favouriteRoutes = prefs.getStringSet(FAVOURITE_ROUTES_PROP, new HashSet<String>());
        return new ArrayList<>(favouriteRoutes);
    }

    public static void setDarkTheme(Context context, boolean isDarkMode) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(IS_DARK_THEME_PROP, isDarkMode).apply();
    }

    public static boolean isDarkTheme(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Dark theme is on until the user turns it off.
        return prefs.getBoolean(IS_DARK_THEME_PROP, true);
    }

    public static void setRoutesViewGrid(Context context, boolean isGridMode) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(IS_ROUTES_VIEW_GRID_PROP, isGridMode).apply();
    }

    public static boolean isRoutesViewGrid(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Grid mode is off until setRoutesViewGrid stores true.
        return prefs.getBoolean(IS_ROUTES_VIEW_GRID_PROP, false);
    }

    public static String getUpdateServerUrl(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Falls back to DEFAULT_UPDATE_SERVER_URL when no URL is stored.
        return prefs.getString(UPDATE_SERVER_URL_PROP, DEFAULT_UPDATE_SERVER_URL);
    }
}
