// Stand-in for Firebase Realtime Database's DataSnapshot (not served by the registry): a node of the
// local JSON tree; getValue maps it to a class with gson (so @SerializedName keys apply).
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private static final Gson GSON = new Gson();
    private final JsonElement mValue;

    DataSnapshot(JsonElement value) {
        mValue = value;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        for (Map.Entry<String, JsonElement> entry : Query.childrenOf(mValue)) {
            children.add(new DataSnapshot(entry.getValue()));
        }
        return children;
    }

    public <T> T getValue(Class<T> valueType) {
        // Maps with Gson; Firebase's own mapper ignores @SerializedName.
        return mValue == null || mValue.isJsonNull() ? null : GSON.fromJson(mValue, valueType);
    }
}
