/*
 * The tests write a database and a remote-config file, then drive the app as a user would to check
 * the featured, playlist and search lists. They also check a favourite kept across a second
 * opening of the tab screen, the message shown when no data comes, and a prefix query made
 * straight on the database helper. The last two tests cover the splash's ban and update dialogs
 * and the rate dialog, which shows on the fifth opening of the tabs. The helpers listed and noData
 * read rows and the no-data text from a fragment's views once loading has ended.
 */
package com.lorrabex.offlinenurseryrhymes42;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DatabaseError;
import com.like.LikeButton;
import com.lorrabex.offlinenurseryrhymes42.fragment.FragmentPlaylist;
import com.lorrabex.offlinenurseryrhymes42.fragment.FragmentTopVideo;
import com.lorrabex.offlinenurseryrhymes42.model.ChannelModel;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.firebasedb.IYPYFireBaseCallback;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.firebasedb.YPYFireBaseDatabase;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The tab lists, search, the splash's remote config and the rate dialog, on the database and remote-config files the test writes. */
public class FirebaseListsTest extends AppTestBase {
    /**
     * The channel names in DB, used as the featured tab's expected rows.
     */
    private static final String[] NAMES = {"Twinkle Star", "Baa Baa Sheep", "Old MacDonald Farm"};
    /**
     * Channels 1 and 3 belong to playlist 7 and channel 2 only to playlist 8. Channel 2 has no du.
     */
    private static final String DB = "{'channels': {"
            + "'c1': {'id': 1, 'name': 'Twinkle Star', 'du': '2:10', 'pll': 7},"
            + "'c2': {'id': 2, 'name': 'Baa Baa Sheep', 'pll': 8},"
            + "'c3': {'id': 3, 'name': 'Old MacDonald Farm', 'pll': 7}},"
            + "'playlists': {'p7': {'id': 7, 'name': 'Animals'}, 'p8': {'id': 8, 'name': 'Lullabies'}}}";

    /** Back from the tab screen to the menu. */
    private void backToMenu() {
        driver.back();
        // Allows 3000 ms so that anything shown on the way back has passed before the menu is
        // checked.
        driver.settle(3000);
        assertTrue(driver.activity() instanceof ToyMainMenuActivity);
    }

    /** The rows a list screen shows: name -> heart on. */
    private static Map<String, Boolean> listed(Fragment fragment) {
        // A LinkedHashMap keeps the top-down row order, so its key set can be compared as a list.
        Map<String, Boolean> rows = new LinkedHashMap<>();
        // A hidden list counts as showing no rows.
        if (fragment.getView().findViewById(R.id.recycler_view).getVisibility() != View.VISIBLE) return rows;
        for (View row : rows(fragment)) {
            LikeButton heart = row.findViewById(R.id.btn_favourite);
            // A row without a heart counts as not favourite.
            rows.put(name(row), heart != null && heart.isLiked());
        }
        return rows;
    }

