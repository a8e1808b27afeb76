/*
 * Writes two MP4 files and a database whose two channels link to their paths, then opens the tab
 * screen as a user would. The first test connects by tapping the toolbar's route item, then taps
 * both rows and checks that no local player starts and that the receiver queue holds both videos
 * in tap order. The second test opens the player before any session exists, then starts one and
 * expects the player to close. Each test must call openTabScreen first, because that call fills
 * the fields a and b.
 */
package com.lorrabex.offlinenurseryrhymes42;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.SessionManager;

import org.junit.Test;

import java.util.List;

/** Casting a tapped video to a receiver instead of playing it here. */
public class CastTest extends AppTestBase {
    /**
     * Paths of the two written MP4 files, compared with the content ids in the receiver queue.
     */
    private String a, b;

    /**
     * resetApp ends any session before each test, so every test here starts unconnected.
     */
    private SessionManager sessions() {
        return CastContext.getSharedInstance(driver.app).getSessionManager();
    }

    /**
     * The 'du' texts agree with the MP4 durations: 130000 ms is 2:10 and 100000 ms is 1:40.
     */
    private Activity openTabScreen() throws Exception {
        a = mp4("a.mp4", 130000).getPath();
        b = mp4("b.mp4", 100000).getPath();
        database("{'channels': {'c1': {'id': 1, 'name': 'Twinkle', 'img': '', 'du': '2:10', 'link': '" + a + "', 'pll': 7},"
                + "'c2': {'id': 2, 'name': 'Bingo', 'img': '', 'du': '1:40', 'link': '" + b + "', 'pll': 7}}}");
        return openTabs();
    }

    @Test
    public void tappedVideosGoToTheReceiverQueueWhileConnected() throws Exception {
        Activity tab = openTabScreen();
        ((Toolbar) tab.findViewById(R.id.my_toolbar)).getMenu().performIdentifierAction(R.id.action_route_menu_item, 0);
        driver.idle();
        assertTrue(sessions().getCurrentCastSession().isConnected());

        tapRow(tab.findViewById(R.id.view_pager), "Twinkle");
        tapRow(tab.findViewById(R.id.view_pager), "Bingo");
        // Null means neither tap started an activity, so nothing played on this device.
        assertNull(started());
        MediaStatus status = sessions().getCurrentCastSession().getRemoteMediaClient().getMediaStatus();
        List<MediaQueueItem> queue = status.getQueueItems();
        assertEquals(2, queue.size());
        assertEquals(a, queue.get(0).getMedia().getContentId());
        assertEquals(b, queue.get(1).getMedia().getContentId());
        // The last tapped video, Bingo at index 1, is the receiver's current item.
        assertEquals(queue.get(1).getItemId(), status.getCurrentItemId());
    }

    @Test
    public void playerClosesWhenASessionStarts() throws Exception {
        Activity tab = openTabScreen();
        tapRow(tab.findViewById(R.id.view_pager), "Twinkle");
        // Gives the player activity time to start before it is checked.
        driver.settle(500);
        Activity player = driver.activity();
        assertEquals(ToyVideoActivity.class, player.getClass());
        assertFalse(player.isFinishing());
        // The session starts while the player is in front; after idle the player must be
        // finishing.
        sessions().startSession();
        driver.idle();
        assertTrue(player.isFinishing());
    }
}
