/*
 * Each test runs the app through its screens as a user would. One test marks favourites and checks
 * them in the on-disk cache after the data manager is rebuilt. Other tests serve a more-apps list
 * from a local HTTP server and check the menu pager, its store links, its hidden state when the
 * fetch fails, and a menu destroyed before its answer arrives. One test walks the settings popup
 * behind the parent check. The last sets a layout config by reflection and checks the grid.
 */
package com.lorrabex.offlinenurseryrhymes42;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorrabex.offlinenurseryrhymes42.dataMng.ToyJsonParsingUtils;
import com.lorrabex.offlinenurseryrhymes42.dataMng.ToyTotalDataManager;
import com.lorrabex.offlinenurseryrhymes42.model.ChannelModel;
import com.lorrabex.offlinenurseryrhymes42.setting.ToySettingManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** Favourites on disk, the more-apps pager, the settings popup and the list/grid choice. */
public class DataAndMoreAppsTest extends AppTestBase {
    /**
     * Expected store links are this prefix followed by a package name.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";

    /** Opens the tab screen from the main menu with two videos in the featured tab; returns its pager. */
    private View openFeatured() throws Exception {
        // Neither channel has a playlist id, and the links are paths that these tests never play.
        database("{'channels': {'c1': {'id': 1, 'name': 'Twinkle', 'img': '', 'du': '2:10', 'link': '/a.mp4'},"
                + "'c2': {'id': 2, 'name': 'Bingo', 'img': '', 'du': '1:40', 'link': '/b.mp4'}}}");
        return openTabs().findViewById(R.id.view_pager);
    }

    @Test
    public void favouritesTappedOnListRowsSurviveARestart() throws Exception {
        View pager = openFeatured();
        tap(row(pager, "Twinkle").findViewById(R.id.btn_favourite));
        tap(row(pager, "Bingo").findViewById(R.id.btn_favourite));
        // Twinkle is tapped a second time, which turns its heart off again, so only Bingo should
        // stay a favourite.
        tap(row(pager, "Twinkle").findViewById(R.id.btn_favourite));

        // onDestroy drops the singleton. The next getInstance builds a fresh manager, so any
        // favourite it holds must come from the cache on disk.
        ToyTotalDataManager.getInstance(driver.app).onDestroy();
        ToyTotalDataManager restarted = ToyTotalDataManager.getInstance(driver.app);
        restarted.readAllCache(driver.app);
        List<?> favourites = restarted.getListData(3);
        assertEquals(1, favourites.size());
        ChannelModel kept = (ChannelModel) favourites.get(0);
        assertEquals(2, kept.getId());
        assertEquals("Bingo", kept.getName());
        assertTrue(kept.isFavorite());
    }

