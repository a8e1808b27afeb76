package com.lorrabex.offlinenurseryrhymes42;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrabex.offlinenurseryrhymes42.ypylibs.executor.YPYExecutorSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Does the host's part for the app in Robolectric, as a launcher would: starts the launcher
 * activity from the manifest, runs the main looper and waits for the background executor, and
 * starts each activity the app hands on to; when the one on top finishes and starts nothing, it
 * brings back the one below, as the back stack does. Used by the start (AppStart) and the tests.
 */
public class AppDriver {
    /**
     * The test's application; its shadow records every activity intent the app starts.
     */
    public final Application app = RuntimeEnvironment.getApplication();
    public ActivityController<? extends Activity> current;
    /** The stopped activities under the current one, the nearest first. */
    private final Deque<ActivityController<? extends Activity>> below = new ArrayDeque<>();
    /** Implicit intents the app started (browser, mail, share, store), in order. */
    public final List<Intent> external = new ArrayList<>();
    /**
     * When set, prints each screen's texts as it is left and each intent going outside the app.
     */
    public boolean verbose;

    /** Builds the MAIN/LAUNCHER activity that the manifest declares and settles it. */
    public Activity launch() {
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        below.clear(); // a fresh start does not bring back what was open before
        settle(0);
        return activity();
    }

    /** Creates and shows the activity the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public Activity open(Intent intent) {
        try {
            // Only intents with a component come here; settle sends the others to external.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (current != null) {
                Activity old = current.get();
                if (verbose) print(old);
                // A screen that finished while starting the next one is destroyed, not kept for
                // Back.
                if (old.isFinishing()) {
                    current.pause().stop().destroy();
                } else {
                    current.pause().stop();
                    // Kept stopped, nearest first, to come back when the one on top finishes.
                    below.push(current);
                }
            }
            // setup() runs create, start, post-create, resume and makes the window visible.
            current = Robolectric.buildActivity(cls, intent).setup();
            return current.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity activity() {
        return current == null ? null : current.get();
    }

    /** Runs posted work and background work until nothing is left to do now. */
    public void idle() {
        ThreadPoolExecutor executor = YPYExecutorSupplier.getInstance().forBackgroundTasks();
        // At most 500 rounds, at least 5 s of wall time, so a task that never ends cannot hang the
        // test; the method then returns without failing.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (executor.getActiveCount() == 0 && executor.getQueue().isEmpty()) {
                // Checked a second time after a short sleep, since a background task may have just
                // posted back to the main looper when the executor looked empty.
                sleep(5);
                shadowOf(Looper.getMainLooper()).idle();
                if (executor.getActiveCount() == 0 && executor.getQueue().isEmpty()
                        && shadowOf(Looper.getMainLooper()).isIdle()) {
                    return;
                }
            }
            sleep(10);
        }
    }

    /**
     * Lets virtual time pass in small steps, running work as it comes due and opening each
     * activity the app starts (or the one below, when the current one finishes and starts none).
     * With millis 0, it goes on until 12 s pass with no new screen.
     */
    public void settle(long millis) {
        long quiet = 0, passed = 0;
        // With millis > 0, virtual time passes in 50 ms steps rounded up: 120 runs 150 ms. With 0,
        // it stops after 12000 quiet ms, 240 steps with no new screen.
        while (millis > 0 ? passed < millis : quiet < 12000) {
            idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                // Intents into this package become screens; implicit ones or another app's are
                // only recorded.
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                    open(next);
                    quiet = 0;
                    // No time passes, so a chain of screens opens at the same virtual moment.
                    continue;
                }
                external.add(next);
                if (verbose) System.out.println("  -> opens outside the app: " + next);
                // No time passes here either; the loop reads the next started intent.
                continue;
            }
            // With nothing below, a finishing activity stays current.
            if (current != null && current.get().isFinishing() && !below.isEmpty()) {
                current.pause().stop().destroy();
                current = below.pop();
                // restart and resume, as the system does when Back returns to a screen.
                current.restart().resume();
                quiet = 0;
                continue;
            }
            // Moves the main looper's virtual clock 50 ms on, running delayed posts that fall due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            passed += 50;
            quiet += 50;
        }
        // Runs what became due in the last step.
        idle();
    }

    /** The host's Back key, down then up, on the current screen. */
    public void back() {
        // Both halves are sent, as Back is acted on at the key-up that follows its key-down.
        activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Only idle: a screen that finishes on Back is replaced at the next settle.
        idle();
    }

    /** The texts a user sees on the screen, and on the dialog on top of it if one is showing. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        // Only the latest dialog is read; older dialogs still showing are not.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            collect(dialog.getWindow().getDecorView(), out);
        }
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not visible hides its whole subtree, so children are not read.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    public static void print(Activity activity) {
        System.out.println("Screen " + activity.getClass().getSimpleName() + ": " + texts(activity));
    }

    /** Draws the activity's window into a PNG (needs @GraphicsMode(NATIVE)). */
    public static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Measured and laid out by hand at 480 x 800 px, so the picture has that size whatever the
        // configured screen is.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The mkdirs result is not checked; FileOutputStream then throws if the folder still does
        // not exist.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller can still see it.
            Thread.currentThread().interrupt();
        }
    }
}
