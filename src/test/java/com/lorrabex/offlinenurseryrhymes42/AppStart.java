package com.lorrabex.offlinenurseryrhymes42;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start (not part of the test run; see README): launches the app in Robolectric as a user
 * would, prints each screen it reaches with its texts, and writes target/last-screen.png.
 * Settings: -Dfirebase.database=FILE, -Dfirebase.remoteconfig=FILE.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        AppDriver driver = new AppDriver();
        // Verbose has the driver print the screens it passes through, not only the last one
        // printed below.
        driver.verbose = true;
        driver.launch();
        Activity last = driver.activity();
        AppDriver.print(last);
        // The path is relative, so the picture lands under the directory the run starts in.
        File png = new File("target/last-screen.png");
        AppDriver.screenshot(last, png);
        System.out.println("Last screen drawn to " + png.getAbsolutePath());
    }
}
