// Stand-in for Firebase Auth's FirebaseAuth (not served by the registry): a plain sign-in stand-in.
// Anonymous sign-in always succeeds with a local anonymous user, who stays signed in.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseAuth {
    private static FirebaseAuth sInstance;
    private FirebaseUser mCurrentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseAuth();
        }
        return sInstance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return mCurrentUser;
    }

    public synchronized Task<AuthResult> signInAnonymously() {
        // Always a new uid; Firebase reuses an existing anonymous user.
        FirebaseUser user = new FirebaseUser(UUID.randomUUID().toString());
        mCurrentUser = user;
        return Tasks.forResult(() -> user);
    }
}
