/*
 * Runs the news update service and the news fragments under Robolectric, with the feed served by a
 * local HTTP server. The service's private network field is replaced by reflection with a Retrofit
 * client aimed at that server, and then the service handles one intent. Its outcome is read from
 * the status LiveData of a freshly built main view model, and stored items through that view
 * model's DAO, so both are shared across instances. Fragments are hosted in a bare
 * FragmentActivity whose controller is kept to drive its lifecycle.
 */
package com.norvofen.rss;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norvofen.R;
import com.norvofen.UpdateNewsService;
import com.norvofen.rss.db.RssDao;
import com.norvofen.rss.db.RssItem;
import com.norvofen.rss.fragments.RssNewsFragment;
import com.norvofen.rss.fragments.RssNewsMainFragment;
import com.norvofen.rss.network.RssNetworkService;
import com.norvofen.rss.viewModel.NetworkStatus;
import com.norvofen.rss.viewModel.RssNewsMainViewModel;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.IntentServiceController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Date;

import retrofit2.Retrofit;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The news screens and their update service, on a local feed server. */
@RunWith(RobolectricTestRunner.class)
public class RssNewsTest {
    /**
     * Item B has no pubDate and sits between two dated items, so an update must get past the
     * undated item to store C.
     */
    private static final String FEED = "<rss><channel><title>News</title>"
            + "<item><title>A</title><link>http://news/a</link><pubDate>Wed, 06 Jan 2027 10:00:00 +0300</pubDate></item>"
            + "<item><title>B</title><link>http://news/b</link></item>"
            + "<item><title>C</title><link>http://news/c</link><pubDate>Wed, 06 Jan 2027 09:00:00 +0300</pubDate></item>"
            + "</channel></rss>";
    private ActivityController<FragmentActivity> controller;

    /**
     * The fragment is added synchronously with commitNow and the looper is idled. The controller
     * is kept in the field for the lifecycle tests.
     */
    private <F extends Fragment> F host(F fragment) {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /** Runs UpdateNewsService against the given server; returns the message of the status it posts. */
    private static String update(String baseUrl) throws Exception {
        IntentServiceController<UpdateNewsService> controller = Robolectric.buildIntentService(UpdateNewsService.class);
        Field service = UpdateNewsService.class.getDeclaredField("mRssNetworkService");
        service.setAccessible(true);
        // The field is replaced before create() and handleIntent(), so the update reads from
        // baseUrl through the SimpleXml converter.
        service.set(controller.get(), new Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(SimpleXmlConverterFactory.create()).build().create(RssNetworkService.class));
        // handleIntent() runs the service's work on the test thread. Idling afterwards delivers
        // any values it posted to the main looper.
        controller.create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
        // A null message is the success status these tests expect; a failed read gives Error.
        return new RssNewsMainViewModel().getNetworkStatusLiveData().getValue().getMessage();
    }

    @Test
    public void updateKeepsTheItemsAfterAnUndatedOneAndCanBeRepeated() throws Exception {
        // Every feed serves the same items, as a story under two keys does.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = FEED.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://localhost:" + server.getAddress().getPort() + "/";
            assertNull(update(url));
            // A second run over the same items must also succeed, and item C must end up stored
            // once, not twice.
            assertNull(update(url));
        } finally {
            server.stop(0);
        }
        assertEquals(1, new RssNewsMainViewModel().getRssDao().getRssItemByLink("http://news/c").size());
    }

    @Test
    public void updateReadingNoFeedPostsAnError() throws Exception {
        // Nothing listens on port 1 here, so the request fails and the service posts Error.
        assertEquals("Error", update("http://localhost:1/"));
    }

    @Test
    public void categoryPageListsItsOwnItemsWithOrWithoutTitleAndDescription() throws Exception {
        RssDao dao = new RssNewsMainViewModel().getRssDao();
        // An item with a null title and description must still bind, and the item from another
        // category must not appear.
        dao.insert(new RssItem("http://news/a", null, null, new Date(), null, "Гомель", null, null));
        dao.insert(new RssItem("http://news/b", "B", "b", new Date(), null, "В мире", null, null));
        RecyclerView list = host(RssNewsFragment.Companion.newInstance("Гомель")).requireView().findViewById(R.id.recyclerView);
        // The list fills after later looper work, so it is polled for up to 100 rounds of 20 ms.
        for (int i = 0; i < 100 && list.getChildCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, list.getChildCount());
    }

    @Test
    public void itemOfTodayCountsAsToday() {
        RssDao dao = new RssNewsMainViewModel().getRssDao();
        dao.insert(new RssItem("http://news/a", "A", "a", new Date(), null, "Гомель", null, null));
        assertEquals(1, dao.getRssItemsCountFromTodaySync());
    }

    @Test
    public void mainScreenStartedAgainShowsAFailedLoadOnce() {
        host(new RssNewsMainFragment());
        // This runs two stop-start cycles. If each start added another observer, one failed status
        // would show more than one toast.
        controller.pause().stop().start().resume().pause().stop().start().resume();
        new RssNewsMainViewModel().getNetworkStatusLiveData().setValue(new NetworkStatus(false, "Error"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void mainScreenWithItsViewRecreatedHasItsPages() {
        RssNewsMainFragment fragment = host(new RssNewsMainFragment());
        FragmentManager manager = fragment.getParentFragmentManager();
        // Detach destroys the fragment's view and attach builds a new one, so the pager must get
        // its adapter again.
        manager.beginTransaction().detach(fragment).commitNow();
        manager.beginTransaction().attach(fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = fragment.requireView().findViewById(R.id.RssNewsFragment_ViewPager);
        assertEquals(11, pager.getAdapter().getCount());
    }
}
