/*
 * Exercises DatabaseManager on the bundled asset database under Robolectric: routes by type, name
 * and favourite flag, directions, route points, stops, trip times, weekday sets, factory-calendar
 * holidays and favourite backups. restart clears the private static instance field by reflection,
 * so getInstance builds a new manager. setUp calls it before every test.
 * favouritesAreKeptAfterRestart calls it again mid-test, after closing the helper and clearing the
 * initialised flag, so the asset is installed anew with only the backed-up favourites restored.
 */
package com.norvofen.Data;

import android.content.Context;

import com.norvofen.Domain.BusStop;
import com.norvofen.Domain.FactoryCalendar;
import com.norvofen.Domain.Route;
import com.norvofen.Domain.RouteDirection;
import com.norvofen.Domain.RoutePoint;
import com.norvofen.Domain.TripTime;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The schedule jobs of DatabaseManager on the bundled asset db.mp3 (src/main/sql/db.sql).
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {
    private Context context;
    private DatabaseManager db;

    /**
     * A new process: the singleton is dropped, as at a start of the app.
     */
    static DatabaseManager restart(Context context) throws Exception {
        // Reflection is needed because the field is private; for a static field, null is passed as
        // the target object.
        Field instance = DatabaseManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // With the field cleared, getInstance builds a fresh manager for this context, as on a
        // cold start.
        return DatabaseManager.getInstance(context);
    }

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        db = restart(context);
    }

    /**
     * Sorting the names keeps the assertions independent of the order in which the query returns
     * routes.
     */
    private static List<String> names(List<Route> routes) {
        List<String> names = new ArrayList<>();
        for (Route route : routes) names.add(route.getName());
        Collections.sort(names);
        return names;
    }

    private Route route(int type, String name) {
        // Searches all routes of the type (favourites flag false) for an exact name; an unknown
        // name fails the test with that name as the message.
        for (Route route : db.getRoutes(type, false)) if (route.getName().equals(name)) return route;
        throw new AssertionError(name);
    }

    @Test
    public void assetIsInstalledOnFirstRun() {
        // The first run copies the asset into the app's database folder and records that in
        // Preferences; the asset holds 15 stops.
        assertTrue(Preferences.isDbInitialized(context));
        assertTrue(context.getDatabasePath(DatabaseHelper.DATABASE_NAME).exists());
        assertEquals(15, db.getBusStops().size());
    }

    @Test
    public void routesByTypeAndFavourites() {
        assertEquals(Arrays.asList("1", "2", "3"), names(db.getRoutes(0, false)));
        assertEquals(Arrays.asList("1", "2"), names(db.getRoutes(1, false)));
        // No route starts as a favourite, so the favourites-only query stays empty until
        // updateRoute stores the flag.
        assertTrue(db.getRoutes(0, true).isEmpty());

        Route bus2 = route(0, "2");
        bus2.setFavorite(true);
        db.updateRoute(bus2);
        assertEquals(Collections.singletonList("2"), names(db.getRoutes(0, true)));
        // Favourite filtering keeps to the asked type: marking bus 2 leaves the type 1 favourites
        // empty.
        assertTrue(db.getRoutes(1, true).isEmpty());
    }

    @Test
    public void routeWithItsDirectionsPointsAndStops() {
        // Reloaded by id, bus 1 carries both of its directions.
        Route bus1 = db.getRouteById(route(0, "1").getId());
        assertEquals(2, bus1.getRouteDirections().size());

        // Directions come back ordered by direction type, 0 then 1, and each links back to its
        // route for the display name.
        List<RouteDirection> directions = db.getRouteDirectionByRouteId(bus1.getId());
        assertEquals(0, directions.get(0).getDirectionType());
        assertEquals(1, directions.get(1).getDirectionType());
        assertEquals("Автобус 1", directions.get(0).getRoute().getNameWithRouteType());

        ArrayList<RoutePoint> points = db.getRoutePoints(directions.get(0).getId());
        assertEquals(6, points.size());
        // getBusStops(points) gives one stop per point: six for the first direction of bus 1.
        List<BusStop> stops = db.getBusStops(points);
        assertEquals(6, stops.size());
        // Route points store the stop's external id, so names are looked up with
        // getBusStopByExternalId.
        assertEquals("Железнодорожный вокзал", db.getBusStopByExternalId(points.get(0).getBusStopId()).getName());
        assertEquals("Завод «Прогресс»", db.getBusStopByExternalId(points.get(5).getBusStopId()).getName());
    }

    @Test
    public void routesAtAStop() {
        // Площадь Победы: bus 1, bus 2 and trolleybus 1, both directions each.
        HashSet<String> routes = new HashSet<>();
        // Each point links through its direction to its route, so the set collapses the
        // per-direction duplicates: six points, three route names.
        ArrayList<RoutePoint> points = db.getRoutePointsByBusStopId(103);
        for (RoutePoint point : points) {
            routes.add(point.getRouteDirection().getRoute().getNameWithRouteType());
        }
        assertEquals(6, points.size());
        assertEquals(new HashSet<>(Arrays.asList("Автобус 1", "Автобус 2", "Троллейбус 1")), routes);
    }

    @Test
    public void pointTripTimesForToday() {
        ScheduleTimeHelper timeHelper = new ScheduleTimeHelper(context);
        // today is the current weekday as a digit character, matched against weekday strings such
        // as 12345 and 67.
        char today = timeHelper.getDayNumberStr(timeHelper.getCalendarDayNumber());
        // The first point of direction 0 of bus 1, the stop where that direction starts.
        RoutePoint station = db.getRoutePoints(db.getRouteDirectionByRouteId(route(0, "1").getId()).get(0).getId()).get(0);

        List<TripTime> times = db.getRoutePointTripTimes(station, today);
        // Bus 1 leaves the station 57 times on weekdays (12345), 35 times at weekends (67).
        assertEquals("12345".indexOf(today) >= 0 ? 57 : 35, times.size());
    }

    @Test
    public void timetableForAWeekdaySet() {
        int routeId = route(0, "1").getId();
        // The weekday sets for route 1 at stop 101 come in no fixed order, so they are sorted
        // before comparing.
        ArrayList<String> weekDays = db.getWeekDays(routeId, 101);
        Collections.sort(weekDays);
        assertEquals(Arrays.asList("12345", "67"), weekDays);

        // Direction 0, stop 101, set 67: every trip time returned belongs to a trip with exactly
        // that weekday string.
        List<TripTime> weekend = db.getTripTimes(routeId, 0, 101, "67");
        assertEquals(35, weekend.size());
        for (TripTime tripTime : weekend) assertEquals("67", tripTime.getTrip().getWeekDays());
    }

    @Test
    public void weekdaySetThatExcludesTodayIsNotTodays() {
        ScheduleTimeHelper timeHelper = new ScheduleTimeHelper(context);
        ArrayList<String> weekDays = db.getWeekDays(route(0, "1").getId(), 101);
        // getScheduleForToday keeps the sets whose string contains today's digit; on any day
        // exactly one of 12345 and 67 does.
        ArrayList<String> todays = timeHelper.getScheduleForToday(weekDays);

        assertEquals(1, todays.size());
        // The set left after removing today's must not contain today's digit.
        weekDays.removeAll(todays);
        char today = timeHelper.getDayNumberStr(timeHelper.getCalendarDayNumber());
        assertEquals(1, weekDays.size());
        assertFalse(weekDays.get(0).indexOf(today) >= 0);
    }

    @Test
    public void afterMidnightTripsComeAfterTheEvening() {
        ScheduleTimeHelper timeHelper = new ScheduleTimeHelper(context);
        // Weekday times of bus 1 at stop 101 in direction 0; times past midnight are stored above
        // 1440, so they sort after the evening ones.
        List<TripTime> weekday = db.getTripTimes(route(0, "1").getId(), 0, 101, "12345");

        // At 23:55 (1435) the next departure is the night trip at 00:10 (1450), not the first one at 5:30.
        ArrayList<Integer> next = timeHelper.getNextScheduleTimes(weekday, 1, 1435);
        // The 1 asks for a single next time; 1450 is 24 h plus 10 min, which timeToString wraps to
        // 0:10.
        assertEquals(Collections.singletonList(1450), next);
        assertEquals("0:10", timeHelper.timeToString(next.get(0)));
    }

    @Test
    public void holidayRunsTheSundaySchedule() {
        Calendar christmas = Calendar.getInstance();
        // clear() leaves every time field unset, so the lookup sees a bare date at midnight.
        christmas.clear();
        christmas.set(2027, Calendar.JANUARY, 7);
        // The factory calendar has a holiday row for this date with its description.
        FactoryCalendar holiday = db.getFactoryCalendar(christmas);
        assertTrue(holiday.isHoliday());
        assertTrue(holiday.getDescription().startsWith("Рождество"));

        christmas.add(Calendar.DATE, 1);
        // A day with no row gives null rather than a working-day entry.
        assertNull(db.getFactoryCalendar(christmas));

        ScheduleTimeHelper timeHelper = new ScheduleTimeHelper(context);
        // With the holiday flag true the day counts as Sunday, so the weekend timetable runs; with
        // false the real weekday, Thursday, is used.
        assertEquals(Calendar.SUNDAY, timeHelper.getCalendarDayNumber(holiday.getDate(), true));
        assertEquals(Calendar.THURSDAY, timeHelper.getCalendarDayNumber(holiday.getDate(), false));
    }

    @Test
    public void favouritesAreKeptAfterRestart() throws Exception {
        // Both favourites are stored and then backed up; the backup is what survives the reinstall
        // below.
        Route bus1 = route(0, "1");
        bus1.setFavorite(true);
        db.updateRoute(bus1);
        db.backUpFavouriteRoutes(context);
        BusStop square = db.getBusStopByExternalId(103);
        square.setFavorite(true);
        db.updateBusStop(square);
        db.backUpFavouriteBusStops(context);

        // A new version installs the asset again, without favourites.
        db.getHelper().close();
        // The helper is closed before the singleton is dropped, and the cleared flag sends the new
        // instance down the first-run install again.
        Preferences.setDbInitialized(context, false);
        db = restart(context);

        // After the reinstall only the backed-up favourites are set again: bus 1 and stop 103.
        assertEquals(Collections.singletonList("1"), names(db.getRoutes(0, true)));
        assertTrue(db.getRoutes(1, true).isEmpty());
        ArrayList<BusStop> stops = db.getBusStops(true);
        assertEquals(1, stops.size());
        assertEquals(103, stops.get(0).getExternalId());
    }
}
