/*
 * Robolectric tests of the main activity's shell: the options menu items, the location permission
 * request, the side drawer with its sections, and back handling. Each test enters through start,
 * which marks the schedule check as just done, resolves and sets up the launcher activity, drains
 * the main looper and drops any activity started during launch. Anything persisted in preferences
 * is checked across restarts by building a new controller within the same test.
 */
package com.norvofen.Activities;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.norvofen.Activities.Fragments.BusStopFragment;
import com.norvofen.Activities.Fragments.BusTrolleybusFragment;
import com.norvofen.Activities.Fragments.FavoritesMainFragment;
import com.norvofen.Data.Preferences;
import com.norvofen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 9 of the scope: the shell around the sections, run from the launcher as a user does. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuShellTest {
    /**
     * Preferences are written through this application before start, so the launched activity
     * reads them.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void themeItemSwitchesNightModeAndTheChoiceSurvivesARestart() throws Exception {
        // AppCompat applies a night mode to every activity in its process-wide list: here that list
        // still holds the live activities of earlier tests, which a device's process would not have.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
        ActivityController<MainMenuActivity> controller = start();
        MainMenuActivity dark = controller.get();
        assertTheme(dark, true);
        // Toggling the theme recreates the activity: the dark instance must be destroyed, and the
        // controller's current activity must then be light.
        shadowOf(dark).clickMenuItem(R.id.MainMenuAct_Menu_DarkTheme);
        idle();
        assertTrue(dark.isDestroyed());
        assertTheme(controller.get(), false);
        // Destroying and starting again shows that the light choice was saved, not only applied to
        // the running activity.
        controller.pause().stop().destroy();
        controller = start();
        assertTheme(controller.get(), false);
        controller.pause().stop().destroy();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES); // a fresh install's mode, for later tests
    }

    @Test
    public void aboutShowsVersionAndScheduleAndUpReturnsToTheMainScreen() throws Exception {
        // Code and date are saved before launch; the date is parsed as year-month-day and must
        // appear on the page as day.month.year.
        Preferences.setScheduleCode(app, 57);
        Preferences.setScheduleDate(app, new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse("2026-11-30"));
        MainMenuActivity main = start().get();
        shadowOf(main).clickMenuItem(R.id.MainMenuAct_Menu_About);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutAct.class.getName(), intent.getComponent().getClassName());
        AboutAct about = Robolectric.buildActivity(AboutAct.class, intent).setup().get();
        idle();
        // The about page is given as HTML through loadDataWithBaseURL, and the shadow keeps the
        // HTML it received.
        String page = shadowOf((WebView) about.findViewById(R.id.AboutAct_WebView)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("Версия программы: 1.0</p>"));
        assertTrue(page, page.contains("Версия расписания: 57 от 30.11.2026</p>"));
        // Up starts MainMenuActivity with CLEAR_TOP and finishes the about screen, instead of only
        // going back.
        shadowOf(about).clickMenuItem(android.R.id.home);
        Intent back = shadowOf(about).getNextStartedActivity();
        assertEquals(MainMenuActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(about.isFinishing());
    }

    @Test
    public void mailAndSendLogStartAMailtoChooserWithVersionScheduleAndLog() throws Exception {
        Preferences.setScheduleCode(app, 57);
        MainMenuActivity main = start().get();
        shadowOf(main).clickMenuItem(R.id.MainMenuAct_Menu_MailToDeveloper);
        // Plain mail carries no body. The log report's body begins with the preference file's XML,
        // followed by a separator of eight equals signs between blank lines.
        Intent mail = mailto(shadowOf(main).getNextStartedActivity());
        assertNull(mail.getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(main).clickMenuItem(R.id.MainMenuAct_Menu_ReportLog);
        String body = mailto(shadowOf(main).getNextStartedActivity()).getStringExtra(Intent.EXTRA_TEXT);
        // The file is read from the app's data directory so the body can be compared with its
        // exact text; the key check shows the schedule code was saved there.
        File prefs = new File(app.getDataDir(), "shared_prefs/com.norvofen_preferences.xml");
        String xml = new String(Files.readAllBytes(prefs.toPath()), StandardCharsets.UTF_8);
        assertTrue(xml, xml.contains("<int name=\"SCHEDULE_CODE_PROP42\" value=\"57\" />"));
        assertTrue(body, body.startsWith(xml + "\n\n========\n\n"));
    }

    /**
     * Shared by both mail items: the chooser must wrap a SENDTO with a mailto URI, and the subject
     * must end with the version and the schedule code.
     */
    private Intent mailto(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT), mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith(" (v.1.0 sh.57)"));
        return mail;
    }

    @Test
    public void rateOpensTheMarketLinkWhereHandledOtherwiseShowsTheToast() throws Exception {
        MainMenuActivity main = start().get();
        shadowOf(main).clickMenuItem(R.id.MainMenuAct_Menu_Rate);
        // At first nothing handles the market URI, so no activity starts and the not-found toast
        // is shown.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.MainMenuAct_RateProgram_Message_AppNotFound), ShadowToast.getTextOfLatestToast());

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.norvofen"));
        // Registering a resolver for that exact intent makes the second click start a VIEW intent
        // with the same URI.
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store.example";
        store.activityInfo.name = "store.example.Details";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(market, store);
        shadowOf(main).clickMenuItem(R.id.MainMenuAct_Menu_Rate);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(market.getData(), started.getData());
    }

    @Test
    public void firstStartAsksForLocationAndAfterARefusalShowsTheRationale() throws Exception {
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        ActivityController<MainMenuActivity> first = start();
        ShadowActivity.PermissionsRequest request = shadowOf(first.get()).getLastRequestedPermission();
        // The first start requests fine and coarse location in that order; both are then denied.
        assertArrayEquals(location, request.requestedPermissions);
        first.get().onRequestPermissionsResult(request.requestCode, location,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        first.pause().stop().destroy();

        // With the rationale flag set, the next start shows the explanation instead of asking, and
        // only its OK button issues the request.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(location[0], true);
        MainMenuActivity again = start().get();
        assertNull(shadowOf(again).getLastRequestedPermission());
        assertEquals(1, texts(again, again.getString(R.string.MainMenuAct_LocationPermissionExplanation)).size());
        texts(again, again.getString(android.R.string.ok)).get(0).performClick();
        assertArrayEquals(location, shadowOf(again).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void drawerSectionsBackAndTheLastSectionAtTheNextStart() throws Exception {
        ActivityController<MainMenuActivity> controller = start();
        MainMenuActivity main = controller.get();
        DrawerLayout drawer = main.findViewById(R.id.MainMenuAct_Drawerlayout);
        ListView sideBar = main.findViewById(R.id.MainMenuAct_LeftDrawer);
        // The drawer toggle is found by its content description, which is why texts searches
        // descriptions as well as text.
        texts(main, main.getString(R.string.MainMenuAct_Sidebar_Open)).get(0).performClick();
        settle(main);
        assertTrue(drawer.isDrawerOpen(sideBar));
        int[] names = {R.string.MainMenuAct_Sidebar_Schedule, R.string.MainMenuAct_Sidebar_BusStops,
                R.string.MainMenuAct_Sidebar_Favorites, R.string.MainMenuAct_Sidebar_FindRoute, R.string.MainMenuAct_Sidebar_Map};
        int[] icons = {R.drawable.ic_schedule, R.drawable.ic_points, R.drawable.ic_favourites, R.drawable.ic_routes, R.drawable.ic_map};
        assertEquals(5, sideBar.getChildCount());
        for (int i = 0; i < 5; i++) {
            View row = sideBar.getChildAt(i);
            assertEquals(main.getString(names[i]), ((TextView) row.findViewById(R.id.SideBarItem_TextView)).getText().toString());
            assertEquals(icons[i], shadowOf(((ImageView) row.findViewById(R.id.SideBarItem_ImageView)).getDrawable()).getCreatedFromResId());
        }

        // Choosing the stops entry closes the drawer, retitles the toolbar and swaps the menu for
        // that section's items.
        sideBar.performItemClick(sideBar.getChildAt(1), 1, 1);
        settle(main);
        assertFalse(drawer.isDrawerVisible(sideBar));
        assertEquals(main.getString(R.string.MainMenuAct_Sidebar_BusStops), toolbar(main).getTitle().toString());
        assertTrue(section(main) instanceof BusStopFragment);
        Menu menu = toolbar(main).getMenu();
        assertTrue(menu.findItem(R.id.BusStopAct_Menu_Sort).isVisible() && menu.findItem(R.id.BusStopAct_Menu_Search).isVisible());
        assertFalse(menu.findItem(R.id.MainMenuAct_Menu_DarkTheme).isVisible() || menu.findItem(R.id.RoutesAct_Menu_ViewType).isVisible()
                || menu.findItem(R.id.MainMenuAct_Menu_UpdateSchedule).isVisible());

        main.onBackPressed();
        settle(main);
        assertTrue(section(main) instanceof BusTrolleybusFragment);
        assertEquals(main.getString(R.string.MainMenuAct_Sidebar_Schedule), toolbar(main).getTitle().toString());
        assertTrue(menu.findItem(R.id.MainMenuAct_Menu_DarkTheme).isVisible() && !menu.findItem(R.id.BusStopAct_Menu_Search).isVisible());
        // At the first section, one back press only shows the toast. After 2100 ms of looper time
        // that press has expired, so the next press only warns again, and the press right after it
        // finishes the activity.
        main.onBackPressed();
        assertEquals(main.getString(R.string.MainMenuAct_Message_PressBackToExit), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());

        // The section last chosen, favourites at position 2, must be reopened with its title on
        // the next start.
        controller = start();
        main = controller.get();
        texts(main, main.getString(R.string.MainMenuAct_Sidebar_Open)).get(0).performClick();
        settle(main);
        sideBar = main.findViewById(R.id.MainMenuAct_LeftDrawer);
        sideBar.performItemClick(sideBar.getChildAt(2), 2, 2);
        settle(main);
        controller.pause().stop().destroy();
        MainMenuActivity next = start().get();
        assertTrue(section(next) instanceof FavoritesMainFragment);
        assertEquals(main.getString(R.string.MainMenuAct_Sidebar_Favorites), toolbar(next).getTitle().toString());
    }

    /**
     * Matches visible text and content descriptions both, so buttons that show only an icon can be
     * found.
     */
    private static ArrayList<View> texts(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text,
                View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found;
    }

    private static Fragment section(MainMenuActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.MainMenuAct_ContentFrame);
    }

    /** Lets the drawer slide: its animation steps when the window draws a frame. */
    private static void settle(Activity activity) {
        View window = activity.getWindow().getDecorView();
        // Forty frames 25 ms apart give the drawer one second of looper time; the bitmap matches
        // the decor view's size, so each draw covers the whole window.
        Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            window.draw(frame);
        }
    }

    /**
     * Checks the night bits of uiMode, and that the menu item offers the other theme: in dark mode
     * it reads as the light theme with the sun icon.
     */
    private void assertTheme(MainMenuActivity activity, boolean dark) {
        int night = activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        assertEquals(dark ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO, night);
        MenuItem item = toolbar(activity).getMenu().findItem(R.id.MainMenuAct_Menu_DarkTheme);
        assertEquals(activity.getString(dark ? R.string.MainMenuAct_Menu_LightTheme : R.string.MainMenuAct_Menu_DarkTheme), item.getTitle());
        assertEquals(dark ? R.drawable.ic_wb_sunny : R.drawable.ic_dark_mode, shadowOf(item.getIcon()).getCreatedFromResId());
    }

    private ActivityController<MainMenuActivity> start() throws Exception {
        // A check made a moment ago: the start-up schedule check then asks no server.
        Preferences.setLastScheduleUpdateCheck(app, System.currentTimeMillis());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        String launcher = app.getPackageManager().resolveActivity(launch, 0).activityInfo.name;
        @SuppressWarnings("unchecked")
        Class<MainMenuActivity> cls = (Class<MainMenuActivity>) Class.forName(launcher);
        ActivityController<MainMenuActivity> controller = Robolectric.buildActivity(cls, launch).setup();
        idle();
        // Without this, a start request made during launch would be the first one
        // getNextStartedActivity returns in a test.
        shadowOf(controller.get()).clearNextStartedActivities();
        return controller;
    }

    private static Toolbar toolbar(MainMenuActivity activity) {
        return activity.findViewById(R.id.toolbar);
    }

    /**
     * Runs every task already due on the main looper without moving the clock forward.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
