/*
 * Drives the schedule update from the main menu against a local update server process. It checks
 * that an accepted update installs the new data, keeps favourites and refreshes the routes list,
 * and that an up-to-date or unreachable server ends in the right toast or dialog. The server
 * starts once per class. Before each test its address is written into the default shared
 * preferences, where the app reads it, and the DatabaseManager singleton is dropped. waitFor links
 * the app's background work to the main looper by sleeping and idling in turn until a condition
 * holds.
 */
package com.norvofen;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvofen.Activities.MainMenuActivity;
import com.norvofen.Data.DatabaseManager;
import com.norvofen.Data.Preferences;
import com.norvofen.Domain.BusStop;
import com.norvofen.Domain.Route;
import com.norvofen.Domain.RouteDirection;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Schedule update (job 8) from the app's start against the replacement update server
 * (stubs/update-server), which the tests start on a free port; the data set is schedule 393.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateScheduleTest {
    private static Process server;
    private static String serverUrl;
    private Context context;
    private DatabaseManager db;

    /**
     * Runs once for the class: with port 0 the server picks a free port, and its error output is
     * discarded.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        // Tests run in the app/ module folder.
        server = new ProcessBuilder("python3", "../stubs/update-server/server.py", "--port", "0")
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        // The first line the server prints is taken as its port; readLine blocks until that line
        // is written.
        serverUrl = "http://localhost:" + new BufferedReader(new InputStreamReader(server.getInputStream())).readLine() + "/";
    }

    @AfterClass
    public static void stopServer() {
        // Ends the server process after the last test of the class.
        server.destroy();
    }

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The address is stored before any activity is built, because every test builds its
        // activity after setUp.
        setServer(serverUrl);
        // A new process: the database singleton of an earlier test is dropped.
        Field instance = DatabaseManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        db = DatabaseManager.getInstance(context);
    }

    private void setServer(String url) {
        // commit writes synchronously, so the app's next read sees the new address.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(Preferences.UPDATE_SERVER_URL_PROP, url).commit();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 400 times at 50 ms, about 20 seconds; each pass sleeps for background
        // threads, then runs the main looper's queued tasks so results posted to the UI take
        // effect.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the condition still does not hold after the last pass.
        assertTrue(done.getAsBoolean());
    }

    private static boolean dialogShows(String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Only a dialog still showing counts; String.valueOf turns the shadow's message, any
        // CharSequence or null, into a string for an exact match.
        return dialog != null && dialog.isShowing() && message.equals(String.valueOf(shadowOf(dialog).getMessage()));
    }

    /**
     * Starts the app; the check at start finds schedule 393 and offers it.
     */
    private MainMenuActivity startAndWaitForUpdateDialog() throws InterruptedException {
        // setup() takes the activity to resumed; the update check it starts runs in the
        // background, so the offer dialog is awaited.
        MainMenuActivity activity = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        waitFor(() -> dialogShows(context.getString(R.string.MainMenuAct_UpdateDialog_Message)));
        return activity;
    }

    private Route bus(String name) {
        // Finds a bus (type 0) by exact name; an unknown name fails with that name.
        for (Route route : db.getRoutes(0, false)) if (route.getName().equals(name)) return route;
        throw new AssertionError(name);
    }

    private static void texts(View view, StringBuilder out) {
        // Walks the view tree depth first and wraps each TextView's text in brackets, so
        // neighbouring texts match as one string like [2][…].
        if (view instanceof TextView) out.append('[').append(((TextView) view).getText()).append(']');
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
    }

    @Test
    public void updateFromStartKeepsFavouritesAndReloadsRoutes() throws Exception {
        // Favourites are set on the installed schedule before the update, to check that they
        // survive the data replacement.
        Route bus2 = bus("2");
        bus2.setFavorite(true);
        db.updateRoute(bus2);
        BusStop stop = db.getBusStopByExternalId(107);
        stop.setFavorite(true);
        db.updateBusStop(stop);

        MainMenuActivity activity = startAndWaitForUpdateDialog();
        // Accepting the offer starts the download; the completion toast marks its end.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> context.getString(R.string.MainMenuAct_Message_UpdateComplete).equals(ShadowToast.getTextOfLatestToast()));

        // Both the stored schedule code and the schedule date now come from the server's data set.
        assertEquals(393, Preferences.getScheduleCode(context));
        assertEquals("2026-11-20", new SimpleDateFormat("yyyy-MM-dd").format(Preferences.getScheduleDate(context)));
        stop = db.getBusStopByExternalId(107);
        // Stop 107 is renamed by the update yet keeps its favourite flag; stop 116 is new.
        assertEquals("Сквер Строителей", stop.getName());
        assertTrue(stop.isFavorite());
        assertEquals("Улица Лесная", db.getBusStopByExternalId(116).getName());
        assertTrue(bus("2").isFavorite());
        // The new data set brings two factory-calendar entries.
        assertEquals(2, db.getFactoryCalendars().size());
        // The map lines of the new route's segments are stored (one new: 116-110).
        RouteDirection bus4 = db.getRouteDirectionByRouteId(bus("4").getId()).get(0);
        // Bus 4's first direction yields five map lines from its route points.
        assertEquals(5, db.getRouteLinesFromRoutePoints(bus4).size());
        // The routes list on screen reloaded: bus 2 runs to the new stop, bus 4 is new.
        waitFor(() -> {
            StringBuilder screen = new StringBuilder();
            texts(activity.getWindow().getDecorView(), screen);
            // A row's route name and end stops are neighbouring texts, so each bracketed pair
            // matches one row of the reloaded list.
            return screen.indexOf("[2][Речной порт — Улица Лесная]") >= 0 && screen.indexOf("[4][Улица Лесная — Городская больница]") >= 0;
        });
    }

    @Test
    public void menuCheckWhenUpToDate() throws Exception {
        // Storing code 393 makes the local schedule equal to the server's, so the check finds
        // nothing new.
        Preferences.setScheduleCode(context, 393);
        MainMenuActivity activity = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.MainMenuAct_Menu_UpdateSchedule);
        // The menu item first asks for confirmation; the positive button runs the check.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> context.getString(R.string.MainMenuAct_UpdateDialog_AlreadyUpdated).equals(ShadowToast.getTextOfLatestToast()));
        // The latest dialog is still the confirmation: being up to date gives only a toast, with
        // no update dialog.
        assertEquals(context.getString(R.string.MainMenuAct_UpdateConfirmDialog_Message),
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
    }

    /** An address where no server listens. */
    private static String goneServer() throws Exception {
        // Binding port 0 gets a free port, and closing the socket at the end of the try leaves
        // nothing listening there.
        try (ServerSocket free = new ServerSocket(0)) {
            return "http://localhost:" + free.getLocalPort() + "/";
        }
    }

    @Test
    public void menuCheckWithTheServerGoneSaysItFailed() throws Exception {
        setServer(goneServer());
        MainMenuActivity activity = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.MainMenuAct_Menu_UpdateSchedule);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits for any toast, then checks that it is the error message and not some other one.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(context.getString(R.string.MainMenuAct_UpdateDialog_ErrorMessage), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverGoneBeforeUpdateShowsErrorAndChangesNothing() throws Exception {
        startAndWaitForUpdateDialog();
        // The address changes only after the offer appears, so the check has succeeded and only
        // the download fails.
        setServer(goneServer());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A failed download shows an error dialog rather than a toast.
        waitFor(() -> dialogShows(context.getString(R.string.MainMenuAct_UpdateDialog_ErrorMessage)));

        // The old code 392, the old stop name and the 15 stops show that nothing was applied.
        assertEquals(392, Preferences.getScheduleCode(context));
        assertEquals("Улица Садовая", db.getBusStopByExternalId(107).getName());
        assertEquals(15, db.getBusStops().size());
    }
}
