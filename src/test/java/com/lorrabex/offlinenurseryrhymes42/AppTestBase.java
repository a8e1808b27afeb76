package com.lorrabex.offlinenurseryrhymes42;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.billingclient.api.BillingClient;
import com.google.android.gms.cast.framework.CastContext;
import com.lorrabex.offlinenurseryrhymes42.dataMng.ToyTotalDataManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shared set-up of the app tests: a fresh app state per test (static singletons outlive an app
 * start inside one JVM), the two settings pointed at files the test writes, and a user's actions.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    protected AppDriver driver;

    @Before
    public void resetApp() {
        // Both settings are cleared first so a file set by an earlier test is not read. Tests set
        // their own after this method runs.
        System.clearProperty("firebase.database");
        System.clearProperty("firebase.remoteconfig");
        // The data manager singleton outlives the app start within the JVM. Ending it makes the
        // next getInstance begin again, without lists or favourites from an earlier test.
        ToyTotalDataManager.getInstance(RuntimeEnvironment.getApplication()).onDestroy();
        // Products and purchases added by earlier tests through addTestProduct or addTestPurchase
        // are cleared.
        BillingClient.resetTestStore();
        // A session left connected would send the next test's taps to the receiver queue instead
        // of the player.
        CastContext.getSharedInstance(RuntimeEnvironment.getApplication()).getSessionManager().endCurrentSession(true);
        driver = new AppDriver();
        driver.idle();
    }

    /**
     * Each call makes a new file in the temporary folder, which goes with the folder after the
     * test.
     */
    protected File file(String text) throws Exception {
        File file = tmp.newFile();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** Points the database stand-in at this JSON tree (single quotes stand for double ones). */
    protected void database(String json) throws Exception {
        // Every single quote becomes a double one, so a value here cannot hold an apostrophe.
        System.setProperty("firebase.database", file(json.replace('\'', '"')).getPath());
    }

    /** Remote-config values the config server would send (single quotes stand for double ones). */
    protected void remoteConfig(String json) throws Exception {
        System.setProperty("firebase.remoteconfig", file(json.replace('\'', '"')).getPath());
    }

    /** A small MP4 file: an ftyp box and a moov box whose mvhd gives the duration. */
    protected File mp4(String name, int durationMillis) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // ftyp box: its size of 16 covers the size, the type, the "isom" brand and the zero minor
        // version below.
        out.writeInt(16);
        out.writeBytes("ftypisom");
        out.writeInt(0);
        // The moov size is its own 8-byte header plus the 108-byte mvhd. The sizes must match the
        // bytes written.
        out.writeInt(8 + 108);
        out.writeBytes("moov");
        // mvhd: 8 header + 4 version/flags + 4 creation + 4 modification + 4 timescale + 4
        // duration + 80 = 108. Version 0 keeps the fields 32-bit.
        out.writeInt(108);
        out.writeBytes("mvhd");
        out.writeInt(0);
        out.writeInt(0);
        out.writeInt(0);
        // A timescale of 1000 makes the duration count milliseconds, so 130000 reads as 130 s, or
        // 2:10.
        out.writeInt(1000);
        out.writeInt(durationMillis);
        out.write(new byte[80]);
        File file = tmp.newFile(name);
        Files.write(file.toPath(), bytes.toByteArray());
        return file;
    }

    /** Starts the app from its launcher and lets it run until it stops handing on. */
    protected Activity startApp() {
        return driver.launch();
    }

    /** From the launcher (or the menu, if it shows): Play, through an interstitial if due, to the tab screen. */
    protected ToyTabMainActivity openTabs() {
        // The app is started again only when the menu is not current, so a test already on the
        // menu keeps its state.
        if (!(driver.activity() instanceof ToyMainMenuActivity)) startApp();
        tap(R.id.btn_play);
        // Play may pass through an interstitial first, so the screen is checked only after the
        // wait.
        driver.settle(3000);
        assertEquals(ToyTabMainActivity.class, driver.activity().getClass());
        return (ToyTabMainActivity) driver.activity();
    }

    /** From the launcher: remove ads, the parent check, then the premium screen as it loads. */
    protected Activity openPremium() {
        startApp();
        tap(R.id.btn_remove_ads);
        // The premium screen sits behind the parent check, so it must be answered right.
        answerParentCheck(true);
        driver.settle(4000);
        assertEquals(ToyUpgradePremiumActivity.class, driver.activity().getClass());
        return driver.activity();
    }

    /** A user's tap, then the app runs until it settles. */
    protected void tap(View view) {
        // performClick runs the listener directly; the idle call then lets the work it queued run.
        view.performClick();
        driver.idle();
    }

    protected void tap(int viewId) {
        tap(driver.activity().findViewById(viewId));
    }

    /** Taps the row (the clickable ancestor) that shows the text. */
    protected void tapRow(View root, String text) {
        View view = find(root, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        tap(view);
    }

    /** A shown TextView under root with exactly this text, or null. */
    protected static View find(View view, String text) {
        // Hidden subtrees are skipped, so text on a gone or invisible view never matches.
        if (view.getVisibility() != View.VISIBLE) return null;
        // The match is exact, with no trimming or case folding; contentEquals also accepts styled
        // text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        // The search is depth-first, and the first match in child order wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The list item (a RecyclerView's child) that shows the text. */
    protected static View row(View root, String text) {
        View view = find(root, text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** The current screen's fragment of this type. */
    protected Fragment fragment(Class<?> type) {
        for (Fragment f : ((FragmentActivity) driver.activity()).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        return null;
    }

    /** The rows (their layout_root) that the fragment's list shows, top down. */
    protected static List<View> rows(Fragment fragment) {
        List<View> rows = new ArrayList<>();
        // getChildCount counts only the item views laid out now, not every adapter item.
        ViewGroup list = fragment.getView().findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i).findViewById(R.id.layout_root);
            // Children without layout_root, such as a header, are left out.
            if (row != null) rows.add(row);
        }
        return rows;
    }

    protected static String name(View row) {
        return ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
    }

    /** The text of the current screen's TextView with this id. */
    protected String shown(int viewId) {
        return ((TextView) driver.activity().findViewById(viewId)).getText().toString();
    }

    /** The root views of every window shown (activity, dialogs, popups). */
    protected List<View> windows() {
        return ((ShadowWindowManagerImpl) Shadow.extract(driver.activity().getWindowManager())).getViews();
    }

    /** The next activity the app started that the driver has not opened (or null). */
    protected Intent started() {
        // Each call removes the intent it returns. Calling it once clears what launch started, so
        // the next call gives the next intent.
        return shadowOf(driver.app).getNextStartedActivity();
    }

    protected MaterialDialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may be dismissed or of another kind; null is returned then.
        return dialog instanceof MaterialDialog && dialog.isShowing() ? (MaterialDialog) dialog : null;
    }

    protected void press(DialogAction action) {
        tap(dialog().getActionButton(action));
    }

    /** Answers the parent check as a parent would (true) or with a wrong answer (false). */
    protected void answerParentCheck(boolean right) {
        MaterialDialog dialog = dialog();
        String operation = ((TextView) dialog.findViewById(R.id.tv_operation)).getText().toString();
        // The operation reads "a x b" or "a x b + c". For example, "3 x 4 + 5" gives 17.
        Matcher m = Pattern.compile("(\\d+) x (\\d+)(?: \\+ (\\d+))?").matcher(operation);
        // The result of find is not checked. With no match, group() throws.
        m.find();
        int answer = Integer.parseInt(m.group(1)) * Integer.parseInt(m.group(2))
                + (m.group(3) != null ? Integer.parseInt(m.group(3)) : 0);
        ((TextView) dialog.findViewById(R.id.ed_result)).setText(String.valueOf(right ? answer : answer + 1));
        press(DialogAction.POSITIVE);
    }

    protected String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected String text(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }
}
