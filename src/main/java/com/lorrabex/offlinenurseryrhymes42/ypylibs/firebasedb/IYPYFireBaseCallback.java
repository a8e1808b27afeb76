/*
 * Receives either the converted list of results or the database error from a lookup.
 */
package com.lorrabex.offlinenurseryrhymes42.ypylibs.firebasedb;

import com.google.firebase.database.DatabaseError;

import java.util.ArrayList;

public interface IYPYFireBaseCallback<T> {
    void onSuccess(ArrayList<T> objs);
    void onError(DatabaseError err);
}
