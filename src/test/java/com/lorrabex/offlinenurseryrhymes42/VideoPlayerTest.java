package com.lorrabex.offlinenurseryrhymes42;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.google.android.material.tabs.TabLayout;
import com.like.LikeButton;
import com.lorrabex.offlinenurseryrhymes42.dataMng.ToyTotalDataManager;
import com.lorrabex.offlinenurseryrhymes42.fragment.FragmentFavoriteVideo;
import com.lorrabex.offlinenurseryrhymes42.fragment.FragmentTopVideo;
import com.lorrabex.offlinenurseryrhymes42.model.ChannelModel;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.utils.StringUtils;

import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Playing, favourites, free-play limits and the sleep timer: videos opened from the featured list in the two players. */
public class VideoPlayerTest extends AppTestBase {

    /** Four featured videos of 12 s (the list shows them in a random order), and the free-play limit. */
    private void videos(int maximumFreeVideo) throws Exception {
        remoteConfig("{'url_more_app': 'http://127.0.0.1:9/apps.json', 'maximum_free_video': " + maximumFreeVideo + "}");
        StringBuilder channels = new StringBuilder();
        for (int i = 1; i <= 4; i++) {
            channels.append(i > 1 ? "," : "").append("'c").append(i).append("': {'id': ").append(i)
                    .append(", 'name': 'Rhyme ").append(i).append("', 'link': '").append(mp4(i + ".mp4", 12000)).append("'}");
        }
        database("{'channels': {" + channels + "}}");
    }

    /** The videos left in the player's list, in order. */
    private List<String> rest() {
        List<String> names = new ArrayList<>();
        for (ChannelModel model : ToyTotalDataManager.getInstance(driver.app).getListPlayingVideos()) names.add(model.getName());
        return names;
    }

    private String title() {
        return shown(R.id.tv_title);
    }

    private VideoView video() {
        return driver.activity().findViewById(R.id.video_view);
    }

    @Test
    public void playerPlaysPausesSeeksAndMovesRoundTheListFromTheFeaturedVideo() throws Exception {
        videos(20);
        openTabs();
        View first = rows(fragment(FragmentTopVideo.class)).get(0);
        String tapped = name(first);
        tap(first);
        driver.settle(500);
        assertEquals(tapped, title());
        assertTrue(video().isPlaying());
        tap(R.id.btn_play);
        assertFalse(video().isPlaying());
        tap(R.id.btn_play);
        assertTrue(video().isPlaying());
        long at = video().getCurrentPosition();
        tap(R.id.btn_forward);
        assertEquals(at + 10000, video().getCurrentPosition());

        List<String> rest = rest();
        assertEquals(3, rest.size());
        tap(R.id.btn_next);
        assertEquals(rest.get(0), title());
        tap(R.id.btn_prev);
        assertEquals(rest.get(2), title());
        tap(R.id.btn_next);
        assertEquals(rest.get(0), title());
        driver.settle(12500);
        assertEquals(rest.get(1), title());
        assertTrue(video().isPlaying());

        ChannelModel spoiled = ToyTotalDataManager.getInstance(driver.app).getListPlayingVideos().get(2);
        Files.write(Paths.get(spoiled.getLink()), "no movie".getBytes());
        tap(R.id.btn_next);
        assertEquals(rest.get(2), title());
        assertFalse(video().isPlaying());
        assertEquals(text(R.string.info_play_video_error), lastToast());
    }

    @Test
    public void freeUserPastTheDailyLimitGetsTheUpgradeDialogInsteadOfAVideo() throws Exception {
        videos(1);
        openTabs();
        tap(rows(fragment(FragmentTopVideo.class)).get(0));
        driver.settle(500);
        String playing = title();
        assertTrue(video().isPlaying());
        tap(R.id.btn_next);
        assertEquals(playing, title());
        assertEquals(String.format(text(R.string.format_info_limit), 1), dialog().getContentView().getText().toString());
        press(DialogAction.NEGATIVE);
        tap(R.id.btn_back);
        driver.settle(500);
        tap(rows(fragment(FragmentTopVideo.class)).get(0));
        driver.settle(500);
        assertEquals(ToyTabMainActivity.class, driver.activity().getClass());
        assertEquals(String.format(text(R.string.format_info_limit), 1), dialog().getContentView().getText().toString());
        press(DialogAction.POSITIVE);
        driver.settle(500);
        assertEquals(ToyUpgradePremiumActivity.class, driver.activity().getClass());
    }