    private String noData(Fragment fragment) {
        TextView info = fragment.getView().findViewById(R.id.tv_no_result);
        // Fails while the progress bar still shows, so callers must wait until loading has ended.
        // It returns null when the no-result text is hidden.
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.progress_bar).getVisibility());
        return info.getVisibility() == View.VISIBLE ? info.getText().toString() : null;
    }

    @Test
    public void featuredTabListsChannelsWithFavouritesMarked() throws Exception {
        database(DB);
        openTabs();
        Fragment top = fragment(FragmentTopVideo.class);
        Map<String, Boolean> expected = new HashMap<>();
        for (String name : NAMES) expected.put(name, false);
        assertEquals(expected, listed(top));
        // a favourite added through the heart; the tab screen opened again marks it
        tap(row(top.getView(), "Baa Baa Sheep").findViewById(R.id.btn_favourite));
        backToMenu();
        // Reopening builds a new tab screen, so the marked heart has to come from stored
        // favourites rather than the old views.
        openTabs();
        expected.put("Baa Baa Sheep", true);
        assertEquals(expected, listed(fragment(FragmentTopVideo.class)));
    }

    @Test
    public void playlistTapListsOnlyItsChannels() throws Exception {
        database(DB);
        ToyTabMainActivity tabs = openTabs();
        ((TabLayout) tabs.findViewById(R.id.tab_layout)).getTabAt(1).select();
        driver.idle();
        Fragment playlists = fragment(FragmentPlaylist.class);
        assertEquals(Arrays.asList("Animals", "Lullabies"), Arrays.asList(listed(playlists).keySet().toArray()));
        tapRow(playlists.getView(), "Animals");
        Fragment detail = tabs.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_DETAIL_PLAYLIST");
        // Only the channels with pll 7 are listed, and in database order.
        assertEquals(Arrays.asList("Twinkle Star", "Old MacDonald Farm"), Arrays.asList(listed(detail).keySet().toArray()));
    }

    @Test
    public void searchListsNameMatchesOrNoData() throws Exception {
        database(DB);
        ToyTabMainActivity tabs = openTabs();
        // Passing true submits the query, not just typing it.
        tabs.searchView.setQuery("farm", true);
        driver.idle();
        Fragment search = tabs.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_DETAIL_SEARCH");
        assertEquals(Arrays.asList("Old MacDonald Farm"), Arrays.asList(listed(search).keySet().toArray()));
        assertNull(noData(search));
        tabs.searchView.setQuery("zebra", true);
        driver.idle();
        assertTrue(listed(search).isEmpty());
        // A query that matches nothing empties the list and shows the no-data title.
        assertEquals(text(R.string.title_no_data), noData(search));
    }

    @Test
    public void prefixSearchByChildFindsTheNamesThatStartWithIt() throws Exception {
        database(DB);
        List<String> found = new ArrayList<>();
        // Calls the database helper directly. Errors are added as their message, so a failure
        // shows up in the assertion's difference instead of passing silently.
        YPYFireBaseDatabase.findListModels("https://toy-videos-db.example/", "channels", "name", "Twin", ChannelModel.class,
                new IYPYFireBaseCallback<ChannelModel>() {
                    @Override
                    public void onSuccess(ArrayList<ChannelModel> models) {
                        for (ChannelModel model : models) found.add(model.getName());
                    }

                    @Override
                    public void onError(DatabaseError error) {
                        found.add(error.getMessage());
                    }
                });
        driver.idle();
        // "Twin" is a prefix of one name only.
        assertEquals(Arrays.asList("Twinkle Star"), found);
    }

    @Test
    public void unsetDatabaseShowsNoData() {
        // No database property is set, since resetApp clears it, so the featured tab must show the
        // no-data message.
        openTabs();
        assertEquals(text(R.string.title_no_data), noData(fragment(FragmentTopVideo.class)));
    }

    @Test
    public void splashBanStopsAndNewerVersionAsksThenGoesOn() throws Exception {
        // With the ban set, the negative button finishes the splash without moving on.
        remoteConfig("{'isBanned': true, 'update_message': 'This app is closed'}");
        startApp();
        assertTrue(driver.activity() instanceof ToySplashActivity);
        assertTrue(AppDriver.texts(driver.activity()).contains("This app is closed"));
        press(DialogAction.NEGATIVE);
        driver.settle(0);
        assertTrue(driver.activity() instanceof ToySplashActivity);
        assertTrue(driver.activity().isFinishing());

        // With a newer version offered, the negative button skips the update and goes on to the
        // menu.
        remoteConfig("{'version_code': 20200926, 'update_message': 'Please update'}");
        startApp();
        assertTrue(driver.activity() instanceof ToySplashActivity);
        assertTrue(AppDriver.texts(driver.activity()).contains("Please update"));
        press(DialogAction.NEGATIVE);
        driver.settle(0);
        assertTrue(driver.activity() instanceof ToyMainMenuActivity);
    }

    @Test
    public void rateDialogOnFifthOpeningOfTabs() throws Exception {
        remoteConfig("{'show_rate_dialog': true}");
        for (int open = 1; open <= 5; open++) {
            if (open > 1) backToMenu();
            openTabs();
            AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
            // The dialog must be absent or hidden on openings 1 to 4 and showing on opening 5.
            assertEquals("opening " + open, open == 5, rate != null && rate.isShowing());
        }
        assertTrue(AppDriver.texts(driver.activity()).contains(text(hotchemi.android.rate.R.string.rate_dialog_title)));
    }
}
