/*
 * Checks under Robolectric that the manifest's application object is the App singleton, and that a
 * view model built with no arguments already holds a working time helper.
 */
package com.norvofen;

import com.norvofen.findroute.viewModel.FindRouteViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void theManifestsApplicationInjectsTheViewModels() {
        assertSame(RuntimeEnvironment.getApplication(), App.getInstance());

        FindRouteViewModel viewModel = new FindRouteViewModel();

        // 1450 minutes is 24 hours and 10 minutes, so the helper wraps it and shows 0:10.
        assertEquals("0:10", viewModel.getTimeHelper().timeToString(1450));
    }
}
