package com.lorrabex.offlinenurseryrhymes42;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

/** The launcher activity, driven as the start drives it, reaches the main menu. */
public class StartTest extends AppTestBase {
    @Test
    public void launcherReachesMainMenuWithItsButtons() {
        Activity menu = startApp();
        assertEquals(ToyMainMenuActivity.class, menu.getClass());
        assertTrue(AppDriver.texts(menu).containsAll(java.util.Arrays.asList(
                text(R.string.title_play), text(R.string.title_remove_ads))));
    }
}
