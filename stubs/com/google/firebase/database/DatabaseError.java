// Stand-in for Firebase Realtime Database's DatabaseError (not served by the registry): says why a
// query of the local JSON tree could not be answered.
package com.google.firebase.database;

public class DatabaseError {
    private final String mMessage;

    DatabaseError(String message) {
        mMessage = message;
    }

    public static DatabaseError fromException(Throwable e) {
        return new DatabaseError(e.getMessage());
    }

    public String getMessage() {
        return mMessage;
    }
}