    @Test
    public void verticalPlayerStartedWithTheIndexPlaysTheVideo() throws Exception {
        videos(20);
        openTabs();
        View first = rows(fragment(FragmentTopVideo.class)).get(0);
        tap(first);
        Intent intent = started();
        driver.open(intent.setClass(driver.app, ToyVideoVerticalActivity.class));
        driver.idle();
        assertEquals(name(first), title());
        assertTrue(video().isPlaying());
    }

    @Test
    public void heartInThePlayerPutsTheVideoInTheFavouritesTab() throws Exception {
        videos(20);
        openTabs();
        assertTrue(rows(fragment(FragmentFavoriteVideo.class)).isEmpty());
        String tapped = name(rows(fragment(FragmentTopVideo.class)).get(0));
        tap(rows(fragment(FragmentTopVideo.class)).get(0));
        driver.settle(500);
        tap(R.id.btn_favourite);
        tap(R.id.btn_back);
        driver.settle(500);
        ((TabLayout) driver.activity().findViewById(R.id.tab_layout)).getTabAt(2).select();
        driver.settle(500);
        assertEquals(tapped, name(rows(fragment(FragmentFavoriteVideo.class)).get(0)));
        assertTrue(((LikeButton) rows(fragment(FragmentTopVideo.class)).get(0).findViewById(R.id.btn_favourite)).isLiked());
    }

    @Test
    public void premiumSleepTimerFromTheMenuCountsDownInThePlayerAndReturnsHome() throws Exception {
        PatternLockTest.premium();
        videos(20);
        startApp();
        tap(R.id.btn_sleep);
        answerParentCheck(true);
        View arc = dialog().findViewById(R.id.seek_sleep);
        // One step of 48 round the arc, from the top clockwise: 5 minutes.
        double angle = Math.toRadians(7.5);
        float x = arc.getWidth() / 2f * (1 + 0.8f * (float) Math.sin(angle));
        float y = arc.getHeight() / 2f * (1 - 0.8f * (float) Math.cos(angle));
        PatternLockTest.touch(arc, MotionEvent.ACTION_DOWN, x, y);
        PatternLockTest.touch(arc, MotionEvent.ACTION_UP, x, y);
        press(DialogAction.POSITIVE);
        tap(R.id.btn_play);
        driver.settle(500);
        PatternLockTest.draw(driver, 0, 1, 2, 5);
        PatternLockTest.draw(driver, 0, 1, 2, 5);
        driver.settle(500);
        View second = rows(fragment(FragmentTopVideo.class)).get(1);
        String tapped = name(second);
        tap(second);
        driver.settle(2000);
        Activity player = driver.activity();
        assertEquals(tapped, title());
        TextView sleep = player.findViewById(R.id.tv_sleep_info);
        assertEquals(View.VISIBLE, sleep.getVisibility());
        assertEquals(StringUtils.getStringTimer(5 * 60000 - 2000), sleep.getText().toString());
        driver.current.pause().resume(); // the screen goes off and on: the countdown goes on
        tap(R.id.btn_expand); // full screen: the timer still closes the player
        for (int i = 0; i < 300 && !player.isFinishing(); i++) { // the rest of the 5 minutes
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            driver.idle();
        }
        assertTrue(player.isFinishing());
        assertEquals(text(R.string.info_out_of_sleep_timer), lastToast());
        driver.settle(500);
        assertEquals(ToyMainMenuActivity.class, driver.activity().getClass());
    }
}
