/*
 * Runs the app's five timetable jobs end to end under Robolectric against the bundled database.
 * The jobs are the route lists, a route's stops screen built with Compose, a stop's timetable, the
 * routes at a stop, and favourites, plus edge cases around midnight, holidays, overlapping reloads
 * and missing data. Each test clears process-wide state in newProcess, sets the clock with `at`
 * before a screen opens, and opens screens through start, schedule or follow. It then reads what
 * is shown: Views through texts, rows and column, and Compose through its semantics tree.
 * Background loads are polled with waitFor, and settle runs frames until page and drawer
 * animations have ended.
 */
package com.norvofen.Activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.AlarmClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.DaoManager;
import com.norvofen.ActivityLauncher;
import com.norvofen.Data.DatabaseManager;
import com.norvofen.R;
import com.norvofen.routepoints.RoutePointsKActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Timetable jobs 1-5 (DESIGN.md "Scope") run as a user runs them on the bundled town (src/main/sql/db.sql).
 * ScheduleTimeHelper, where the screens ask for "now", is instrumented so that it reads Robolectric's
 * clock. Route points 1-6 of db.sql are bus 1's stops from Железнодорожный вокзал on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp", instrumentedPackages = "com.norvofen.Data.ScheduleTimeHelper")
public class ScheduleJobsTest {
    /**
     * Titles of the stops-screen rows in stop order. job2 builds the reverse direction from it by
     * cutting the leading digit and renumbering: index 5, "6. Завод «Прогресс»", becomes "1" plus
     * ". Завод «Прогресс»". That cut works only while every number is one digit.
     */
    private static final List<String> BUS_1 = Arrays.asList("1. Железнодорожный вокзал", "2. Почтамт",
            "3. Площадь Победы", "4. Центральный рынок", "5. Городская больница", "6. Завод «Прогресс»");
    /**
     * Heading that a timetable page shows as its first visible text, followed by the wait, for
     * example "11 мин".
     */
    private static final String NEXT_BUS = "Ближайший автобус через";

    /** A new start of the app: what the process kept (database manager, ORMLite DAOs and object cache) goes. */
    @Before
    public void newProcess() throws Exception {
        // Clears the static singleton so that the next DatabaseManager.getInstance builds a new
        // manager. job5 also calls this method in the middle of the test to stand for a restart.
        Field instance = DatabaseManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // The ORMLite caches are cleared as well, so that after a "restart" entities such as
        // favourite flags are read again from the database and not served from objects held in
        // memory.
        BaseDaoImpl.clearAllInternalObjectCaches();
        DaoManager.clearCache();
    }

    /**
     * Bus and trolleybus lists, the list and grid switch, the favourite star with its
     * confirmation, and a tap that opens a route's stops.
     */
    @Test
    public void job1_routesListGridFavouriteAndTap() {
        MainMenuActivity activity = start();
        ViewPager tabs = activity.findViewById(R.id.BusTrolleybusFragment_ViewPager);
        List<String> buses = Arrays.asList("1 Железнодорожный вокзал — Завод «Прогресс»",
                "2 Речной порт — Микрорайон Солнечный", "3 Речной порт — Заречье");
        // waitFor returns the last value it saw even when that value never matched, so a failed
        // load shows up here as a readable list difference.
        assertEquals(buses, waitFor(() -> rows(page(tabs)), buses));
        // page() only finds the page whose left edge equals the pager's scroll offset, which holds
        // once the swipe animation has ended; that is why settle follows.
        tabs.setCurrentItem(1);
        settle(activity);
        List<String> trolleybuses = Arrays.asList("1 Железнодорожный вокзал — Городская больница", "2 Улица Торговая — Заречье");
        assertEquals(trolleybuses, waitFor(() -> rows(page(tabs)), trolleybuses));
        tabs.setCurrentItem(0);
        settle(activity);

        // The menu item shows the layout it switches to.
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        // The icon names the layout that a tap switches to, so the list layout shows the grid
        // icon.
        assertDrawable(R.drawable.ic_baseline_grid_on_24, menu.findItem(R.id.RoutesAct_Menu_ViewType).getIcon());
        menu.performIdentifierAction(R.id.RoutesAct_Menu_ViewType, 0);
        settle(activity);
        // In the grid layout each cell holds only the route number.
        assertEquals(Arrays.asList("1", "2", "3"), rows(page(tabs)));
        assertDrawable(R.drawable.ic_baseline_list_24, menu.findItem(R.id.RoutesAct_Menu_ViewType).getIcon());
        menu.performIdentifierAction(R.id.RoutesAct_Menu_ViewType, 0);
        settle(activity);
        assertEquals(buses, rows(page(tabs)));

        // The star marks at once and asks before unmarking.
        RecyclerView list = page(tabs).findViewById(R.id.recycler_view);
        // Row 1 is bus 2, as the dialog text below confirms.
        ImageView star = list.getChildAt(1).findViewById(R.id.ItemRouteName_FavoriteImageView);
        // The first tap marks the route at once, with no dialog; idle lets the icon change reach
        // the view.
        star.performClick();
        idle();
        assertDrawable(R.drawable.ic_star_check, star.getDrawable());
        star.performClick();
        // The second tap does not unmark straight away; it opens the confirmation dialog, and only
        // its positive button unmarks the route.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Удалить маршрут 2 из избранного?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertDrawable(R.drawable.ic_star_uncheck, star.getDrawable());

        list.getChildAt(0).performClick();
        // The default of 0 is not a route id, so a missing extra fails the assertion.
        assertEquals(1, follow(activity, RoutePointsKActivity.class).getIntent().getIntExtra("EXTRA_ROUTE_ID", 0));
    }

