// Stand-in for Firebase Auth's FirebaseUser (not served by the registry): the local anonymous user.
package com.google.firebase.auth;

public class FirebaseUser {
    private final String mUid;

    FirebaseUser(String uid) {
        mUid = uid;
    }

    public String getUid() {
        return mUid;
    }
}