    /** Serves two apps at /apps (set as url_more_app); each request after the first waits for the latch. */
    private HttpServer appsServer(CountDownLatch later) throws Exception {
        // Port 0 lets the system choose a free port, and the port actually bound goes into
        // url_more_app below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] body = ("[{\"id\": 1, \"name\": \"Zoo\", \"img\": \"\", \"pkg\": \"com.example.zoo\", \"img_anim\": \"\"},"
                + "{\"id\": 2, \"name\": \"Farm\", \"img\": \"\", \"pkg\": \"com.example.farm\", \"img_anim\": \"\"}]")
                .getBytes(StandardCharsets.UTF_8);
        // Counts requests so that only the first is answered at once. Every later request waits on
        // the latch for at most ten seconds and is then answered anyway.
        AtomicInteger requests = new AtomicInteger();
        server.createContext("/apps", exchange -> {
            try {
                if (requests.incrementAndGet() > 1) later.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag. The response below is still sent.
                Thread.currentThread().interrupt();
            }
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Points the app's more-apps fetch at this server.
        remoteConfig("{'url_more_app': 'http://127.0.0.1:" + server.getAddress().getPort() + "/apps'}");
        return server;
    }

    @Test
    public void moreAppsPagerShowsServedAppsAndOpensTheirStorePage() throws Exception {
        // A latch at zero never blocks, so every request is answered at once.
        HttpServer server = appsServer(new CountDownLatch(0));
        try {
            Activity menu = startApp();
            assertEquals(View.VISIBLE, menu.findViewById(R.id.layoutMoreApps).getVisibility());
            ViewPager pager = menu.findViewById(R.id.view_pager);
            assertEquals(2, pager.getAdapter().getCount());
            // Discards any activity the start already queued, so each started() in the loop
            // returns the intent of the tap just made.
            started();
            List<String> opened = new ArrayList<>();
            for (int i = 0; i < pager.getChildCount(); i++) {
                tap(pager.getChildAt(i).findViewById(R.id.img_apps));
                Intent intent = started();
                assertEquals(Intent.ACTION_VIEW, intent.getAction());
                opened.add(intent.getDataString());
            }
            // Compared as sets, so the order in which the pager lays out its pages does not
            // matter.
            assertEquals(new HashSet<>(Arrays.asList(STORE + "com.example.zoo", STORE + "com.example.farm")), new HashSet<>(opened));
        } finally {
            server.stop(0);
        }

        // Nothing in this test listens at this address. Dropping the data manager makes the next
        // start fetch again, and the menu must then hide the pager.
        remoteConfig("{'url_more_app': 'http://127.0.0.1:1/'}");
        ToyTotalDataManager.getInstance(driver.app).onDestroy();
        Activity menu = startApp();
        assertEquals(View.GONE, menu.findViewById(R.id.layoutMoreApps).getVisibility());
        assertNull(((ViewPager) menu.findViewById(R.id.view_pager)).getAdapter());
    }

    @Test
    public void moreAppsAnsweredAfterTheMenuIsLeftLeaveItAlone() throws Exception {
        // Holds the second request, the one made by the menu opened below, until that menu has
        // been destroyed.
        CountDownLatch left = new CountDownLatch(1);
        HttpServer server = appsServer(left);
        try {
            startApp();
            Activity menu = driver.open(new Intent(driver.app, ToyMainMenuActivity.class));
            // Destroys the second menu while its request is still waiting, so its answer arrives
            // only after the screen is gone.
            driver.current.pause().stop().destroy();
            left.countDown();
            driver.idle();
            assertEquals(View.GONE, menu.findViewById(R.id.layoutMoreApps).getVisibility());
            assertNull(((ViewPager) menu.findViewById(R.id.view_pager)).getAdapter());
        } finally {
            server.stop(0);
        }
    }

    /** Opens the settings popup behind the parent check and taps the item, as a user would. */
    private Intent chooseSetting(int itemId) {
        tap(R.id.btn_setting);
        answerParentCheck(true);
        ListView list = (ListView) shadowOf(driver.app).getLatestPopupWindow().getContentView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuItem) list.getAdapter().getItem(i)).getItemId() == itemId) {
                // The position doubles as the row id. Null as the view is fine here, because only
                // the position is used to pick the item.
                list.performItemClick(null, i, i);
                driver.idle();
                return started();
            }
        }
        // No menu item in the popup has this id.
        throw new AssertionError("no item " + itemId);
    }

    @Test
    public void settingsPopupOpensLinksMailShareAndRecordsTheRate() throws Exception {
        startApp();
        // Discards activities the start queued, so each chooseSetting returns the intent opened by
        // its own item.
        started();
        String privacy = "https://privacy-policy.example/nursery-rhymes-app-privacy.html";
        assertEquals(privacy, chooseSetting(R.id.action_term_of_use).getDataString());
        // Terms of use and privacy policy open the same page.
        assertEquals(privacy, chooseSetting(R.id.action_privacy_policy).getDataString());

        Intent mail = chooseSetting(R.id.action_contact_us);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The scheme-specific part of the mailto data is the address.
        assertEquals("contact@rhymes-support.example", mail.getData().getSchemeSpecificPart());

        Intent chooser = chooseSetting(R.id.action_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real share intent as its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(STORE + driver.app.getPackageName()));

        // The rate flag stays false until the rate item is chosen and is true after it.
        assertFalse(ToySettingManager.getRateApp(driver.app));
        Intent rate = chooseSetting(R.id.action_rate_me);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE + driver.app.getPackageName(), rate.getDataString());
        assertTrue(ToySettingManager.getRateApp(driver.app));
    }

    @Test
    public void configWithGridForTab1ShowsFeaturedAsTwoColumnGrid() throws Exception {
        // Sets the singleton's private configureModel by reflection before the tab screen opens.
        // With ui_tab1 at 2, the featured list is expected as a two-column grid of card rows.
        Field config = ToyTotalDataManager.class.getDeclaredField("configureModel");
        config.setAccessible(true);
        config.set(ToyTotalDataManager.getInstance(driver.app), ToyJsonParsingUtils.parsingConfigureModel(
                "{\"ui_tab1\":2,\"ui_tab2\":1,\"ui_tab3\":1,\"ui_tab4\":1,\"ui_detail\":1}"));
        View row = row(openFeatured(), "Twinkle");
        RecyclerView.LayoutManager layout = ((RecyclerView) row.getParent()).getLayoutManager();
        assertTrue(layout instanceof GridLayoutManager);
        assertEquals(2, ((GridLayoutManager) layout).getSpanCount());
        assertNotNull(row.findViewById(R.id.card_view));
    }
}