    @Test
    public void job2_routeStopsBothDirectionsAndTapThrough() {
        // Calendar months start at 0, so this is 6 January; a weekday picks the weekday timetable.
        at(2027, Calendar.JANUARY, 6, 16, 45); // a Wednesday
        MainMenuActivity menu = start();
        ViewPager tabs = menu.findViewById(R.id.BusTrolleybusFragment_ViewPager);
        // Waits for the three bus rows, because the list fills from a background load and tapping
        // too early finds no child.
        waitFor(() -> rows(page(tabs)).size(), 3);
        ((RecyclerView) page(tabs).findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        Activity activity = follow(menu, RoutePointsKActivity.class);

        // Stop titles come from composeRows, which keeps only the clickable rows of the page on
        // screen.
        assertEquals(BUS_1, waitFor(() -> stops(activity), BUS_1));
        assertTrue(composeTexts(activity).contains("Железнодорожный вокзал — Завод «Прогресс»"));
        // Each stop shows its next three times.
        for (List<String> row : composeRows(activity)) assertTrue(row.get(row.size() - 2).matches("(\\d+:\\d\\d ?){3}"));

        // "forward" is matched through a content description, which texts(SemanticsNode) adds
        // after a node's texts.
        click(activity, "forward");
        List<String> back = new ArrayList<>();
        // Builds the reversed direction, e.g. i = 0 takes BUS_1[5] and i = 5 takes BUS_1[0], each
        // renumbered from 1.
        for (int i = 0; i < 6; i++) back.add((i + 1) + BUS_1.get(5 - i).substring(1));
        assertEquals(back, waitFor(() -> stops(activity), back));
        assertTrue(composeTexts(activity).contains("Завод «Прогресс» — Железнодорожный вокзал"));

        // A swipe to the left page brings the first direction back.
        for (SemanticsNode node : nodes(compose(activity))) {
            // Only the pager node has a horizontal scroll range; scrolling it by minus its own
            // width moves exactly one page to the left.
            if (node.getConfig().contains(SemanticsProperties.INSTANCE.getHorizontalScrollAxisRange())) {
                node.getConfig().get(SemanticsActions.INSTANCE.getScrollBy()).getAction().invoke(-node.getBoundsInRoot().getWidth(), 0f);
            }
        }
        assertEquals(BUS_1, waitFor(() -> stops(activity), BUS_1));
        // The direction title changes after the scroll settles, so it is polled with true as the
        // expected value.
        assertTrue(waitFor(() -> composeTexts(activity).contains("Железнодорожный вокзал — Завод «Прогресс»"), true));

        // Stop rows are clickable nodes whose merged texts include the title, so clicking by the
        // full numbered title opens that stop.
        click(activity, "3. Площадь Победы");
        PointRouteScheduleActivity schedule = follow(activity, PointRouteScheduleActivity.class);
        // The stop name carries an "ост." prefix in the timetable screen, unlike the stops list.
        assertTrue(texts(schedule.getWindow().getDecorView()).contains("ост. Площадь Победы"));
        assertEquals("Автобус 1 Железнодорожный вокзал — Завод «Прогресс»", text(schedule.findViewById(R.id.tvRouteDirection)));

        // The "back" icon finishes the stops screen instead of starting another screen.
        click(activity, "back");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void job3_stopTimetableTripAlarmAndLinks() {
        // Monday 23:45, near the end of the day, so the next departure is one of the last.
        at(2027, Calendar.JANUARY, 4, 23, 45); // a Monday
        // Route point 3 is the third bus-1 stop, Площадь Победы, on route 1.
        PointRouteScheduleActivity activity = schedule(3, 1);
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // Tab titles list the weekdays each timetable covers; on a Monday tab 0, the weekday one,
        // is selected.
        assertEquals("Пн Вт Ср Чт Пт", tabs.getTabAt(0).getText().toString());
        assertEquals("Сб Вс", tabs.getTabAt(1).getText().toString());
        assertEquals(0, tabs.getSelectedTabPosition());

        // The next trip is the short one at 23:56, 11 minutes away, in its comment's colour.
        View page = page(activity.findViewById(R.id.PointRouteScheduleAct_ViewPager));
        GridView grid = page.findViewById(R.id.ScheduleFragment_ScheduleGridView);
        assertEquals(Collections.singletonList("23:56"), marked(grid));
        // The wait is 23:56 − 23:45 = 11 minutes.
        assertEquals(Arrays.asList(NEXT_BUS, "11 мин"), texts(page).subList(0, 2));
        // The first child of the comments container is the legend of the trip that is marked.
        TextView legend = (TextView) ((ViewGroup) page.findViewById(R.id.ScheduleFragment_FlTripComments)).getChildAt(0);
        assertEquals("Укороченный рейс: до остановки «Центральный рынок»", text(legend));
        // The 23:56 cell sits second from the end, so count − 2 is its position; the same number
        // is used as a child index, which holds only while the first laid-out child is cell 0.
        int next = grid.getCount() - 2;
        assertEquals(color(R.color.trip_1), legend.getCurrentTextColor());
        // The marked cell uses the selected variant of the trip's colour, and the legend uses the
        // plain one.
        assertEquals(color(R.color.trip_1_selected), cell(grid, next).getCurrentTextColor());

        // A tap shows the trip's run from this stop in the drawer.
        grid.performItemClick(grid.getChildAt(next), next, next);
        // The drawer opens with an animation, so isDrawerOpen is checked after settle.
        settle(activity);
        assertTrue(((DrawerLayout) activity.findViewById(R.id.drawerLayout)).isDrawerOpen(activity.findViewById(R.id.drawerPanel)));
        // The trip list starts at this stop with no offset ("--:--"), and each later stop shows
        // minutes from here: 23:59 − 23:56 = 3.
        assertEquals(Arrays.asList("23:56 Площадь Победы --:--", "23:59 Центральный рынок 3мин"), rows(activity.findViewById(R.id.rvTrip)));

        // A long press sets an alarm ten minutes earlier, or says there is no alarm app.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(next), next, next);
        // No activity handles ACTION_SET_ALARM yet, so the long press only shows this toast.
        assertEquals("Не найдено приложение будильника", ShadowToast.getTextOfLatestToast());
        ComponentName clock = new ComponentName("com.example.clock", "com.example.clock.SetAlarm");
        // Registers an activity with an ACTION_SET_ALARM filter, so the second long press resolves
        // and starts it.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(clock);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(clock, new IntentFilter(AlarmClock.ACTION_SET_ALARM));
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(next), next, next);
        Intent alarm = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlarmClock.ACTION_SET_ALARM, alarm.getAction());
        // 23:56 minus 10 minutes gives 23:46. The extras are joined without zero padding, so 7:05
        // would read "7:5".
        assertEquals("23:46", alarm.getIntExtra(AlarmClock.EXTRA_HOUR, -1) + ":" + alarm.getIntExtra(AlarmClock.EXTRA_MINUTES, -1));
        assertEquals("Автобус 1 Площадь Победы [23:56]", alarm.getStringExtra(AlarmClock.EXTRA_MESSAGE));

        page.findViewById(R.id.PointRouteScheduleAct_AllRoutesLayout).performClick();
        // The stop is passed by its external id, 103.
        assertEquals(103, follow(activity, RoutesInBusStopAct.class).getIntent().getIntExtra("EXTRA_BUS_STOP_EXTERNAL_ID", 0));
        page.findViewById(R.id.PointRouteScheduleAct_AllBusStopsLayout).performClick();
        Intent stops = follow(activity, RoutePointsKActivity.class).getIntent();
        // Both extras are joined into one string so that one assertion reports both: route 1 and
        // stop 103.
        assertEquals("1 103", stops.getIntExtra("EXTRA_ROUTE_ID", 0) + " " + stops.getIntExtra("EXTRA_BUS_STOP_ID", 0));
    }

