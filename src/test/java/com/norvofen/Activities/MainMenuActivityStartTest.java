/*
 * Checks that the activity the package manager resolves for the launcher intent is a
 * MainMenuActivity, and that it opens on the bus-and-trolleybus section showing a known route
 * name. It also checks that each of the five side-bar entries puts the expected fragment into the
 * content frame.
 */
package com.norvofen.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.norvofen.Activities.Fragments.BusStopFragment;
import com.norvofen.Activities.Fragments.BusTrolleybusFragment;
import com.norvofen.Activities.Fragments.FavoritesMainFragment;
import com.norvofen.Activities.Fragments.MapMainFragment;
import com.norvofen.R;
import com.norvofen.findroute.fragment.FindRouteFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityStartTest {
    @Test
    public void startsOnTheBusRoutesAndEachSideBarItemShowsItsSection() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // Resolving the launcher through the intent tests the manifest as well, and asSubclass
        // throws if the resolved class is not a MainMenuActivity.
        String launcher = context.getPackageManager().resolveActivity(launch, 0).activityInfo.name;
        MainMenuActivity activity = (MainMenuActivity) Robolectric
                .buildActivity(Class.forName(launcher).asSubclass(MainMenuActivity.class), launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, "Железнодорожный вокзал — Завод «Прогресс»", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(found.isEmpty());
        assertTrue(section(activity) instanceof BusTrolleybusFragment);

        ListView sideBar = activity.findViewById(R.id.MainMenuAct_LeftDrawer);
        assertEquals(5, sideBar.getAdapter().getCount());
        Class<?>[] sections = {BusTrolleybusFragment.class, BusStopFragment.class, FavoritesMainFragment.class,
                FindRouteFragment.class, MapMainFragment.class};
        // Entries are visited from last to first, so every click changes the section; a forward
        // pass would start by re-selecting the one already shown.
        for (int i = sections.length - 1; i >= 0; i--) {
            sideBar.performItemClick(null, i, i);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(sections[i], section(activity).getClass());
        }
    }

    /**
     * The fragment now held by the content frame.
     */
    private static Fragment section(MainMenuActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.MainMenuAct_ContentFrame);
    }
}
