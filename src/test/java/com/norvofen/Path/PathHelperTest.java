/*
 * Runs journey searches over the bundled asset through PathHelper, as the find-route screen does:
 * direct trips, a change, a walk between stops, and a time with no trips left. setUp drops the
 * DatabaseManager singleton by reflection, so each test gets a fresh manager. find chains search,
 * removal of fake paths and filling of times in that order, so times are set only on the filtered
 * list.
 */
package com.norvofen.Path;

import android.content.Context;

import com.norvofen.Data.DatabaseManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Journeys on the bundled asset, searched as the find-route screen does: getPath,
 * removeFakeRoutePath, initPathTimes (here on a Wednesday from 10:00).
 */
@RunWith(RobolectricTestRunner.class)
public class PathHelperTest {
    private DatabaseManager db;
    private PathHelper pathHelper;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Field instance = DatabaseManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        db = DatabaseManager.getInstance(context);
        // The helper is given a PathHelperCache built on the same context.
        pathHelper = new PathHelper(context, new PathHelperCache(context));
    }

    private ArrayList<RoutePath> find(int from, int to, int time) {
        // Stops are looked up by external id; fake paths are removed before any times are set.
        ArrayList<RoutePath> paths = pathHelper.removeFakeRoutePath(
                pathHelper.getPath(db.getBusStopByExternalId(from), db.getBusStopByExternalId(to), null));
        // Times are filled for a Wednesday from the given minute of the service day: 600 is 10
        // hours, so 10:00.
        pathHelper.initPathTimes(paths, Calendar.WEDNESDAY, time);
        return paths;
    }

    @Test
    public void directJourney() {
        // Вокзал → Центральный рынок: bus 1 or trolleybus 1.
        ArrayList<RoutePath> paths = find(101, 104, 600);
        assertEquals(2, paths.size());
        for (RoutePath path : paths) {
            assertEquals(1, path.getPathItems().size());
            // Each option starts after the asked time and has a positive duration.
            assertTrue(path.getStartTime() > 600);
            assertTrue(path.getTimeDistance() > 0);
        }
    }

    @Test
    public void journeyWithAChange() {
        // Вокзал → Школа № 5: to Площадь Победы, then bus 2.
        ArrayList<RoutePath> paths = find(101, 109, 600);
        assertFalse(paths.isEmpty());
        for (RoutePath path : paths) {
            PathItem first = path.getPathItems().get(0);
            PathItem second = path.getPathItems().get(1);
            // The change is at stop 103: the first leg ends there and the second starts there, on
            // a later bus.
            assertEquals(103, first.getTo().getBusStopId());
            assertEquals(103, second.getFrom().getBusStopId());
            assertEquals("Автобус 2", second.getRouteName());
            assertTrue(second.getStartTime() > first.getEndTime());
        }
    }

    @Test
    public void journeyWithAShortWalk() {
        // Вокзал → Кинотеатр «Октябрь»: to Центральный рынок, walk to Улица Торговая, trolleybus 2.
        ArrayList<RoutePath> paths = find(101, 115, 600);
        assertFalse(paths.isEmpty());
        for (RoutePath path : paths) {
            assertEquals(3, path.getPathItems().size());
            PathItem walk = path.getPathItems().get(1);
            assertTrue(walk.isWalk());
            assertEquals(104, walk.getFrom().getBusStopId());
            assertEquals(114, walk.getTo().getBusStopId());
            // The walk takes exactly 3 minutes after the first leg arrives, and the last leg
            // leaves after the walk ends.
            assertEquals(path.getPathItems().get(0).getEndTime() + 3, walk.getEndTime());
            assertTrue(path.getPathItems().get(2).getStartTime() > walk.getEndTime());
            assertTrue(path.isCompletable());
        }
    }

    @Test
    public void noTripLeftToday() {
        // At 02:59 (1619 on the service-day scale) the last trip has gone.
        ArrayList<RoutePath> paths = find(101, 104, 1619);
        assertFalse(paths.isEmpty());
        for (RoutePath path : paths) {
            // 1619 minutes is 26 h 59 min, 02:59 of the next calendar day on this scale; with no
            // trip left, the start time is -1 and the path cannot be completed.
            assertEquals(-1, path.getStartTime());
            assertFalse(path.isCompletable());
        }
    }
}
