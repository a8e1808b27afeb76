package com.lorrabex.offlinenurseryrhymes42;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.android.billingclient.api.BillingClient;

import org.junit.Test;

/** The pattern lock a premium user's Play goes through. */
public class PatternLockTest extends AppTestBase {

    /** A premium member (an owned plan), for whom the lock is on until turned off. */
    static void premium() {
        BillingClient.addTestProduct("member_weekly", "$1");
        BillingClient.addTestPurchase("member_weekly");
    }

    /** A finger drags over the dots (0..8, row by row) of the pattern view on the screen. */
    static void draw(AppDriver driver, int... dots) {
        View view = driver.activity().findViewById(R.id.pattern_lock_view);
        float x = 0, y = 0;
        for (int i = 0; i <= dots.length; i++) {
            if (i < dots.length) {
                x = (dots[i] % 3 + 0.5f) * view.getWidth() / 3f;
                y = (dots[i] / 3 + 0.5f) * view.getHeight() / 3f;
            }
            touch(view, i == 0 ? MotionEvent.ACTION_DOWN : i < dots.length ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, x, y);
        }
        driver.idle();
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void patternIsCreatedConfirmedAndThenOpensTheTabsWhenDrawnRight() throws Exception {
        premium();
        remoteConfig("{'url_more_app': 'http://127.0.0.1:9/apps.json'}");
        database("{'channels': {'c1': {'id': 1, 'name': 'Twinkle', 'link': ''}}}");
        startApp();
        tap(R.id.btn_play);
        driver.settle(500);
        assertEquals(text(R.string.info_create_pattern), shown(R.id.tv_title_pattern));
        draw(driver, 0, 1, 2);
        assertEquals(text(R.string.info_wrong_pattern), shown(R.id.tv_status));
        assertEquals(text(R.string.info_create_pattern), shown(R.id.tv_title_pattern));
        draw(driver, 0, 1, 2, 5);
        assertEquals(text(R.string.info_confirm_pattern), shown(R.id.tv_title_pattern));
        draw(driver, 0, 1, 2, 4);
        assertEquals(text(R.string.info_wrong_pattern), shown(R.id.tv_status));
        assertEquals(ToyPatternActivity.class, driver.activity().getClass());
        draw(driver, 0, 1, 2, 5);
        assertEquals(text(R.string.info_password_save_done), lastToast());
        driver.settle(500);
        assertEquals(ToyTabMainActivity.class, driver.activity().getClass());

        driver.back();
        driver.settle(500);
        tap(R.id.btn_play);
        driver.settle(500);
        assertEquals(text(R.string.info_draw_pattern), shown(R.id.tv_title_pattern));
        draw(driver, 8, 7, 6, 3);
        assertEquals(text(R.string.info_wrong_pattern), shown(R.id.tv_status));
        draw(driver, 0, 1, 2, 5);
        driver.settle(500);
        assertEquals(ToyTabMainActivity.class, driver.activity().getClass());
    }
}
