package com.lorrabex.offlinenurseryrhymes42;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The screen framework (dialogs, Back, toolbar, fragments, header lists) as the app's screens use it. */
public class ScreenFrameworkTest extends AppTestBase {

    @Test
    public void parentCheckStaysOpenOnWrongOrEmptyAnswerAndRunsTheActionOnTheRightOne() {
        startApp();
        tap(R.id.btn_setting);
        MaterialDialog check = dialog();
        answerParentCheck(false);
        assertTrue(check.isShowing());
        assertEquals(text(R.string.info_wrong_answer), lastToast());
        ShadowToast.reset();
        ((TextView) check.findViewById(R.id.ed_result)).setText("");
        press(DialogAction.POSITIVE);
        assertTrue(check.isShowing());
        assertEquals(text(R.string.info_wrong_answer), lastToast());
        assertNull(find(windows(), text(R.string.title_menu_share)));

        answerParentCheck(true);
        assertFalse(check.isShowing());
        assertNotNull("the settings popup", find(windows(), text(R.string.title_menu_share)));
    }

    @Test
    public void backClosesAnOpenPlaylistThenOpensTheMenuWhereBackTwiceExits() throws Exception {
        database("{'channels': {'c1': {'id': 1, 'name': 'Twinkle', 'img': '', 'du': '2:10', 'link': '/a.mp4', 'pll': 7},"
                + " 'c2': {'id': 2, 'name': 'Bingo', 'img': '', 'du': '1:10', 'link': '/b.mp4', 'pll': 8}},"
                + " 'playlists': {'p7': {'id': 7, 'name': 'Animals', 'img': ''}, 'p8': {'id': 8, 'name': 'Farm', 'img': ''}}}");
        Activity tabs = openTabs();
        Toolbar toolbar = tabs.findViewById(R.id.my_toolbar);
        assertEquals(text(R.string.title_home_screen), toolbar.getTitle().toString());
        tap(((TabLayout) tabs.findViewById(R.id.tab_layout)).getTabAt(1).view);
        driver.settle(1000);
        tapRow(tabs.getWindow().getDecorView(), "Animals");
        driver.settle(1000);
        assertEquals("Animals", toolbar.getTitle().toString());
        List<String> shown = AppDriver.texts(tabs);
        assertTrue(shown.toString(), shown.contains("Twinkle") && !shown.contains("Bingo") && !shown.contains("Farm"));

        driver.back();
        driver.settle(500);
        assertEquals(text(R.string.title_home_screen), toolbar.getTitle().toString());
        assertTrue(AppDriver.texts(tabs).containsAll(List.of("Animals", "Farm")));
        assertEquals(View.GONE, tabs.findViewById(R.id.container).getVisibility());
        assertFalse(tabs.isFinishing());

        driver.back();
        assertTrue(tabs.isFinishing());
        driver.settle(1000);
        Activity menu = driver.activity();
        assertEquals(ToyMainMenuActivity.class, menu.getClass());
        driver.back();
        assertEquals(text(R.string.info_press_back_again_to_exit), lastToast());
        assertFalse(menu.isFinishing());
        driver.back();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void premiumScreenShowsItsHeaderFirstThenEachPlanOnItsOwnRow() {
        Activity premium = openPremium();
        RecyclerView list = premium.findViewById(R.id.recycler_view_purchase);
        // A tall layout binds every row at once (the screen shows only part of the list).
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        Resources res = premium.getResources();
        String[] names = res.getStringArray(R.array.array_members);
        String[] prices = res.getStringArray(R.array.array_prices);
        String[] durations = res.getStringArray(R.array.array_date_times);
        assertEquals(names.length + 1, list.getAdapter().getItemCount());
        assertNotNull(find(list.getChildAt(0), text(R.string.title_premium_features)));
        for (int i = 0; i < names.length; i++) {
            View row = list.getChildAt(i + 1);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.tv_member)).getText().toString());
            assertEquals(prices[i] + "\nper " + durations[i], ((TextView) row.findViewById(R.id.tv_buy)).getText().toString());
        }
    }

    private static View find(List<View> roots, String label) {
        for (View root : roots) {
            View found = find(root, label);
            if (found != null) return found;
        }
        return null;
    }
}
