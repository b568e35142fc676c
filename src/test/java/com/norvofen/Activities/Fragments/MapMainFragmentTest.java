/*
 * Robolectric tests of the map section of the main menu. Before each test the database singleton
 * is reset, the clock is pinned, the main activity is launched from the launcher intent and the
 * fifth side-bar entry is opened, and the test waits until markers appear. Stops are tapped by
 * sending touch events to the MapView at the screen point of each marker. The tests then read back
 * marker visibility and icons, the drawn polylines, the bottom sheet's state and the rows of its
 * RecyclerView. The helpers until and idle run the main looper, so loads and sheet animations
 * finish before each assertion.
 */
package com.norvofen.Activities.Fragments;

import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.norvofen.Activities.MainMenuActivity;
import com.norvofen.Activities.PointRouteScheduleActivity;
import com.norvofen.Data.DatabaseManager;
import com.norvofen.Domain.BusStop;
import com.norvofen.R;
import com.norvofen.routepoints.RoutePointsKActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The side bar's "Map" on the bundled town (src/main/sql/db.sql), on Wednesday 7 January 1970 at
 * 10:00 (ScheduleTimeHelper is instrumented so that it reads Robolectric's clock). The map is read
 * from the Google Maps stand-in; stops are tapped through the MapView at their screen places.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp", instrumentedPackages = "com.norvofen.Data.ScheduleTimeHelper")
public class MapMainFragmentTest {
    private MainMenuActivity activity;
    private View screen;
    private MapView mapView;
    /**
     * Set only by the getMapAsync callback in openTheMap; marker, visibleStops, places and tap all
     * read through it.
     */
    private GoogleMap map;

    @Before
    public void openTheMap() throws Exception {
        // Sets DatabaseManager's static instance field to null through reflection, so nothing held
        // by an earlier test's instance carries over into this one.
        Field instance = DatabaseManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // The stop objects cached by the last test's DAO would stand for this test's rows.
        BaseDaoImpl.clearAllInternalObjectCaches();
        // clear() zeroes every field, seconds and milliseconds included, so the pinned time falls
        // exactly on the minute in the default time zone; the departure times asserted below
        // depend on it.
        Calendar now = Calendar.getInstance();
        now.clear();
        now.set(1970, Calendar.JANUARY, 7, 10, 0);
        SystemClock.setCurrentTimeMillis(now.getTimeInMillis());

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        activity = Robolectric.buildActivity(MainMenuActivity.class, launch).setup().get();
        // Position 4 is the fifth side-bar entry, the map; MainMenuActivityStartTest checks that
        // order.
        showSection(4);
        screen = section().requireView();
        mapView = screen.findViewById(R.id.MapView_Main);
        mapView.getMapAsync(googleMap -> map = googleMap);
        // Markers appear asynchronously once the stops are loaded, so every test starts from a
        // populated map.
        until(() -> !map.getMarkers().isEmpty());
    }

    @Test
    public void everyStopIsAMarkerAtItsPlaceAndTheCameraShowsThem() throws Exception {
        // The bundled database is expected to hold 15 stops, each drawn as exactly one marker.
        List<BusStop> stops = DatabaseManager.getInstance(activity).getBusStops();
        assertEquals(15, stops.size());
        assertEquals(stops.size(), map.getMarkers().size());
        int minX = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE;
        for (BusStop stop : stops) {
            Marker marker = marker(stop.getName());
            assertEquals(new LatLng(stop.getLat(), stop.getLon()), marker.getPosition());
            assertTrue(marker.isVisible());
            // Each marker is projected to pixels and must fall inside the MapView, which shows
            // that the camera was fitted to all the stops.
            Point point = map.getProjection().toScreenLocation(marker.getPosition());
            assertTrue(point.x >= 0 && point.x <= mapView.getWidth() && point.y >= 0 && point.y <= mapView.getHeight());
            minX = Math.min(minX, point.x);
            maxX = Math.max(maxX, point.x);
        }
        // Spread over the map, not one dot.
        assertTrue(maxX - minX > mapView.getWidth() / 2);
    }

    @Test
    public void aTappedStopFillsTheCardWithItsRoutesWhoseButtonsOpenTimetableStopsAndLine() throws Exception {
        // Tapping the marker and then its info window is expected to expand the card for that
        // stop.
        tapStop("Площадь Победы", true);
        until(() -> sheetState() == BottomSheetBehavior.STATE_EXPANDED);
        assertEquals("Площадь Победы", text(R.id.ItemBusStop_NameTextView));
        assertEquals("центр города, у фонтана", text(R.id.ItemBusStop_DescriptionTextView));
        assertEquals(R.drawable.ic_star_uncheck, starResource());
        // Both directions of bus 1, bus 2 and trolleybus 1.
        assertEquals(6, list().getAdapter().getItemCount());

        // The click makes the adapter rebind the row, so after idle the row is looked up again
        // rather than reusing the old child view.
        row("Речной порт — Микрорайон Солнечный").performClick();
        idle();
        View row = row("Речной порт — Микрорайон Солнечный");
        assertEquals(View.VISIBLE, row.findViewById(R.id.ItemRouteInBusStop_ButtonsLayout).getVisibility());

        row.findViewById(R.id.ItemRouteInBusStop_ScheduleButton).performClick();
        // The schedule button's intent is taken and launched, and the timetable it opens must name
        // the stop and the route.
        Intent timetable = shadowOf(activity).getNextStartedActivity();
        View timetableScreen = Robolectric.buildActivity(PointRouteScheduleActivity.class, timetable).setup().get()
                .getWindow().getDecorView();
        assertFalse(find(timetableScreen, "ост. Площадь Победы").isEmpty());
        assertFalse(find(timetableScreen, "Автобус 2").isEmpty());

        row.findViewById(R.id.ItemRouteInBusStop_RoutePointsButton).performClick();
        Intent stops = shadowOf(activity).getNextStartedActivity();
        assertEquals(RoutePointsKActivity.class.getName(), stops.getComponent().getClassName());
        // The default of 0 makes this fail if the extra is missing, not only if it holds the wrong
        // id.
        assertEquals(2, stops.getIntExtra("EXTRA_ROUTE_ID", 0));

        // Showing the route on the map collapses the card and leaves only the route's five stops
        // visible. visibleStops sorts names alphabetically, while path keeps the drawn order, one
        // polyline per direction.
        row.findViewById(R.id.ItemRouteInBusStop_RouteOnMapButton).performClick();
        until(() -> sheetState() == BottomSheetBehavior.STATE_COLLAPSED);
        assertEquals(Arrays.asList("Микрорайон Солнечный", "Площадь Победы", "Речной порт", "Улица Садовая", "Школа № 5"),
                visibleStops());
        assertEquals(2, map.getPolylines().size());
        assertEquals(places("Речной порт", "Улица Садовая", "Площадь Победы", "Школа № 5", "Микрорайон Солнечный"),
                path(map.getPolylines().get(0)));
        assertEquals(places("Микрорайон Солнечный", "Школа № 5", "Площадь Победы", "Улица Садовая", "Речной порт"),
                path(map.getPolylines().get(1)));
    }

    @Test
    public void theStarMarksTheStopFavouriteAndTheFavouritesListIt() throws Exception {
        tapStop("Площадь Победы", true);
        // The star toggles the favourite flag, and its drawable switches to the checked resource.
        screen.findViewById(R.id.ItemBusStop_FavoriteImageView).performClick();
        assertEquals(R.drawable.ic_star_check, starResource());

        // Opens the favourites section and selects tab index 2, where the starred stop must appear
        // and an unstarred one must not.
        showSection(2);
        activity.getTabLayout().getTabAt(2).select();
        View favourites = section().requireView();
        until(() -> !find(favourites, "Площадь Победы").isEmpty());
        assertTrue(find(favourites, "Почтамт").isEmpty());
    }

    @Test
    public void journeysBetweenTwoMarkersAreDrawnListedAndChosen() throws Exception {
        // Tapping only the marker selects it; the Start and Finish buttons then make it end A or
        // end B, which the placemark icons show.
        tapStop("Площадь Победы", false);
        screen.findViewById(R.id.MapView_StartButton).performClick();
        tapStop("Заречье", false);
        screen.findViewById(R.id.MapView_FinishButton).performClick();
        assertEquals(R.drawable.placemark_a, marker("Площадь Победы").getIcon().getResourceId());
        assertEquals(R.drawable.placemark_b, marker("Заречье").getIcon().getResourceId());

        screen.findViewById(R.id.MapView_FindRouteButton).performClick();
        // The search completes asynchronously, so the test waits for the progress bar to hide and
        // then for the sheet to settle collapsed on the first journey.
        until(() -> screen.findViewById(R.id.MapView_ProgressBar).getVisibility() == View.GONE);
        until(() -> sheetState() == BottomSheetBehavior.STATE_COLLAPSED);
        // By arrival: bus 1, then trolleybus 1, to Центральный рынок, the walk, trolleybus 2; then bus 2 and bus 3.
        assertTrue(text(R.id.ItemBusStop_NameTextView).startsWith("Вариант 1: Автобус 1"));
        assertEquals(Arrays.asList("Заречье", "Площадь Победы", "Улица Торговая", "Центральный рынок"), visibleStops());
        assertEquals(3, map.getPolylines().size());
        // texts puts a space after each TextView's text, which is why the expected row text ends
        // with one.
        assertEquals("Вариант 1 10:16 – 10:46 30 мин ", texts(row("Вариант 1")));
        // row only sees laid-out children, so the list is scrolled to its end before the last
        // journey is looked up.
        list().scrollToPosition(list().getAdapter().getItemCount() - 1);
        idle();
        assertEquals("Вариант 3 10:02 – 10:53 51 мин ", texts(row("Вариант 3")));

        // Choosing another journey redraws the map with that journey's stops and one polyline per
        // leg.
        row("Вариант 3").performClick();
        idle();
        assertTrue(text(R.id.ItemBusStop_NameTextView).startsWith("Вариант 3: Автобус 2"));
        List<String> third = Arrays.asList("Заречье", "Площадь Победы", "Речной порт");
        assertEquals(third, visibleStops());
        assertEquals(2, map.getPolylines().size());
        assertEquals(places("Площадь Победы", "Улица Садовая", "Речной порт"), path(map.getPolylines().get(0)));
        assertEquals(places("Речной порт", "Улица Речная", "Новый мост", "Заречье"), path(map.getPolylines().get(1)));

        // All-stops shows every marker again, and all-journeys restores the chosen journey's stops
        // and title, so the choice survives the toggle.
        screen.findViewById(R.id.MapView_AllBusStopsButton).performClick();
        idle();
        assertEquals(15, visibleStops().size());
        screen.findViewById(R.id.MapView_AllTravelsButton).performClick();
        idle();
        assertEquals(third, visibleStops());
        assertTrue(text(R.id.ItemBusStop_NameTextView).startsWith("Вариант 3: "));

        // With the card expanded, back only collapses it and stays on the map; a second back
        // leaves the map for the first section.
        screen.findViewById(R.id.MapFragment_BusStopItem).performClick();
        until(() -> sheetState() == BottomSheetBehavior.STATE_EXPANDED);
        activity.onBackPressed();
        until(() -> sheetState() == BottomSheetBehavior.STATE_COLLAPSED);
        assertTrue(section() instanceof MapMainFragment);
        activity.onBackPressed();
        idle();
        assertTrue(section() instanceof BusTrolleybusFragment);
    }

    @Test
    public void aSearchWithoutJourneysHidesTheAllJourneysButton() throws Exception {
        // The button follows only the latest search: shown after a search with journeys, and
        // hidden again after a search that finds none and shows the not-found toast.
        search("Площадь Победы", "Заречье");
        View allTravels = screen.findViewById(R.id.MapView_AllTravelsButton);
        assertEquals(View.VISIBLE, allTravels.getVisibility());
        search("Микрорайон Солнечный", "Кинотеатр «Октябрь»");
        assertEquals(activity.getString(R.string.FindRouteFragment_Message_RouteNotFound), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, allTravels.getVisibility());
    }

    /** A stop tapped again and taken as start is no longer the finish, and the other way round. */
    @Test
    public void aStopTakenAgainForTheOtherEndLeavesItsFirstRole() throws Exception {
        // The stop is first set as finish and then as start, which is expected to leave no finish,
        // so the search asks for one instead of running.
        tapStop("Площадь Победы", false);
        screen.findViewById(R.id.MapView_FinishButton).performClick();
        tapStop("Площадь Победы", false);
        screen.findViewById(R.id.MapView_StartButton).performClick();
        screen.findViewById(R.id.MapView_FindRouteButton).performClick();
        assertEquals(activity.getString(R.string.MapFragment_Message_SelectFinishPoint), ShadowToast.getTextOfLatestToast());

        tapStop("Площадь Победы", false);
        screen.findViewById(R.id.MapView_FinishButton).performClick();
        screen.findViewById(R.id.MapView_FindRouteButton).performClick();
        assertEquals(activity.getString(R.string.MapFragment_Message_SelectStartPoint), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Picks both ends by marker taps and runs the search, then returns once the progress bar is
     * gone; it does not wait for the sheet.
     */
    private void search(String start, String finish) throws InterruptedException {
        tapStop(start, false);
        screen.findViewById(R.id.MapView_StartButton).performClick();
        tapStop(finish, false);
        screen.findViewById(R.id.MapView_FinishButton).performClick();
        screen.findViewById(R.id.MapView_FindRouteButton).performClick();
        until(() -> screen.findViewById(R.id.MapView_ProgressBar).getVisibility() == View.GONE);
    }

    /**
     * Runs the main-looper tasks due within the next 100 ms of Robolectric's clock and moves that
     * clock forward by the same amount.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Checks up to 250 times, with a 20 ms real sleep and a 100 ms looper step between checks: at
     * most about 5 s of real time and 25 s of looper time. The final assert fails without a
     * message if the condition never held.
     */
    private void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * The position doubles as the item id, and idle lets the fragment transaction commit before
     * the caller reads the section.
     */
    private void showSection(int position) {
        ListView sideBar = activity.findViewById(R.id.MainMenuAct_LeftDrawer);
        sideBar.performItemClick(null, position, position);
        idle();
    }

    /**
     * The fragment now in the content frame, that is, the section on screen.
     */
    private androidx.fragment.app.Fragment section() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.MainMenuAct_ContentFrame);
    }

    /**
     * Markers are matched by title, and a missing one throws an AssertionError carrying the stop
     * name, so a misspelt name fails loudly.
     */
    private Marker marker(String name) {
        for (Marker marker : map.getMarkers()) {
            if (name.equals(marker.getTitle())) return marker;
        }
        throw new AssertionError(name);
    }

    /**
     * Sorting makes the comparison independent of the order in which markers were added.
     */
    private List<String> visibleStops() {
        List<String> names = new ArrayList<>();
        for (Marker marker : map.getMarkers()) {
            if (marker.isVisible()) names.add(marker.getTitle());
        }
        return names.stream().sorted().toList();
    }

    /**
     * The positions of the named markers in the given order, for comparing with a polyline's
     * points.
     */
    private List<LatLng> places(String... names) {
        List<LatLng> places = new ArrayList<>();
        for (String name : names) places.add(marker(name).getPosition());
        return places;
    }

    /** The line's points without the repeats where one stop's segment meets the next. */
    private static List<LatLng> path(Polyline polyline) {
        List<LatLng> points = new ArrayList<>();
        for (LatLng point : polyline.getPoints()) {
            // Only adjacent repeats are dropped: A, B, B, C becomes A, B, C, but a line that
            // returns to A keeps that second A.
            if (points.isEmpty() || !points.get(points.size() - 1).equals(point)) points.add(point);
        }
        return points;
    }

    /** A finger on the marker's icon (it stands on its place), and then on its info window above. */
    private void tapStop(String name, boolean infoWindow) {
        // Offsets are in dp scaled by density: at density 2 the taps land 24 px and 88 px above
        // the projected point.
        float dp = activity.getResources().getDisplayMetrics().density;
        tap(marker(name).getPosition(), 12 * dp);
        if (infoWindow) tap(marker(name).getPosition(), 44 * dp);
    }

    /**
     * DOWN and UP at the same time and place make a click with no movement; subtracting from y
     * moves the touch up, since screen y grows downward.
     */
    private void tap(LatLng place, float above) {
        Point point = map.getProjection().toScreenLocation(place);
        long time = SystemClock.uptimeMillis();
        mapView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, point.x, point.y - above, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, point.x, point.y - above, 0));
        idle();
    }

    /**
     * Reads the BottomSheetBehavior attached to the card layout, which the tests compare with
     * STATE_EXPANDED and STATE_COLLAPSED.
     */
    private int sheetState() {
        return BottomSheetBehavior.from(screen.findViewById(R.id.MapFragment_BusStopLayout)).getState();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The drawable's shadow returns the resource it was created from, so the star's state is
     * checked without comparing bitmaps.
     */
    private int starResource() {
        ImageView star = screen.findViewById(R.id.ItemBusStop_FavoriteImageView);
        return shadowOf(star.getDrawable()).getCreatedFromResId();
    }

    private RecyclerView list() {
        return screen.findViewById(R.id.MapFragment_BottomRecyclerView);
    }

    /**
     * Only rows the RecyclerView has laid out are searched, so a row scrolled off screen counts as
     * missing.
     */
    private View row(String text) {
        RecyclerView list = list();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError(text);
    }

    /**
     * Depth-first join of every TextView's text, each followed by one space; other leaf views add
     * nothing.
     */
    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + " ";
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) text.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    /**
     * Callers test whether the result is empty to tell present from absent text.
     */
    private static ArrayList<View> find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }
}
