// Stand-in for Firebase Realtime Database's DatabaseReference (not served by the registry): a path in
// the local JSON tree; as a Query it reads every child of that path. keepSynced is only recorded.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference extends Query {
    private boolean mKeepSynced;

    DatabaseReference(List<String> path) {
        super(path);
    }

    public DatabaseReference child(String pathString) {
        List<String> path = new ArrayList<>(mPath);
        // Does not check for characters Firebase rejects in paths.
        for (String part : pathString.split("/")) {
            if (!part.isEmpty()) path.add(part);
        }
        return new DatabaseReference(path);
    }

    public void keepSynced(boolean keepSynced) {
        mKeepSynced = keepSynced;
    }
}
