// Stand-in for Firebase Realtime Database's FirebaseDatabase (not served by the registry): a small
// working replacement that serves the JSON tree in the file named by the system property
// "firebase.database", whatever the URL asked for. Persistence is only recorded.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static final Map<String, FirebaseDatabase> INSTANCES = new HashMap<>();
    private boolean mPersistenceEnabled;

    public static FirebaseDatabase getInstance() {
        return getInstance("");
    }

    public static synchronized FirebaseDatabase getInstance(String url) {
        FirebaseDatabase database = INSTANCES.get(url);
        if (database == null) {
            database = new FirebaseDatabase();
            INSTANCES.put(url, database);
        }
        return database;
    }

    public void setPersistenceEnabled(boolean enabled) {
        // Only recorded; Firebase throws if this is called after the database is used.
        mPersistenceEnabled = enabled;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(new ArrayList<>());
    }
}