    @Test
    public void job4_busStopsSearchSortAndRoutesAtAStop() {
        at(2027, Calendar.JANUARY, 6, 16, 45); // a Wednesday
        Application app = RuntimeEnvironment.getApplication();
        // The permission, the enabled provider and the simulated fix are all set before the
        // activity starts, so the stops screen can read a position when it opens.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER); // at Новый мост
        here.setLatitude(56.8272);
        here.setLongitude(41.3945);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).simulateLocation(here);
        MainMenuActivity activity = start();
        // Side bar item 1 is the bus stops section.
        sideBar(activity, 1);
        ListView list = activity.findViewById(android.R.id.list);
        // The list fills in the background; 15 is the number of stops expected on screen.
        waitFor(() -> list.getChildCount(), 15);
        List<String> byName = column(list, R.id.ItemBusStop_NameTextView);
        assertEquals(15, byName.size());
        // A TreeSet copy is sorted by String.compareTo and drops duplicates, so equality means the
        // names are in that order with none repeated.
        assertEquals(new ArrayList<>(new java.util.TreeSet<>(byName)), byName);

        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        MenuItem search = menu.findItem(R.id.BusStopAct_Menu_Search);
        // The search view is only reachable once expanded; setQuery with submit false filters as
        // the user types.
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("ули", false);
        settle(activity);
        // Only three names are listed, and each starts with "Ули", so matching here ignores case.
        assertEquals(Arrays.asList("Улица Речная", "Улица Садовая", "Улица Торговая"), column(list, R.id.ItemBusStop_NameTextView));
        // Collapsing the search restores the full list before the sort is tested.
        search.collapseActionView();

