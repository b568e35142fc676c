/*
 * Opens the route stops screen through the same launcher call the app uses, at a fixed Robolectric
 * clock time, and reads what Compose shows from its semantics tree rather than from views. The
 * helpers find the Compose root in the window, lay it out on demand and walk every node in
 * pre-order. Clickable nodes on screen become row strings, and a row is marked when its background
 * modifier equals the highlight colour. The clock and modifier inspector info must both be set
 * before the screen starts. At the end a stop's click action is invoked directly and the intent it
 * starts is checked.
 */
package com.norvofen.routepoints;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.layout.ModifierInfo;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.platform.InspectableValue;
import androidx.compose.ui.platform.InspectableValueKt;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.core.content.ContextCompat;

import com.norvofen.Activities.PointRouteScheduleActivity;
import com.norvofen.ActivityLauncher;
import com.norvofen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The route's stops screen on the bundled asset (src/main/sql/db.sql), opened as the route search
 * and the timetable open it, at 00:20 in the night after a Monday: the service day is still Monday
 * (it ends at 03:00), at minute 1460, so some stops have their last trip behind them and the others
 * still have one. ScheduleTimeHelper is instrumented so that its System.currentTimeMillis() reads
 * Robolectric's clock. The screen is read from the Compose semantics tree: a row is
 * "title | next departures", with " *" when it is highlighted. A tap on a stop opens its timetable.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp", instrumentedPackages = "com.norvofen.Data.ScheduleTimeHelper")
public class RoutePointsKActivityTest {

    @Test
    public void showsRouteStopsSelectedStopAndNextDepartures() throws Exception {
        // Tuesday, 6 January 1970, 00:20.
        Calendar now = Calendar.getInstance();
        now.clear();
        now.set(1970, Calendar.JANUARY, 6, 0, 20);
        // Calendar uses the default time zone, so this is local 00:20. The assertion fails the
        // test if Robolectric's clock refuses the new time.
        assertTrue(SystemClock.setCurrentTimeMillis(now.getTimeInMillis()));
        // Without this, modifiers carry no inspector name or value, so rows() could never see a
        // background and no row would be marked.
        InspectableValueKt.setDebugInspectorInfoEnabled(true);

        // Bus 1, the stop Центральный рынок (externalId 104), as RoutePathAdapter opens it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.showRoutePointActivity(host, 1, 104);
        // The launcher's intent is captured instead of followed, and the screen is built from it,
        // so it gets exactly the extras the app passes.
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(RoutePointsKActivity.class, intent).setup().get();

        // The night's last trip (00:10 from the first stop) has passed stops 1-4 and not yet 5 and 6.
        String ends = activity.getString(R.string.RoutePointsAct_ScheduleEnds);
        // Departures after midnight read 0:22 and 0:26, as clock times rather than minutes 1462
        // and 1466. The stop opened with 104 is the marked fourth row.
        List<String> expected = Arrays.asList(
                "1. Железнодорожный вокзал | " + ends,
                "2. Почтамт | " + ends,
                "3. Площадь Победы | " + ends,
                "4. Центральный рынок | " + ends + " *",
                "5. Городская больница | 0:22",
                "6. Завод «Прогресс» | 0:26");
        List<String> rows = new ArrayList<>();
        // Rows fill in after later main-looper work, so they are re-read up to 200 times. The
        // assertion after the loop reports the last reading if they never match.
        for (int i = 0; i < 200 && !rows.equals(expected); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            rows = rows(activity);
            Thread.sleep(20);
        }
        assertEquals(expected, rows);

        List<String> toolbar = new ArrayList<>();
        for (SemanticsNode node : all(semanticsRoot(activity))) {
            // Every node without a click action adds its texts, so this list holds only the
            // toolbar's three pieces only while the row texts sit on the clickable row nodes.
            if (!node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
                toolbar.addAll(texts(node));
            }
        }
        assertEquals(Arrays.asList("Автобус 1", " | ", "Железнодорожный вокзал — Завод «Прогресс»"), toolbar);

        // A tap on the selected stop opens its timetable for this route (its route point is id 4).
        for (SemanticsNode node : all(semanticsRoot(activity))) {
            if (texts(node).contains("4. Центральный рынок")) {
                // The action runs directly, with no touch event; the intent it starts is read
                // after the looper idles.
                SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        Intent schedule = shadowOf(activity).getNextStartedActivity();
        assertEquals(PointRouteScheduleActivity.class.getName(), schedule.getComponent().getClassName());
        assertEquals(1, schedule.getIntExtra("EXTRA_ROUTE_ID", 0));
        // The extra is the route point id 4, not the stop's external id 104 that opened the
        // screen.
        assertEquals(4, schedule.getIntExtra("EXTRA_POINT_ID", 0));
    }

    /** The clickable rows of the page on screen: title, next departures, highlighted or not. */
    private static List<String> rows(Activity activity) throws Exception {
        SemanticsNode root = semanticsRoot(activity);
        // Compose Color is an inline class, so Java sees ColorKt.Color as a long. box-impl wraps
        // that long into a Color object that can equal the boxed value the background modifier
        // reports.
        Object highlight = Color.class.getMethod("box-impl", long.class)
                .invoke(null, ColorKt.Color(ContextCompat.getColor(activity, R.color.yellow_light)));
        List<String> rows = new ArrayList<>();
        for (SemanticsNode node : all(root)) {
            List<String> texts = texts(node);
            float left = node.getBoundsInRoot().getLeft();
            if (!node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) || texts.size() < 2
                    || left < 0 || left >= root.getBoundsInRoot().getWidth()) {
                continue;
            }
            Object background = null;
            for (ModifierInfo info : node.getLayoutInfo().getModifierInfo()) {
                if (info.getModifier() instanceof InspectableValue
                        && "background".equals(((InspectableValue) info.getModifier()).getNameFallback())) {
                    // If a node has several background modifiers, the last one wins; a row without
                    // one stays unmarked.
                    background = ((InspectableValue) info.getModifier()).getValueOverride();
                }
            }
            // Only the first and last texts are used, so any texts between the title and the
            // departures are ignored.
            rows.add(texts.get(0) + " | " + texts.get(texts.size() - 1) + (highlight.equals(background) ? " *" : ""));
        }
        return rows;
    }

    private static List<String> texts(SemanticsNode node) {
        List<String> texts = new ArrayList<>();
        List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (text != null) {
            for (AnnotatedString item : text) texts.add(item.getText());
        }
        return texts;
    }

    private static SemanticsNode semanticsRoot(Activity activity) {
        RootForTest root = find(activity.getWindow().getDecorView());
        // Compose lays out when it draws, which Robolectric does not do; a test root lays out on demand.
        root.measureAndLayoutForTest();
        return root.getSemanticsOwner().getRootSemanticsNode();
    }

    private static RootForTest find(View view) {
        if (view instanceof RootForTest) return (RootForTest) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RootForTest found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<SemanticsNode> all(SemanticsNode node) {
        List<SemanticsNode> nodes = new ArrayList<>();
        nodes.add(node);
        for (SemanticsNode child : node.getChildren()) nodes.addAll(all(child));
        return nodes;
    }
}
