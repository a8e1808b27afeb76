/*
 * Robolectric tests that drive the app through its screens and check which of them set up ads. A
 * free user reaches the main menu with an ads object, reaches the tabs with exactly one AdView
 * banner, and still gets to the video player after tapping a row. A premium user, whose purchase
 * is registered before the start, gets no ads object and an empty banner container. The settings
 * popup shows the share entry but not the ad-consent entry. Ad state is read by reflection on the
 * base activity's private field.
 */
package com.lorrabex.offlinenurseryrhymes42;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.AdView;
import com.lorrabex.offlinenurseryrhymes42.setting.ToySettingManager;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.activity.YPYFragmentActivity;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Ads and consent at start, on the tab screen, in the player and in the settings popup: the stand-ins never stop a job. */
public class AdsConsentTest extends AppTestBase {

    @Test
    public void freeUserGoesThroughConsentAndBothInterstitialStepsToThePlayer() throws Exception {
        // The single channel's link is the path of the file made by mp4(...); its name, Twinkle,
        // is the row tapped later.
        database("{'channels': {'c1': {'id': 1, 'name': 'Twinkle', 'img': '', 'du': '0:05', 'link': '"
                + mp4("a.mp4", 5000).getPath() + "', 'pll': 7}}}");
        remoteConfig("{'rate_splash_ads': 0, 'rate_view_video_ads': 1}");
        Activity menu = startApp();
        assertEquals(ToyMainMenuActivity.class, menu.getClass());   // after the consent check
        assertNotNull(ads(menu));

        Activity tabs = openTabs();             // interstitial on every Play: no fill, goes on
        assertNotNull(ads(tabs));
        ViewGroup layoutAds = tabs.findViewById(R.id.layout_ads);
        // Exactly one child is expected: the banner is added once and nothing else goes into this
        // container.
        assertEquals(1, layoutAds.getChildCount());
        assertTrue(layoutAds.getChildAt(0) instanceof AdView);

        tapRow(tabs.getWindow().getDecorView(), "Twinkle"); // interstitial every tap: none ready, goes on
        // The extra settling time lets the tap's ad step and the screen change run before the
        // class is checked.
        driver.settle(500);
        assertEquals(ToyVideoActivity.class, driver.activity().getClass());
    }

    @Test
    public void settingsPopupHidesAdConsentWhenNoFormIsAvailable() {
        startApp();
        tap(R.id.btn_setting);
        answerParentCheck(true);
        List<View> windows = windows();
        // The newest window is taken as the popup, since it was opened last.
        View popup = windows.get(windows.size() - 1);
        assertEquals(1, withText(popup, text(R.string.title_menu_share)));
        assertEquals(0, withText(popup, text(R.string.title_setting_ads)));
    }

    @Test
    public void premiumUserScreensCreateNoAdsAndNoBanner() throws Exception {
        // Uses the first product id from the resources, so the test follows whatever plans the app
        // lists.
        String plan = driver.app.getResources().getStringArray(R.array.array_product_ids)[0];
        BillingClient.addTestProduct(plan, "$1.99");
        BillingClient.addTestPurchase(plan);
        remoteConfig("{'rate_splash_ads': 0}");
        ToySettingManager.setLockFunction(driver.app, false);   // else Play goes to the pattern lock
        Activity menu = startApp();
        assertEquals(ToyMainMenuActivity.class, menu.getClass());
        assertNull(ads(menu));

        Activity tabs = openTabs();
        assertNull(ads(tabs));
        assertEquals(0, ((ViewGroup) tabs.findViewById(R.id.layout_ads)).getChildCount());
    }

    /** The screen's ads object (null: no ads). */
    private static Object ads(Activity activity) throws Exception {
        // Looked up on YPYFragmentActivity, the class that declares the field; getDeclaredField on
        // the subclass would not find it.
        Field field = YPYFragmentActivity.class.getDeclaredField("mAdvertisement");
        field.setAccessible(true);
        return field.get(activity);
    }

    /** How many views under root show the text. */
    private static int withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches without regard to case and by containment, so a longer
        // label that holds the text also counts.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.size();
    }
}
