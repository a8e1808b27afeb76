package com.lorrabex.offlinenurseryrhymes42.dataMng;

import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.lorrabex.offlinenurseryrhymes42.model.ConfigureModel;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.task.IYPYCallback;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.utils.YPYLog;

public class ToyJsonParsingUtils {
    private static final String TAG = ToyJsonParsingUtils.class.getSimpleName();

    /**
     * Returns null for null, empty or malformed JSON.
     */
    public static ConfigureModel parsingConfigureModel(String json) {
        // Covers both null and "".
        if (TextUtils.isEmpty(json)) return null;
        try {
            // Malformed JSON throws a JsonSyntaxException, which is caught below.
            return new Gson().fromJson(json, ConfigureModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Signs in anonymously when no user is signed in; onOk once a user is signed in, onFail when
     * the sign-in fails (on the main thread).
     */
    public static void checkAuthenticate(Context mContext, IYPYCallback onOk, IYPYCallback onFail) {
        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        if (mAuth.getCurrentUser() != null) {
            // An existing user calls onOk at once, on the calling thread.
            if (onOk != null) onOk.onAction();
            return;
        }
        // Firebase runs this completion listener on the main thread.
        mAuth.signInAnonymously().addOnCompleteListener(task -> {
            YPYLog.e(TAG, "=====>signInAnonymously success=" + task.isSuccessful());
            // Either callback may be null; that outcome is then ignored.
            IYPYCallback callback = task.isSuccessful() ? onOk : onFail;
            if (callback != null) callback.onAction();
        });
    }
}
