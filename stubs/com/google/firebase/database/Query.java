// Stand-in for Firebase Realtime Database's Query (not served by the registry): evaluated for real on
// the JSON tree in the file named by the system property "firebase.database" (taken when the listener
// is added; the file is read and the result delivered on the main looper). Children are ordered by
// key, or by a child's value (nulls, then booleans, numbers, strings, objects; ties by key);
// startAt/endAt/equalTo bound that order and limitToFirst/limitToLast cut it.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each added listener gets one result: the posted task reads the file once, and a later change to
 * the file calls nothing, unlike Firebase, whose value listener is called again on every change
 * until it is removed.
 */
public class Query {
    private static final String KEY_DATABASE_FILE = "firebase.database";

    final List<String> mPath;
    private String mOrderByChild;
    private JsonPrimitive mStart;
    private JsonPrimitive mEnd;
    private int mLimitFirst;
    private int mLimitLast;
    private final Set<ValueEventListener> mListeners = new HashSet<>();

    Query(List<String> path) {
        mPath = path;
    }

    private Query copy() {
        Query query = new Query(mPath);
        query.mOrderByChild = mOrderByChild;
        query.mStart = mStart;
        query.mEnd = mEnd;
        query.mLimitFirst = mLimitFirst;
        query.mLimitLast = mLimitLast;
        return query;
    }

    public Query orderByChild(String path) {
        Query query = copy();
        query.mOrderByChild = path;
        return query;
    }

    /**
     * A bound that is set again just replaces the old one here, whereas Firebase throws
     * IllegalArgumentException when startAt, endAt or equalTo is called a second time on one
     * query.
     */
    public Query startAt(String value) {
        Query query = copy();
        query.mStart = new JsonPrimitive(value);
        return query;
    }

    public Query endAt(String value) {
        Query query = copy();
        query.mEnd = new JsonPrimitive(value);
        return query;
    }

    public Query equalTo(double value) {
        Query query = copy();
        query.mStart = query.mEnd = new JsonPrimitive(value);
        return query;
    }

    /**
     * A limit of 0 or less means no limit here, and both limits can be set and are applied in
     * turn, whereas Firebase throws IllegalArgumentException for a limit that is not positive or
     * for a second limit.
     */
    public Query limitToFirst(int limit) {
        Query query = copy();
        query.mLimitFirst = limit;
        return query;
    }

    public Query limitToLast(int limit) {
        Query query = copy();
        query.mLimitLast = limit;
        return query;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        mListeners.add(listener);
        String file = System.getProperty(KEY_DATABASE_FILE);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!mListeners.contains(listener)) return;
            JsonObject result;
            try {
                result = evaluate(file);
            } catch (Exception e) {
                listener.onCancelled(new DatabaseError(e.getMessage()));
                return;
            }
            listener.onDataChange(new DataSnapshot(result));
        });
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        mListeners.remove(listener);
    }

    private JsonObject evaluate(String file) throws Exception {
        if (file == null || file.isEmpty()) {
            throw new IllegalStateException("No database: the system property " + KEY_DATABASE_FILE + " is not set");
        }
        JsonElement node;
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            node = JsonParser.parseReader(reader);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the database file " + file + ": " + e, e);
        }
        for (String key : mPath) {
            JsonElement next = null;
            for (Map.Entry<String, JsonElement> entry : childrenOf(node)) {
                if (entry.getKey().equals(key)) next = entry.getValue();
            }
            node = next;
        }
        List<Map.Entry<String, JsonElement>> children = childrenOf(node);
        Comparator<Map.Entry<String, JsonElement>> byKey = (a, b) -> compareKeys(a.getKey(), b.getKey());
        if (mOrderByChild != null) {
            children.sort(((Comparator<Map.Entry<String, JsonElement>>) (a, b) -> compareValues(orderValue(a), orderValue(b))).thenComparing(byKey));
        } else {
            children.sort(byKey);
        }
        List<Map.Entry<String, JsonElement>> kept = new ArrayList<>();
        for (Map.Entry<String, JsonElement> entry : children) {
            JsonElement value = mOrderByChild != null ? orderValue(entry) : new JsonPrimitive(entry.getKey());
            if ((mStart == null || compareValues(value, mStart) >= 0) && (mEnd == null || compareValues(value, mEnd) <= 0)) {
                kept.add(entry);
            }
        }
        if (mLimitFirst > 0 && kept.size() > mLimitFirst) kept = kept.subList(0, mLimitFirst);
        if (mLimitLast > 0 && kept.size() > mLimitLast) kept = kept.subList(kept.size() - mLimitLast, kept.size());
        // No data at the path gives an empty object here, so DataSnapshot.getValue maps {} where
        // Firebase would return null.
        JsonObject result = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : kept) {
            result.add(entry.getKey(), entry.getValue());
        }
        return result;
    }

    private JsonElement orderValue(Map.Entry<String, JsonElement> entry) {
        JsonElement value = entry.getValue();
        for (String key : mOrderByChild.split("/")) {
            value = value != null && value.isJsonObject() ? value.getAsJsonObject().get(key) : null;
        }
        return value;
    }

    /** Children of a node in file order: an object's entries, or an array's non-null items keyed by index. */
    static List<Map.Entry<String, JsonElement>> childrenOf(JsonElement node) {
        List<Map.Entry<String, JsonElement>> children = new ArrayList<>();
        if (node != null && node.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : node.getAsJsonObject().entrySet()) {
                if (!entry.getValue().isJsonNull()) children.add(entry);
            }
        } else if (node != null && node.isJsonArray()) {
            for (int i = 0; i < node.getAsJsonArray().size(); i++) {
                JsonElement item = node.getAsJsonArray().get(i);
                if (!item.isJsonNull()) children.add(new AbstractMap.SimpleEntry<>(String.valueOf(i), item));
            }
        }
        return children;
    }

    private static int rank(JsonElement value) {
        if (value == null || value.isJsonNull()) return 0;
        if (!value.isJsonPrimitive()) return 4;
        JsonPrimitive primitive = value.getAsJsonPrimitive();
        return primitive.isBoolean() ? 1 : primitive.isNumber() ? 2 : 3;
    }

    private static int compareValues(JsonElement a, JsonElement b) {
        int rankA = rank(a);
        int rankB = rank(b);
        if (rankA != rankB) return Integer.compare(rankA, rankB);
        switch (rankA) {
            case 1:
                return Boolean.compare(a.getAsBoolean(), b.getAsBoolean());
            case 2:
                return Double.compare(a.getAsDouble(), b.getAsDouble());
            case 3:
                return a.getAsString().compareTo(b.getAsString());
            default:
                return 0;
        }
    }

    /** Keys that are integers come first, in numeric order, then the others as text. */
    private static int compareKeys(String a, String b) {
        Long numberA = asLong(a);
        Long numberB = asLong(b);
        if (numberA != null && numberB != null) return numberA.compareTo(numberB);
        if (numberA != null || numberB != null) return numberA != null ? -1 : 1;
        return a.compareTo(b);
    }

    private static Long asLong(String key) {
        try {
            return Long.parseLong(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
