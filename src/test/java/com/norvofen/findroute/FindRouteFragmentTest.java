/*
 * Drives the find-route screen through its real UI under Robolectric. It launches the activity the
 * manifest names as launcher and opens the screen from the side bar. It then types into the stop
 * fields, sets date and time through the pickers, switches the route-type and departure/arrival
 * buttons, taps Search and reads the shown rows back as text. The FindRouteViewModel is taken from
 * the fragment in the content frame, so tests can wait on its loading flag and on a new result
 * list. waitUntil and assertRows poll with short sleeps between main-looper idles, because
 * suggestions and searches finish in the background.
 */
package com.norvofen.findroute;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.norvofen.Activities.MainMenuActivity;
import com.norvofen.Activities.PointRouteScheduleActivity;
import com.norvofen.R;
import com.norvofen.findroute.viewModel.FindRouteViewModel;
import com.norvofen.routepoints.RoutePointsKActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The find-route screen as a user runs it: the launcher's side bar, its 4th item, then typing,
 * picking and tapping, on the bundled timetable (src/main/sql/db.sql). Searches are on Wednesday
 * 6 January 2027 unless the date picker says otherwise (the 7th is a holiday).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class FindRouteFragmentTest {
    private static final String VOKZAL = "Железнодорожный вокзал", RYNOK = "Центральный рынок",
            SCHOOL = "Школа № 5", ZAVOD = "Завод «Прогресс»";
    private MainMenuActivity activity;
    private FindRouteViewModel viewModel;
    private AutoCompleteTextView from, to;

    @Before
    public void openFindRoute() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The activity the launcher intent resolves to is built and cast to MainMenuActivity; a
        // launcher of another class fails the cast.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        String launcher = context.getPackageManager().resolveActivity(launch, 0).activityInfo.name;
        activity = (MainMenuActivity) Robolectric
                .buildActivity(Class.forName(launcher).asSubclass(MainMenuActivity.class), launch).setup().get();
        ListView sideBar = activity.findViewById(R.id.MainMenuAct_LeftDrawer);
        // Index 3 of the side bar must be the find-route item before it is clicked.
        assertEquals(activity.getString(R.string.MainMenuAct_Sidebar_FindRoute), sideBar.getAdapter().getItem(3).toString());
        // A click at position 3, with no view, opens the find-route fragment in the content frame.
        sideBar.performItemClick(null, 3, 3);
        idle();
        // With the fragment as owner, the provider returns the same view model instance that the
        // screen uses.
        viewModel = new ViewModelProvider(activity.getSupportFragmentManager()
                .findFragmentById(R.id.MainMenuAct_ContentFrame)).get(FindRouteViewModel.class);
        from = activity.findViewById(R.id.actvBusStopFrom);
        to = activity.findViewById(R.id.actvBusStopTo);
        // Stop names load in the background; a non-empty adapter on the from field means
        // suggestions are ready.
        waitUntil(() -> from.getAdapter().getCount() > 0);
    }

    private static void idle() {
        // Runs the main-looper tasks due within the next 20 ms of simulated time, so short posted
        // delays fire as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 250 passes of 20 ms, about 5 seconds, before the final assert fails.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        idle();
    }

    /**
     * Types part of a stop name and takes the one suggestion. (The drop-down itself is a window
     * that Robolectric's legacy graphics does not show; its list is the field's adapter.)
     */
    private void choose(AutoCompleteTextView field, String typed, String name) throws Exception {
        // With focus, the field filters its suggestions as it would while typing.
        field.requestFocus();
        field.setText(typed);
        // Waits until the filter leaves exactly one suggestion and that suggestion is the expected
        // name.
        waitUntil(() -> field.getAdapter().getCount() == 1 && name.equals(field.getAdapter().getItem(0)));
        // The false argument sets the text without filtering again, as picking a suggestion does.
        field.setText(name, false);
        idle();
    }

    private void pickDate(int year, int month, int day) {
        click(R.id.tvDate);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so Calendar constants pass straight through.
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private void pickTime(int hour, int minute) {
        click(R.id.tvTime);
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Taps Search, waits for the answer and returns the rows of the results shown. */
    private List<String> search() throws Exception {
        // The current list is kept so the wait can tell a new result from the old one by
        // reference, even when both are empty.
        Object before = viewModel.getRoutePathListLiveData().getValue();
        // Resetting stops a toast from an earlier search being taken for this one's.
        ShadowToast.reset();
        click(R.id.btnSearch);
        waitUntil(() -> !viewModel.getLoading() && viewModel.getRoutePathListLiveData().getValue() != before);
        idle();
        return rows(R.id.routesRecyclerView);
    }

    /** The texts of each row a list shows, a row's texts joined by spaces. */
    private List<String> rows(int listId) {
        RecyclerView list = (RecyclerView) view(listId);
        List<String> rows = new ArrayList<>();
        // A hidden list gives no rows; only child views laid out on screen are read, not the whole
        // adapter.
        for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
            rows.add(text(list.getChildAt(i)).trim());
        }
        return rows;
    }

    private static String text(View view) {
        // Only shown TextViews add text, each with a leading space, so a row reads as its visible
        // texts and hidden ones are skipped.
        String text = view instanceof TextView && view.isShown() ? " " + ((TextView) view).getText() : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text += text(((ViewGroup) view).getChildAt(i));
        }
        return text;
    }

    private void assertRows(int listId, String... expected) throws Exception {
        // Retries like waitUntil but compares the whole list on each pass, since list updates land
        // asynchronously.
        for (int i = 0; i < 250 && !rows(listId).equals(Arrays.asList(expected)); i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(Arrays.asList(expected), rows(listId));
    }

    @Test
    public void stopFieldsSuggestNamesSearchNeedsTwoKnownStopsClearEmptiesAll() throws Exception {
        // With both fields empty, Search is disabled and Clear is hidden.
        assertFalse(view(R.id.btnSearch).isEnabled());
        assertFalse(view(R.id.btnClear).isShown());
        choose(from, "вокз", VOKZAL);
        choose(to, "прогр", ZAVOD);
        assertTrue(view(R.id.btnSearch).isEnabled());
        assertTrue(view(R.id.btnClear).isShown());
        // Search turns off when the to field names the same stop as from, and when it holds only
        // part of a name.
        to.setText(VOKZAL);
        idle();
        assertFalse(view(R.id.btnSearch).isEnabled());
        to.setText("Завод");
        idle();
        assertFalse(view(R.id.btnSearch).isEnabled());
        choose(to, "прогр", ZAVOD);
        assertFalse(search().isEmpty());

        // Clear empties both fields and the results, and hides itself again.
        click(R.id.btnClear);
        assertEquals("", from.getText().toString());
        assertEquals("", to.getText().toString());
        assertTrue(rows(R.id.routesRecyclerView).isEmpty());
        assertFalse(view(R.id.btnClear).isShown());
        assertFalse(view(R.id.btnSearch).isEnabled());
    }

    @Test
    public void searchListsJourneysByDepartureOrArrivalForEachRouteType() throws Exception {
        // Pinning date and time makes the expected times below hold whatever day the test runs.
        pickDate(2027, Calendar.JANUARY, 6);
        pickTime(10, 0);
        choose(from, "вокз", VOKZAL);
        choose(to, "октяб", "Кинотеатр «Октябрь»");
        // The rows that fit on the screen.
        assertEquals(Arrays.asList("Вариант 1 10:10 – 10:38 28 мин",
                "Автобус 1 10:10 Железнодорожный вокзал 10:19 Центральный рынок",
                "10:19 Центральный рынок (проспект Мира, у крытого рынка) 10:22 Улица Торговая (у торгового центра «Радуга»)",
                "Троллейбус 2 10:35 Улица Торговая 10:38 Кинотеатр «Октябрь»",
                "Вариант 2 10:05 – 10:38 33 мин",
                "Троллейбус 1 10:05 Железнодорожный вокзал 10:15 Центральный рынок"), search());
        // Arrive by 11:00: the latest trolleybus 2 that does is the 10:38 one again.
        click(R.id.brArrivalTime);
        // With the arrival button chosen, 11:00 is the latest arrival; the top option, 10:20 to
        // 10:38, takes 18 minutes.
        pickTime(11, 0);
        assertEquals("Вариант 1 10:20 – 10:38 18 мин", search().get(0));

        // A change at Площадь Победы; buses only.
        click(R.id.rbDepartureTime);
        // Back in departure mode, the time is set to 10:00 again.
        pickTime(10, 0);
        choose(to, "школ", SCHOOL);
        click(R.id.rbBus);
        assertEquals(Arrays.asList("Вариант 1 10:10 – 10:26 16 мин",
                "Автобус 1 10:10 Железнодорожный вокзал 10:16 Площадь Победы",
                "Автобус 2 10:23 Площадь Победы 10:26 Школа № 5"), search());
        // Trolleybuses alone cannot reach the school, so the list is empty and the not-found toast
        // shows.
        click(R.id.rbTrolleybus);
        assertTrue(search().isEmpty());
        assertEquals(activity.getString(R.string.FindRouteFragment_Message_RouteNotFound), ShadowToast.getTextOfLatestToast());

        // Direct, all types.
        click(R.id.rbAll);
        choose(to, "рын", RYNOK);
        // The earlier arrival comes first, 10:15 before 10:19; with equal arrivals, as in the
        // first search, the later departure comes first.
        assertEquals(Arrays.asList("Вариант 1 10:05 – 10:15 10 мин",
                "Троллейбус 1 10:05 Железнодорожный вокзал 10:15 Центральный рынок",
                "Вариант 2 10:10 – 10:19 9 мин",
                "Автобус 1 10:10 Железнодорожный вокзал 10:19 Центральный рынок"), search());
    }

    @Test
    public void historyKeepsEachPairOnceRepeatsASearchAndLosesCrossedRows() throws Exception {
        choose(from, "вокз", VOKZAL);
        choose(to, "рын", RYNOK);
        // Searching the same pair twice must still leave one history entry.
        search();
        search();
        choose(to, "прогр", ZAVOD);
        search();
        // History shows only while the fields are empty, so it appears after Clear.
        assertFalse(view(R.id.historyTitle).isShown());
        click(R.id.btnClear);
        assertTrue(view(R.id.historyTitle).isShown());
        // Entries are listed oldest first, each pair once.
        assertRows(R.id.historyItemsRecyclerView, VOKZAL + " - " + RYNOK, VOKZAL + " - " + ZAVOD);

        RecyclerView history = (RecyclerView) view(R.id.historyItemsRecyclerView);
        // Tapping an entry fills both fields and runs the search, which hides the history.
        history.getChildAt(0).performClick();
        waitUntil(() -> !viewModel.getLoading() && !rows(R.id.routesRecyclerView).isEmpty());
        assertEquals(VOKZAL, from.getText().toString());
        assertEquals(RYNOK, to.getText().toString());
        assertFalse(history.isShown());

        click(R.id.btnClear);
        // Repeating a pair from history moves it to the end of the list.
        assertRows(R.id.historyItemsRecyclerView, VOKZAL + " - " + ZAVOD, VOKZAL + " - " + RYNOK);
        // A row's close icon removes just that pair; once the last one is gone, the title hides as
        // well.
        history.getChildAt(0).findViewById(R.id.ivClose).performClick();
        assertRows(R.id.historyItemsRecyclerView, VOKZAL + " - " + RYNOK);
        history.getChildAt(0).findViewById(R.id.ivClose).performClick();
        assertRows(R.id.historyItemsRecyclerView);
        assertFalse(view(R.id.historyTitle).isShown());
    }

    @Test
    public void resultOpensTheRouteAtTheBoardingStopAndAStopsTimetable() throws Exception {
        pickDate(2027, Calendar.JANUARY, 6);
        pickTime(10, 0);
        choose(from, "вокз", VOKZAL);
        choose(to, "школ", SCHOOL);
        click(R.id.rbBus);
        search();
        // Child 2 is the second leg, bus 2 from Площадь Победы: the rows are the header, leg one
        // and leg two.
        View change = ((RecyclerView) view(R.id.routesRecyclerView)).getChildAt(2);
        // Tapping the route name starts the route-points screen with route id 2 and boarding stop
        // 103 as extras.
        change.findViewById(R.id.ItemPath_RouteTextView).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RoutePointsKActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("EXTRA_ROUTE_ID", 0));
        assertEquals(103, intent.getIntExtra("EXTRA_BUS_STOP_ID", 0));
        // The started screen must accept these extras and not finish at once.
        assertFalse(Robolectric.buildActivity(RoutePointsKActivity.class, intent).setup().get().isFinishing());

        // Tapping the leg's start stop opens that stop's timetable for the route.
        change.findViewById(R.id.ItemPath_StartRoutePointLayout).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        Activity timetable = Robolectric.buildActivity(PointRouteScheduleActivity.class, intent).setup().get();
        idle();
        String shown = text(timetable.getWindow().getDecorView());
        // The shown text is the failure message, so a mismatch prints what the screen holds.
        assertTrue(shown, shown.contains("ост. Площадь Победы") && shown.contains("Автобус 2 Речной порт — Микрорайон Солнечный"));
    }

    @Test
    public void datePickerAndTimePickerSetTheFieldsAndTheSearch() throws Exception {
        // Before any pick, the date field ends with today's date in dd.MM.yyyy.
        assertTrue(((TextView) view(R.id.tvDate)).getText().toString().endsWith(new SimpleDateFormat("dd.MM.yyyy").format(new Date())));
        pickDate(2027, Calendar.JANUARY, 7);
        pickTime(10, 0);
        assertTrue(((TextView) view(R.id.tvDate)).getText().toString().endsWith("07.01.2027"));
        assertEquals("10:00", ((TextView) view(R.id.tvTime)).getText().toString());
        choose(from, "вокз", VOKZAL);
        choose(to, "рын", RYNOK);
        // 7 January is a holiday: the weekend timetable runs.
        List<String> rows = search();
        // Rows 0 and 2 are the headers of the two options; on the holiday the first one leaves at
        // 10:25.
        assertEquals("Вариант 1 10:25 – 10:35 10 мин", rows.get(0));
        assertEquals("Вариант 2 10:30 – 10:39 9 мин", rows.get(2));
        // Going back to the Wednesday restores the weekday timetable, with the first option at
        // 10:05.
        pickDate(2027, Calendar.JANUARY, 6);
        assertEquals("Вариант 1 10:05 – 10:15 10 мин", search().get(0));
    }
}