        // The first sort tap switches to distance from the simulated position, nearest first, with
        // distances in metres.
        menu.performIdentifierAction(R.id.BusStopAct_Menu_Sort, 0);
        settle(activity);
        assertEquals(Arrays.asList("Новый мост", "Улица Речная", "Кинотеатр «Октябрь»"),
                column(list, R.id.ItemBusStop_NameTextView).subList(0, 3));
        assertEquals(Arrays.asList("38 м.", "646 м.", "652 м."), column(list, R.id.ItemBusStop_DistanceTextView).subList(0, 3));
        assertDrawable(R.drawable.ic_sort_dist, menu.findItem(R.id.BusStopAct_Menu_Sort).getIcon());
        menu.performIdentifierAction(R.id.BusStopAct_Menu_Sort, 0);
        settle(activity);
        // The second tap returns to name order, and the distance views are hidden; texts skips
        // views that are not shown, so the column is empty.
        assertEquals(byName, column(list, R.id.ItemBusStop_NameTextView));
        assertEquals(Collections.emptyList(), column(list, R.id.ItemBusStop_DistanceTextView));

        // Площадь Победы: the next three times, one just missed (under ten minutes ago), the wait.
        list.performItemClick(list.getChildAt(7), 7, 7);
        RoutesInBusStopAct routes = follow(activity, RoutesInBusStopAct.class);
        // The custom action bar view shows the stop's name and then its description.
        assertEquals(Arrays.asList("Площадь Победы", "центр города, у фонтана"), texts(routes.getSupportActionBar().getCustomView()));
        ViewPager pages = routes.findViewById(R.id.RoutesInBusStopAct_ViewPager);
        List<String> all = rows(page(pages));
        // Bus 1: the next three times and the wait, 16:50 − 16:45 = 5 min.
        assertEquals("Автобус  1 |  Завод «Прогресс» — Железнодорожный вокзал 16:50 17:10 17:30 5 мин", all.get(0));
        // Trolleybus 1 also lists 16:36, left nine minutes earlier and so under ten, and its wait
        // is 16:51 − 16:45 = 6 min.
        assertEquals("Троллейбус  1 |  Городская больница — Железнодорожный вокзал 16:36 16:51 17:06 17:21 6 мин", all.get(1));
        assertEquals(Arrays.asList("Автобус  1", "Троллейбус  1", "Автобус  2", "Автобус  1", "Троллейбус  1", "Автобус  2"),
                column(page(pages), R.id.ItemRouteInBusStop_RouteTextView));
        ((Toolbar) routes.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.RoutesInBusStopAct_Menu_Sort, 0);
        settle(routes);
        assertEquals(Arrays.asList("Автобус  1", "Троллейбус  1", "Автобус  1", "Троллейбус  1", "Автобус  2", "Автобус  2"),
                column(page(pages), R.id.ItemRouteInBusStop_RouteTextView));
        ((TabLayout) routes.findViewById(R.id.tabLayout)).getTabAt(2).select();
        settle(routes);
        assertEquals(Arrays.asList("Троллейбус  1", "Троллейбус  1"), column(page(pages), R.id.ItemRouteInBusStop_RouteTextView));

