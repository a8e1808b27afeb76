package com.lorrabex.offlinenurseryrhymes42.ypylibs.gdpr;

import android.app.Activity;
import android.os.Handler;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.task.IYPYCallback;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.utils.YPYLog;

/**
 * Asks the consent SDK for the user's ad consent and shows its form when one is needed.
 * The consent SDK reads the publisher and privacy-policy settings from the ad account, so init
 * only marks that this app's free user sees ads and must be checked.
 */
public class GDPRManager {

    private static final String TAG = GDPRManager.class.getSimpleName();

    private static GDPRManager instance;

    private boolean isInit;
    private boolean isDestroyed;

    /**
     * One instance per process, made on first call.
     */
    public static GDPRManager getInstance() {
        if (instance == null) {
            instance = new GDPRManager();
        }
        return instance;
    }

    public void init(String publisherId, String privacyUrl, String testDeviceId) {
        isInit = true;
        // Clearing isDestroyed lets a later screen's check run its callback again.
        isDestroyed = false;
    }

    /**
     * Updates the consent info and shows the form when consent is required and a form is
     * available. The callback then runs once, through the handler, also on failure and when init
     * was never called (premium users).
     */
    public void startCheck(Activity activity, Handler handler, IYPYCallback callback) {
        // Each check starts live, so a destroy from an earlier screen does not silence this one.
        isDestroyed = false;
        // An array lets the lambda set the flag. It makes the callback run once even if several
        // paths reach finish.
        boolean[] isDone = {false};
        IYPYCallback finish = () -> {
            if (!isDone[0] && !isDestroyed) {
                isDone[0] = true;
                if (callback != null) {
                    if (handler != null) {
                        // With a handler, the callback runs later on that handler's thread, not
                        // inside the SDK callback.
                        handler.post(callback::onAction);
                    } else {
                        callback.onAction();
                    }
                }
            }
        };
        if (!isInit) {
            // Without init, no consent check is made and the app goes on at once.
            finish.onAction();
            return;
        }
        try {
            ConsentInformation info = UserMessagingPlatform.getConsentInformation(activity);
            info.requestConsentInfoUpdate(activity, new ConsentRequestParameters.Builder().build(), () -> {
                // The form is shown only when consent is REQUIRED and a form is available. Any
                // other status goes on without a form.
                if (info.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED && info.isConsentFormAvailable()) {
                    loadConsentForm(activity, finish);
                } else {
                    finish.onAction();
                }
            }, error -> {
                YPYLog.e(TAG, "=====>consent info failed " + error.getMessage());
                finish.onAction();
            });
        } catch (Exception e) {
            e.printStackTrace();
            // A throw from the consent SDK still ends the check, so the caller is never left
            // waiting.
            finish.onAction();
        }
    }

    /** Loads and shows the consent form when one is available; the callback (may be null) runs after. */
    public void loadConsentForm(Activity activity, IYPYCallback callback) {
        try {
            UserMessagingPlatform.loadConsentForm(activity,
                    form -> form.show(activity, error -> onFormDone(callback)),
                    error -> {
                        YPYLog.e(TAG, "=====>consent form failed " + error.getMessage());
                        onFormDone(callback);
                    });
        } catch (Exception e) {
            e.printStackTrace();
            // A throw while loading the form still runs the callback.
            onFormDone(callback);
        }
    }

    private void onFormDone(IYPYCallback callback) {
        if (callback != null) {
            callback.onAction();
        }
    }

    /** A check still running when its screen is destroyed no longer runs its callback. */
    public void onDestroy() {
        isDestroyed = true;
    }
}
