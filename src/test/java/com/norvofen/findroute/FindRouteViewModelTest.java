/*
 * Drives the find-route view model the way the screen does: set two stop names, wait for the stops
 * to load, then set a date and time, choose arrival or departure mode and an optional route type,
 * and press search. Each result is flattened into strings of route names and clock times, so a
 * test compares whole journey lists. Loading is asynchronous, so setUp and search both poll: they
 * sleep briefly and idle Robolectric's main looper until the view model is ready or posts a new
 * result.
 */
package com.norvofen.findroute;

import android.os.Looper;

import com.norvofen.Path.PathItem;
import com.norvofen.Path.RoutePath;
import com.norvofen.findroute.data.FindRoutePathResult;
import com.norvofen.findroute.db.HistoryItem;
import com.norvofen.findroute.viewModel.FindRouteViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules beneath the find-route screen, through its view model on the bundled timetable
 * (src/main/sql/db.sql): which trip each mode picks, the route type filter, and the night after
 * midnight, whose minutes (1440 and up) belong to the service day that began the evening before.
 */
@RunWith(RobolectricTestRunner.class)
public class FindRouteViewModelTest {
    private FindRouteViewModel viewModel;

    @Before
    public void setUp() throws Exception {
        viewModel = new FindRouteViewModel();
        viewModel.setBusStopFromName("Железнодорожный вокзал");
        viewModel.setBusStopToName("Центральный рынок");
        // The loop runs up to 100 rounds of 20 ms, and idling the main looper lets results posted
        // to it arrive. A timeout does not fail here; the search button simply stays disabled for
        // the tests.
        for (int i = 0; i < 100 && !viewModel.isSearchButtonEnabled(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Searches at the given local date and time; each journey as "route > route hh:mm-hh:mm". */
    private List<String> search(int year, int month, int day, int hour, int minute) throws Exception {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes every field, so seconds and milliseconds are 0, and the month is 0-based,
        // as Calendar.JANUARY is.
        calendar.clear();
        calendar.set(year, month, day, hour, minute);
        viewModel.onSetDateTime(calendar.getTime());
        // The previous result is compared by identity. The loop waits until loading ends and a
        // different object has been posted, and the assertion after it fails a search that timed
        // out instead of reading the stale list.
        FindRoutePathResult before = viewModel.getRoutePathListLiveData().getValue();
        viewModel.onFindRouteClick();
        for (int i = 0; i < 250 && (viewModel.getLoading() || viewModel.getRoutePathListLiveData().getValue() == before); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        FindRoutePathResult result = viewModel.getRoutePathListLiveData().getValue();
        assertTrue(result != before);
        List<String> journeys = new ArrayList<>();
        for (RoutePath path : result.getRoutePathList()) {
            StringBuilder text = new StringBuilder();
            for (PathItem item : path.getPathItems()) {
                text.append(item.isWalk() ? "walk" : item.getRouteName()).append(" > ");
            }
            // Walk legs read as walk. A path with no trip has negative times, so it shows as
            // -----, as in the Monday case below.
            journeys.add(text + minutes(path.getStartTime()) + "-" + minutes(path.getEndTime()));
        }
        assertEquals(result.isSuccess(), !journeys.isEmpty());
        return journeys;
    }

    private static String minutes(int time) {
        // Minutes are not wrapped at a day, so 1450 gives 24:10; that is how trips after midnight
        // show.
        return time < 0 ? "--" : String.format("%d:%02d", time / 60, time % 60);
    }

    @Test
    public void arrivalModePicksTheLatestTripArrivingInTime() throws Exception {
        // Wednesday; arrive by 10:19. Bus 1 arrives at 10:19 itself, its next trip at 10:39;
        // trolleybus 1 at 10:15, its next at 10:30. The later departure is listed first.
        viewModel.onTimeTypeChanged(false);
        // Arrival is inclusive: the bus that arrives at exactly 10:19 is kept.
        assertEquals(Arrays.asList("Автобус 1 > 10:10-10:19", "Троллейбус 1 > 10:05-10:15"),
                search(2027, Calendar.JANUARY, 6, 10, 19));
        // By departure the same search takes the first trips leaving after 10:19.
        viewModel.onTimeTypeChanged(true);
        assertEquals(Arrays.asList("Троллейбус 1 > 10:20-10:30", "Автобус 1 > 10:30-10:39"),
                search(2027, Calendar.JANUARY, 6, 10, 19));
    }

    @Test
    public void routeTypeFilterKeepsOnlyJourneysWhollyOfThatType() throws Exception {
        // Вокзал → Школа № 5 changes to bus 2 at Площадь Победы.
        viewModel.setBusStopToName("Школа № 5");
        // Type 0 keeps only the all-bus journey and type 1 leaves none. -1 clears the filter,
        // which brings back a second journey that uses some route not of type 0.
        viewModel.onRouteTypeClick(0);
        assertEquals(Arrays.asList("Автобус 1 > Автобус 2 > 10:10-10:26"), search(2027, Calendar.JANUARY, 6, 10, 0));
        viewModel.onRouteTypeClick(1);
        assertTrue(search(2027, Calendar.JANUARY, 6, 10, 0).isEmpty());
        viewModel.onRouteTypeClick(-1);
        assertEquals(2, search(2027, Calendar.JANUARY, 6, 10, 0).size());
    }

    @Test
    public void historyTapBeforeTheStopsLoadStartsNoSearch() throws Exception {
        HistoryItem item = new HistoryItem();
        item.setBusStopFromName("Железнодорожный вокзал");
        item.setBusStopToName("Центральный рынок");
        FindRouteViewModel fresh = new FindRouteViewModel();
        fresh.onHistoryItemClick(item);
        // This is checked without idling the looper, so the stops have not loaded when the tap
        // arrives.
        assertFalse(fresh.getLoading());
    }

    @Test
    public void journeyAcrossMidnightIsOnTheServiceDayScale() throws Exception {
        viewModel.setBusStopToName("Завод «Прогресс»");
        // Wednesday 23:45: the weekday trip at 00:10 arrives at 00:26, 16 minutes later.
        List<String> journeys = search(2027, Calendar.JANUARY, 6, 23, 45);
        assertEquals(Arrays.asList("Автобус 1 > 24:10-24:26"), journeys);
        // Time distance is end minus start: 1466 - 1450 = 16.
        assertEquals(16, viewModel.getRoutePathListLiveData().getValue().getRoutePathList().get(0).getTimeDistance());
        // Saturday 00:05 is still Friday's service day, whose 00:10 trip runs.
        assertEquals(journeys, search(2027, Calendar.JANUARY, 9, 0, 5));
        // Monday 00:05 is still Sunday's, which has none.
        assertEquals(Arrays.asList("Автобус 1 > -----"), search(2027, Calendar.JANUARY, 11, 0, 5));
    }
}
