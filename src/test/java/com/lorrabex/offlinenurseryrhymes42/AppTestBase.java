package com.lorrabex.offlinenurseryrhymes42;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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
        System.clearProperty("firebase.database");
        System.clearProperty("firebase.remoteconfig");
        ToyTotalDataManager.getInstance(RuntimeEnvironment.getApplication()).onDestroy();
        BillingClient.resetTestStore();
        CastContext.getSharedInstance(RuntimeEnvironment.getApplication()).getSessionManager().endCurrentSession(true);
        driver = new AppDriver();
        driver.idle();
    }

    protected File file(String name, String text) throws Exception {
        File file = tmp.newFile(name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** Points the database stand-in at this JSON tree (single quotes stand for double ones). */
    protected void database(String json) throws Exception {
        System.setProperty("firebase.database", file("db.json", json.replace('\'', '"')).getPath());
    }

    /** Remote-config values the config server would send (single quotes stand for double ones). */
    protected void remoteConfig(String json) throws Exception {
        System.setProperty("firebase.remoteconfig", file("rc.json", json.replace('\'', '"')).getPath());
    }

    /** A small MP4 file: an ftyp box and a moov box whose mvhd gives the duration. */
    protected File mp4(String name, int durationMillis) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(16);
        out.writeBytes("ftypisom");
        out.writeInt(0);
        out.writeInt(8 + 108);
        out.writeBytes("moov");
        out.writeInt(108);
        out.writeBytes("mvhd");
        out.writeInt(0);
        out.writeInt(0);
        out.writeInt(0);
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

    /** A user's tap, then the app runs until it settles. */
    protected void tap(View view) {
        view.performClick();
        driver.idle();
    }

    protected void tap(int viewId) {
        tap(driver.activity().findViewById(viewId));
    }

    protected MaterialDialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof MaterialDialog && dialog.isShowing() ? (MaterialDialog) dialog : null;
    }

    protected void press(DialogAction action) {
        tap(dialog().getActionButton(action));
    }

    /** Answers the parent check as a parent would (true) or with a wrong answer (false). */
    protected void answerParentCheck(boolean right) {
        MaterialDialog dialog = dialog();
        String operation = ((TextView) dialog.findViewById(R.id.tv_operation)).getText().toString();
        Matcher m = Pattern.compile("(\\d+) x (\\d+)(?: \\+ (\\d+))?").matcher(operation);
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
