/*
 * Reads the children under a Firebase Realtime Database path once and converts each child to the
 * caller's model class. Each public overload forwards to one of two private workers with a limit
 * of 0. Both workers build either a plain reference or a filtered query, then pass it to
 * getListModelWithQuery. That method attaches a listener, detaches it on the first event, and
 * reports either the whole list or an error through IYPYFireBaseCallback. An empty path, or an
 * exception while the query is being built, produces no callback at all.
 */
package com.lorrabex.offlinenurseryrhymes42.ypylibs.firebasedb;

import android.text.TextUtils;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.utils.YPYLog;

import java.util.ArrayList;

public class YPYFireBaseDatabase {
    public static final String TAG = "YPYFireBaseDatabase";

    /**
     * Firebase accepts this only before the default instance is first used, and a later call
     * throws an exception that is just printed. It applies to the default instance, whereas the
     * lookups below use getInstance(firebaseUrl).
     */
    public static void enableCache(boolean enable) {
        try {
            FirebaseDatabase.getInstance().setPersistenceEnabled(enable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T> void findListModels(String firebaseUrl, String path, Class<T> mClass, IYPYFireBaseCallback<T> mCallback) {
        // A null value cannot be a long, so this resolves to the String worker. Because
        // orderByChild is null, that worker reads every child of the path.
        findListModels(firebaseUrl, path, null, null, false, mClass, 0, mCallback);
    }

    public static <T> void findListModels(String firebaseUrl, String path,
                                          String orderByChild, String value,
                                          Class<T> mClass, IYPYFireBaseCallback<T> mCallback) {
        findListModels(firebaseUrl, path, orderByChild, value, false, mClass, 0, mCallback);
    }

    public static <T> void findListModels(String firebaseUrl, String path,
                                          String orderByChild, String value, boolean isLatest,
                                          Class<T> mClass, IYPYFireBaseCallback<T> mCallback) {
        findListModels(firebaseUrl, path, orderByChild, value, isLatest, mClass, 0, mCallback);
    }

    /**
     * String variant: filters by prefix on orderByChild. With an empty value it only orders the
     * children and does not filter them.
     */
    private static <T> void findListModels(String firebaseUrl, String path,
                                           String orderByChild, String value, boolean isLatest,
                                           Class<T> mClass, int limit,
                                           IYPYFireBaseCallback<T> mCallback) {
        try {
            if (!TextUtils.isEmpty(path)) {
                DatabaseReference mDatabase = FirebaseDatabase.getInstance(firebaseUrl).getReference().child(path);
                // Keeps this path mirrored locally even while no listener is attached.
                mDatabase.keepSynced(true);

                if (!TextUtils.isEmpty(orderByChild)) {
                    Query mQuery = mDatabase.orderByChild(orderByChild);
                    if (!TextUtils.isEmpty(value)) {
                        // The appended high character closes the range so that every value
                        // beginning with value falls inside it. For example, "ab" matches "ab" and
                        // "abc" but not "ac".
                        mQuery = mQuery.startAt(value).endAt(value + "\uf8ff");
                        if (limit > 0) {
                            if(isLatest) mQuery.limitToLast(limit);
                            else mQuery.limitToFirst(limit);
                        }
                    }
                    // Also reached when value is empty, so all children come back sorted by
                    // orderByChild.
                    getListModelWithQuery(mQuery, mClass, mCallback);
                } else {
                    getListModelWithQuery(mDatabase, mClass, mCallback);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T> void findListModels(String firebaseUrl, String path,
                                          String orderByChild, long value,
                                          Class<T> mClass, IYPYFireBaseCallback<T> mCallback) {
        findListModels(firebaseUrl, path, orderByChild, value, false, mClass, 0, mCallback);
    }

    public static <T> void findListModels(String firebaseUrl, String path,
                                          String orderByChild, long value, boolean isLatest,
                                          Class<T> mClass, IYPYFireBaseCallback<T> mCallback) {
        findListModels(firebaseUrl, path, orderByChild, value, isLatest, mClass, 0, mCallback);
    }

    /**
     * Long variant: keeps only the children whose orderByChild field equals value exactly. For
     * example, value 5 keeps children whose field is 5. When orderByChild is empty, value is
     * ignored.
     */
    private static <T> void findListModels(String firebaseUrl, String path,
                                           String orderByChild, long value, boolean isLatest,
                                           Class<T> mClass, int limit,
                                           IYPYFireBaseCallback<T> mCallback) {
        try {
            if (!TextUtils.isEmpty(path)) {
                DatabaseReference mDatabase = FirebaseDatabase.getInstance(firebaseUrl).getReference().child(path);
                mDatabase.keepSynced(true);

                if (!TextUtils.isEmpty(orderByChild)) {
                    Query mQuery = mDatabase.orderByChild(orderByChild).equalTo(value);
                    if (limit > 0) {
                        if(isLatest) mQuery.limitToLast(limit);
                        else mQuery.limitToFirst(limit);
                    }
                    getListModelWithQuery(mQuery, mClass, mCallback);
                } else {
                    getListModelWithQuery(mDatabase, mClass, mCallback);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns a persistent value listener into a single read: the first data or cancel event removes
     * the listener, so each call reports at most once. A null query does nothing.
     */
    private static <T> void getListModelWithQuery(Query mQuery,
                                                  final Class<T> mClass,
                                                  final IYPYFireBaseCallback<T> mCallback) {
        if (mQuery != null) {
            try {
                mQuery.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // Removed first, so a failed conversion does not leave later updates
                        // calling back again.
                        mQuery.removeEventListener(this);
                        ArrayList<T> output = new ArrayList<>();
                        try {
                            // Children arrive in the query's order, and each one is converted to
                            // the model class by Firebase's class mapping.
                            for (DataSnapshot dataGroupSnapshot : dataSnapshot.getChildren()) {
                                T result = dataGroupSnapshot.getValue(mClass);
                                output.add(result);
                            }

                            YPYLog.e(TAG, "======> getListModelWithQuery datas=" + output.size());

                        } catch (Exception e) {
                            e.printStackTrace();
                            // A failed conversion is reported as an error, not as a shorter list.
                            if (mCallback != null)
                                mCallback.onError(DatabaseError.fromException(e));
                            return;
                        }
                        // A path or query with no matching children still reports success, with an
                        // empty list.
                        if (mCallback != null)
                            mCallback.onSuccess(output);
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // Detached here too, so a cancelled query cannot call back a second time.
                        mQuery.removeEventListener(this);
                        if (mCallback != null)
                            mCallback.onError(databaseError);
                        YPYLog.e(TAG, "======> getListModelWithQuery error=" + databaseError.getMessage());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