        ListView trolleybuses = page(pages).findViewById(android.R.id.list);
        // Passes the adapter's item id, as a real tap would, so the listener can look up the route
        // point.
        trolleybuses.performItemClick(trolleybuses.getChildAt(1), 1, trolleybuses.getItemIdAtPosition(1));
        PointRouteScheduleActivity schedule = follow(routes, PointRouteScheduleActivity.class);
        assertTrue(texts(schedule.getWindow().getDecorView()).contains("ост. Площадь Победы"));
        // The second trolleybus row is the direction towards Городская больница, so the timetable
        // opens for that direction.
        assertEquals("Троллейбус 1 Железнодорожный вокзал — Городская больница", text(schedule.findViewById(R.id.tvRouteDirection)));
    }

    @Test
    public void job5_favouritesShowWhatWasMarkedAndKeepTheTab() throws Exception {
        MainMenuActivity activity = start();
        ViewPager tabs = activity.findViewById(R.id.BusTrolleybusFragment_ViewPager);
        // Marks row 1 on each tab, which is route 2, without a dialog, since marking does not ask.
        for (int tab = 0; tab < 2; tab++) { // bus 2 and trolleybus 2
            tabs.setCurrentItem(tab);
            settle(activity);
            // Waits for a second row before clicking it, because the tab's list loads in the
            // background.
            waitFor(() -> rows(page(tabs)).size() > 1, true);
            ((ViewGroup) page(tabs).findViewById(R.id.recycler_view)).getChildAt(1).findViewById(R.id.ItemRouteName_FavoriteImageView).performClick();
        }
        sideBar(activity, 1);
        ListView stops = activity.findViewById(android.R.id.list);
        waitFor(() -> stops.getChildCount(), 15);
        // Row 10 of the name-sorted stops is Улица Речная.
        stops.getChildAt(10).findViewById(R.id.ItemBusStop_FavoriteImageView).performClick(); // Улица Речная

        // Side bar item 2 is the favourites section, with tabs for buses, trolleybuses and stops.
        sideBar(activity, 2);
        ViewPager favourites = activity.findViewById(R.id.viewPager);
        List<List<String>> expected = Arrays.asList(Collections.singletonList("2 Речной порт — Микрорайон Солнечный"),
                Collections.singletonList("2 Улица Торговая — Заречье"), Collections.singletonList("Улица Речная у лодочной станции"));
        for (int tab = 0; tab < 3; tab++) {
            favourites.setCurrentItem(tab);
            settle(activity);
            assertEquals(expected.get(tab), waitFor(() -> rows(page(favourites)), expected.get(tab)));
        }
        // Leaving for section 0 and coming back must restore the stops tab, index 2.
        sideBar(activity, 0);
        sideBar(activity, 2);
        ViewPager again = activity.findViewById(R.id.viewPager);
        assertEquals(2, again.getCurrentItem());
        assertEquals(expected.get(2), waitFor(() -> rows(page(again)), expected.get(2)));

        // Unmarked (after a question), the stop leaves the favourites and stays unmarked after a
        // restart, which opens on the section and tab left last.
        ListView favouriteStops = page(again).findViewById(android.R.id.list);
        // Unmarking from the favourites list asks first, like the route star in job1.
        favouriteStops.getChildAt(0).findViewById(R.id.ItemBusStop_FavoriteImageView).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The row leaves the favourites list in place, without reopening the screen.
        assertEquals(Collections.emptyList(), rows(favouriteStops));
        // Drops the database singleton and DAO caches, so the restarted screens read only what was
        // written to the database.
        newProcess();
        MainMenuActivity restarted = start();
        // Opening on the favourites pager at tab 2 shows that the last section and tab were
        // stored, not kept in memory.
        assertEquals(2, ((ViewPager) restarted.findViewById(R.id.viewPager)).getCurrentItem());
        sideBar(restarted, 1);
        ListView all = restarted.findViewById(android.R.id.list);
        waitFor(() -> all.getChildCount(), 15);
        assertEquals("Улица Речная", column(all, R.id.ItemBusStop_NameTextView).get(10));
        // The unmarked state has reached the database, since the caches were cleared.
        assertDrawable(R.drawable.ic_star_uncheck, ((ImageView) all.getChildAt(10).findViewById(R.id.ItemBusStop_FavoriteImageView)).getDrawable());
    }

    /** Times are minutes of a service day that ends at 03:00: 00:10 comes after 23:55. */
    @Test
    public void nextDepartureAroundMidnight() {
        // At 23:55 the next trip from point 1 is 0:10, 15 minutes later; hours after midnight are
        // shown without a leading zero.
        at(2027, Calendar.JANUARY, 4, 23, 55); // Monday
        View station = page(schedule(1, 1).findViewById(R.id.PointRouteScheduleAct_ViewPager));
        assertEquals(Collections.singletonList("0:10"), marked(station.findViewById(R.id.ScheduleFragment_ScheduleGridView)));
        assertEquals(Arrays.asList(NEXT_BUS, "15 мин"), texts(station).subList(0, 2));

        // Saturday 00:20 is still Friday's service: its last trip has left the first stop, not the last.
        at(2027, Calendar.JANUARY, 9, 0, 20);
        PointRouteScheduleActivity first = schedule(1, 1);
        // The service day is still Friday's, so the weekday tab is selected.
        assertEquals(0, ((TabLayout) first.findViewById(R.id.tabLayout)).getSelectedTabPosition());
        station = page(first.findViewById(R.id.PointRouteScheduleAct_ViewPager));
        assertEquals(Collections.emptyList(), marked(station.findViewById(R.id.ScheduleFragment_ScheduleGridView)));
        // At the first stop Friday's last trip has already left, so nothing is marked and the page
        // opens with this line instead of the wait.
        assertEquals("Рейсы на сегодня закончились", texts(station).get(0));
        // Point 6, the last bus-1 stop, still has the trip leaving at 0:26, 0:20 + 6 minutes.
        View factory = page(schedule(6, 1).findViewById(R.id.PointRouteScheduleAct_ViewPager));
        assertEquals(Collections.singletonList("0:26"), marked(factory.findViewById(R.id.ScheduleFragment_ScheduleGridView)));
        assertEquals(Arrays.asList(NEXT_BUS, "6 мин"), texts(factory).subList(0, 2));
    }

    /** The holiday (Thursday 2027-01-07) runs the weekend timetable until 03:00 of the next night. */
    @Test
    public void weekdaySetForTheHoliday() {
        String note = "* Рождество Христово: движение по расписанию выходного дня";
        at(2027, Calendar.JANUARY, 7, 16, 45);
        PointRouteScheduleActivity activity = schedule(3, 1);
        // Thursday would normally show tab 0; the holiday switches the selection to the weekend
        // tab 1.
        assertEquals(1, ((TabLayout) activity.findViewById(R.id.tabLayout)).getSelectedTabPosition());
        View page = page(activity.findViewById(R.id.PointRouteScheduleAct_ViewPager));
        assertEquals(Collections.singletonList("17:06"), marked(page.findViewById(R.id.ScheduleFragment_ScheduleGridView)));
        TextView holiday = page.findViewById(R.id.ScheduleFragment_FactoryCalendarTextView);
        assertEquals(note, text(holiday));
        // The holiday note is drawn in red.
        assertEquals(color(R.color.red), holiday.getCurrentTextColor());

        // 00:20 on the next night is still the holiday's service day, so the weekend tab and the
        // note stay.
        at(2027, Calendar.JANUARY, 8, 0, 20);
        activity = schedule(3, 1);
        assertEquals(1, ((TabLayout) activity.findViewById(R.id.tabLayout)).getSelectedTabPosition());
        assertTrue(texts(page(activity.findViewById(R.id.PointRouteScheduleAct_ViewPager))).contains(note));
    }

    /** Loads that overlap (an update finished twice) each replace the routes: none is listed twice. */
    @Test
    public void overlappingReloadsListEachRouteOnce() throws Exception {
        MainMenuActivity activity = start();
        ViewPager tabs = activity.findViewById(R.id.BusTrolleybusFragment_ViewPager);
        waitFor(() -> rows(page(tabs)).size(), 3);
        // Each broadcast starts a reload of the routes; two in a row make the loads overlap.
        activity.sendBroadcast(new Intent("ACTION_UPDATE_FINISHED"));
        activity.sendBroadcast(new Intent("ACTION_UPDATE_FINISHED"));
        idle();
        // The loads run one after another; once a later task has run, both have loaded.
        CountDownLatch loaded = new CountDownLatch(1);
        // AsyncTask.SERIAL_EXECUTOR runs tasks one at a time in the order given, so this task runs
        // only after both reloads queued before it.
        AsyncTask.SERIAL_EXECUTOR.execute(loaded::countDown);
        assertTrue(loaded.await(5, TimeUnit.SECONDS));
        // The results are delivered on the main thread, so frames must run before the list is
        // read.
        settle(activity);
        // Three rows, not six: each load replaces the list instead of adding to it.
        assertEquals(3, rows(page(tabs)).size());
    }

    /** A route whose name has no number sorts before the numbered ones. */
    @Test
    public void aRouteWithoutANumberIsListedFirst() {
        // Writes straight to the database before the first screen opens; @Before has reset the
        // singleton, so this manager is the one the screen uses.
        DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getHelper().getWritableDatabase()
                .execSQL("UPDATE Route SET name = '' WHERE id = 3");
        ViewPager tabs = start().findViewById(R.id.BusTrolleybusFragment_ViewPager);
        List<String> buses = Arrays.asList("Речной порт — Заречье", "1 Железнодорожный вокзал — Завод «Прогресс»",
                "2 Речной порт — Микрорайон Солнечный");
        assertEquals(buses, waitFor(() -> rows(page(tabs)), buses));
    }

    /** The timetable stays open while the day's last departure leaves: the next minute tick ends the day. */
    @Test
    public void lastDepartureLeavesWhileTheTimetableIsOpen() {
        at(2027, Calendar.JANUARY, 4, 23, 45); // Monday
        PointRouteScheduleActivity activity = schedule(3, 1);
        View page = page(activity.findViewById(R.id.PointRouteScheduleAct_ViewPager));
        GridView grid = page.findViewById(R.id.ScheduleFragment_ScheduleGridView);
        assertEquals(Collections.singletonList("23:56"), marked(grid));
        // The clock moves forward to 02:30 without reopening the screen; the views read below are
        // the same objects, so the page must update in place.
        at(2027, Calendar.JANUARY, 5, 2, 30); // Monday's service day runs until 03:00; its last trip has left
        // The minute tick is what makes the screen read the time again.
        activity.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        settle(activity);
        assertEquals(Collections.emptyList(), marked(grid));
        assertEquals("Рейсы на сегодня закончились", texts(page).get(0));
    }

    /** A route point whose direction is missing still opens its timetable, with no direction line. */
    @Test
    public void timetableOfAPointWithoutADirection() {
        at(2027, Calendar.JANUARY, 6, 16, 45);
        DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getHelper().getWritableDatabase()
                .execSQL("UPDATE RoutePoint SET routeDirectionId = NULL WHERE id = 3");
        PointRouteScheduleActivity activity = schedule(3, 1);
        assertTrue(texts(activity.getWindow().getDecorView()).contains("ост. Площадь Победы"));
        // The direction line is left empty rather than missing, and the screen still opens.
        assertEquals("", text(activity.findViewById(R.id.tvRouteDirection)));
    }

    /** Routes at a stop: the sort reaches the lists shown after the screen is recreated; an unknown stop opens empty. */
    @Test
    public void routesAtAStopRecreatedOrUnknown() {
        at(2027, Calendar.JANUARY, 6, 16, 45);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoutesInBusStopAct.class)
                .putExtra(RoutesInBusStopAct.EXTRA_BUS_STOP_EXTERNAL_ID, 103);
        // setup runs create, start, resume and makes the activity visible, so recreate below tears
        // down a fully shown screen.
        ActivityController<RoutesInBusStopAct> controller = Robolectric.buildActivity(RoutesInBusStopAct.class, intent).setup();
        controller.recreate();
        // After recreate the controller holds the new instance, so get() must be called again.
        RoutesInBusStopAct routes = controller.get();
        settle(routes);
        ((Toolbar) routes.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.RoutesInBusStopAct_Menu_Sort, 0);
        settle(routes);
        // The order is the one the sort produced in job4, so the sort applies to the lists made
        // after recreation.
        assertEquals(Arrays.asList("Автобус  1", "Троллейбус  1", "Автобус  1", "Троллейбус  1", "Автобус  2", "Автобус  2"),
                column(page(routes.findViewById(R.id.RoutesInBusStopAct_ViewPager)), R.id.ItemRouteInBusStop_RouteTextView));

        // No extras at all: the stop is unknown, and the screen must still open with an empty
        // list.
        RoutesInBusStopAct unknown = Robolectric.buildActivity(RoutesInBusStopAct.class).setup().get();
        settle(unknown);
        assertEquals(Collections.emptyList(), rows(page(unknown.findViewById(R.id.RoutesInBusStopAct_ViewPager))));
    }

    // ---------------------------------------------------------------------------------------------

    private static void at(int year, int month, int day, int hour, int minute) {
        // The default time zone is used, so the times match the local times that the screens show.
        Calendar now = Calendar.getInstance();
        // clear() zeroes seconds and milliseconds, so every test starts exactly on the minute.
        // Within each test the calls only move the clock forward.
        now.clear();
        now.set(year, month, day, hour, minute);
        // The assertion fails the test if the shadow clock refuses the new time.
        assertTrue(SystemClock.setCurrentTimeMillis(now.getTimeInMillis()));
    }

    private static MainMenuActivity start() {
        Context context = RuntimeEnvironment.getApplication();
        // Resolves the launcher intent first, so the test also checks that the manifest's launcher
        // activity is MainMenuActivity.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        assertEquals(MainMenuActivity.class.getName(), context.getPackageManager().resolveActivity(launch, 0).activityInfo.name);
        MainMenuActivity activity = Robolectric.buildActivity(MainMenuActivity.class, launch).setup().get();
        // Runs posted main-thread work once; lists still loading are waited for by the callers.
        idle();
        return activity;
    }

    private static PointRouteScheduleActivity schedule(int routePointId, int routeId) {
        // A plain host activity only serves to record the intent that ActivityLauncher starts;
        // follow then builds the timetable from that intent.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.showPointRouteScheduleActivity(host, routePointId, routeId);
        return follow(host, PointRouteScheduleActivity.class);
    }

    /** Opens the screen that `from` started, which must be `screen`. */
    private static <A extends Activity> A follow(Activity from, Class<A> screen) {
        // getNextStartedActivity consumes the intent it returns, and null as the expected value
        // makes waitFor poll until an intent has been recorded.
        Intent intent = waitFor(() -> shadowOf(from).getNextStartedActivity(), null);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Robolectric does not start the new screen itself, so it is built from the recorded
        // intent, which keeps all the extras the app set.
        A activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    private static void sideBar(MainMenuActivity activity, int item) {
        ListView sideBar = activity.findViewById(R.id.MainMenuAct_LeftDrawer);
        // The item position is also used as a child index, which matches while the side bar shows
        // all its items.
        sideBar.performItemClick(sideBar.getChildAt(item), item, item);
        settle(activity);
    }

    private static void idle() {
        // Advances the paused main looper by 16 ms, about one frame, running whatever is due in
        // that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    /** Lets background work and frames run until the value shows (at most 4 s); null awaits any value. */
    private static <T> T waitFor(Supplier<T> value, T expected) {
        T now = value.get();
        // Polls until the value equals expected, or while it is null when expected is null. Each
        // round gives the looper 16 ms and background threads 40 ms of real time, so 100 rounds
        // sleep 4 s.
        for (int i = 0; i < 100 && (expected == null ? now == null : !expected.equals(now)); i++) {
            idle();
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            now = value.get();
        }
        // Returns the last value seen and not the expected one, so the caller's assertion reports
        // what was actually shown.
        return now;
    }

    /** Runs frames and draws the window as the screen does, so that animations (pages, drawer) end. */
    private static void settle(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // The bitmap matches the window's size, so drawing covers every view.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // 40 rounds give 640 ms of looper time, each followed by a draw, since some animations
        // advance only when drawn.
        for (int i = 0; i < 40; i++) {
            idle();
            decor.draw(new Canvas(bitmap));
        }
    }

    /** The page a ViewPager shows. */
    private static View page(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // ViewPager lays pages side by side and scrolls across them, so the page on screen has
            // its left edge at scrollX; during a swipe none matches.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        throw new AssertionError("no page on screen");
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /** The texts shown in a view, in layout order. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Only views that are shown, with non-blank text, count; hidden branches end the recursion
        // through isShown.
        if (view.isShown() && view instanceof TextView && text((TextView) view).trim().length() > 0) {
            texts.add(text((TextView) view).trim());
        }
        for (int i = 0; view.isShown() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** A list's rows (the list, or the one in a page), each as its texts. */
    private static List<String> rows(View page) {
        // Takes a list itself, or else finds the recycler or plain list inside the page,
        // preferring the recycler.
        ViewGroup list = page instanceof ListView || page instanceof RecyclerView ? (ViewGroup) page
                : page.findViewById(page.findViewById(R.id.recycler_view) != null ? R.id.recycler_view : android.R.id.list);
        // Measures and lays out at the current size, so rows from a changed adapter exist before
        // any frame is drawn.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        List<String> rows = new ArrayList<>();
        // Each child, and so each row on screen, becomes its visible texts joined by spaces, as in
        // "1 Железнодорожный вокзал — Завод «Прогресс»".
        for (int i = 0; i < list.getChildCount(); i++) rows.add(String.join(" ", texts(list.getChildAt(i))));
        return rows;
    }

    /** The texts of one view (by id) in each row of a list. */
    private static List<String> column(View page, int id) {
        ViewGroup list = page instanceof ListView ? (ViewGroup) page : page.findViewById(android.R.id.list);
        List<String> column = new ArrayList<>();
        // texts returns nothing for a hidden view, so a hidden column reads as an empty list.
        for (int i = 0; i < list.getChildCount(); i++) column.addAll(texts(list.getChildAt(i).findViewById(id)));
        return column;
    }

    private static TextView cell(GridView grid, int position) {
        // position is a child index, so only laid-out cells can be read.
        return grid.getChildAt(position).findViewById(R.id.scheduleTextView);
    }

    /** The timetable cells marked as the next departure (drawn on a frame, not on the page colour). */
    private static List<String> marked(GridView grid) {
        List<String> marked = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Unmarked cells have a plain colour background and the marked cell has another
            // drawable, so the type alone decides.
            if (!(cell(grid, i).getBackground() instanceof ColorDrawable)) marked.add(text(cell(grid, i)));
        }
        return marked;
    }

    private static int color(int id) {
        return ContextCompat.getColor(RuntimeEnvironment.getApplication(), id);
    }

    private static void assertDrawable(int expected, Drawable shown) {
        // Compares the resource id Robolectric recorded when the drawable was created, since
        // drawables do not compare by content.
        assertEquals(expected, shadowOf(shown).getCreatedFromResId());
    }

    // Compose: the route's stops screen is read and clicked through its semantics tree.

    private static SemanticsNode compose(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        RootForTest root = (RootForTest) ((ViewGroup) content.getChildAt(0)).getChildAt(0); // setContent's ComposeView
        // Compose lays out when it draws, which Robolectric does not do; a test root lays out on demand.
        root.measureAndLayoutForTest();
        // The root node is the merged one, so a clickable row carries the texts and descriptions
        // of its children, which composeRows and click rely on.
        return root.getSemanticsOwner().getRootSemanticsNode();
    }

    private static List<SemanticsNode> nodes(SemanticsNode node) {
        List<SemanticsNode> nodes = new ArrayList<>(Collections.singletonList(node));
        // Depth-first pre-order: a node comes before its children, in the order the tree gives
        // them.
        for (SemanticsNode child : node.getChildren()) nodes.addAll(nodes(child));
        return nodes;
    }

    /** A node's texts, then its content description (an icon's name). */
    private static List<String> texts(SemanticsNode node) {
        List<String> texts = new ArrayList<>();
        // getOrNull returns null when the property is absent, and both lookups handle that case.
        List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        for (int i = 0; text != null && i < text.size(); i++) texts.add(text.get(i).getText());
        List<String> description = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getContentDescription());
        if (description != null) texts.addAll(description);
        return texts;
    }

    private static List<String> composeTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        // Texts of all nodes, including pages that are off screen.
        for (SemanticsNode node : nodes(compose(activity))) texts.addAll(texts(node));
        return texts;
    }

    /** The stop rows of the page on screen: title, times, arrow. */
    private static List<List<String>> composeRows(Activity activity) {
        SemanticsNode root = compose(activity);
        List<List<String>> rows = new ArrayList<>();
        for (SemanticsNode node : nodes(root)) {
            float left = node.getBoundsInRoot().getLeft();
            // Clickable nodes with more than two texts are stop rows; a left edge inside the
            // root's width keeps only the page on screen, because the other pager pages lie beyond
            // it.
            if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) && texts(node).size() > 2
                    && left >= 0 && left < root.getBoundsInRoot().getWidth()) rows.add(texts(node));
        }
        return rows;
    }

    private static List<String> stops(Activity activity) {
        List<String> titles = new ArrayList<>();
        // The first text of a row is its numbered title.
        for (List<String> row : composeRows(activity)) titles.add(row.get(0));
        return titles;
    }

    private static void click(Activity activity, String text) {
        for (SemanticsNode node : nodes(compose(activity))) {
            // Clicks only the first clickable node whose texts contain the given text, matching a
            // content description as well.
            if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) && texts(node).contains(text)) {
                node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
                // 20 idles, 320 ms of looper time, let the click's navigation or recomposition
                // happen before the caller reads.
                for (int i = 0; i < 20; i++) idle();
                return;
            }
        }
        // Fails at once if no clickable node carries the text, instead of silently clicking
        // nothing.
        throw new AssertionError("nothing to click: " + text);
    }
}
