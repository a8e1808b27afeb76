// Stand-in for Firebase Realtime Database's ValueEventListener (not served by the registry): receives
// a query's result or its error, on the main thread.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
