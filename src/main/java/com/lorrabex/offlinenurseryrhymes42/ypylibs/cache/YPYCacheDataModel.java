package com.lorrabex.offlinenurseryrhymes42.ypylibs.cache;

import com.google.gson.Gson;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.utils.YPYLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * Lists of models kept per type, each saved as JSON in the listener's folder with the type given
 * to addSaveMode. getListCacheData gives the live list that adds and removes change. Removal
 * matches by equals (models compare by id), since the cache holds clones of the shown objects.
 */
public class YPYCacheDataModel {

    private static final String TAG = YPYCacheDataModel.class.getSimpleName();

    private final IYPYCacheListener mListener;
    private final Gson mGson = new Gson();
    private final HashMap<Integer, Type> mSaveModes = new HashMap<>();
    private final HashMap<Integer, ArrayList<Object>> mListCaches = new HashMap<>();

    public YPYCacheDataModel(IYPYCacheListener mListener) {
        this.mListener = mListener;
    }

    /**
     * The Type is used both to read and to write the type's file. A second call for the same type
     * replaces it.
     */
    public synchronized void addSaveMode(int type, Type mType) {
        mSaveModes.put(type, mType);
    }

    /**
     * The live list of the type, or null before it is read.
     */
    public synchronized ArrayList<?> getListCacheData(int type) {
        return mListCaches.get(type);
    }

    public synchronized void readAllCache() {
        for (Integer type : mSaveModes.keySet()) {
            readCacheData(type);
        }
    }

    /**
     * Reads the type's file; a missing or unreadable file gives an empty list. A list already
     * handed out is refilled in place, so holders keep seeing the live one.
     */
    public synchronized void readCacheData(int type) {
        Type mType = mSaveModes.get(type);
        if (mType == null) {
            return;
        }
        ArrayList<Object> list = null;
        File file = getFile(type);
        if (file != null && file.isFile()) {
            try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                // An empty file gives null from Gson, which ends up as an empty list below.
                list = mGson.fromJson(reader, mType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Even a failed read leaves a list in place, so the type counts as read from then on.
        ArrayList<Object> live = mListCaches.get(type);
        if (live == null) {
            live = new ArrayList<>();
            mListCaches.put(type, live);
        }
        // The same list instance is cleared and refilled rather than replaced, so lists from
        // getListCacheData stay live.
        live.clear();
        if (list != null) {
            live.addAll(list);
        }
    }

    public synchronized void saveCacheData(int type) {
        ArrayList<Object> list = mListCaches.get(type);
        File file = getFile(type);
        // Nothing is written for a type that was never read or when there is no save folder.
        if (list == null || file == null) {
            return;
        }
        // FileOutputStream truncates the file, so every save writes the whole list.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            mGson.toJson(list, mSaveModes.get(type), writer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts at the position (the end when out of range) and saves.
     */
    public synchronized void addModelInCache(int type, int position, Object model) {
        ArrayList<Object> list = getReadList(type);
        if (list == null || model == null) {
            return;
        }
        // For example, with size 3, position 3 appends; positions 5 and -1 also append at the end.
        if (position >= 0 && position <= list.size()) {
            list.add(position, model);
        } else {
            list.add(model);
        }
        saveCacheData(type);
    }

    /**
     * Removes every entry equal to the model and saves; true when something was removed.
     */
    public synchronized boolean removeModelInCache(int type, Object model) {
        ArrayList<Object> list = getReadList(type);
        if (list == null || model == null) {
            return false;
        }
        // Duplicates of the model are removed together. The file is written only when the list
        // changed.
        boolean isRemoved = list.removeIf(item -> Objects.equals(item, model));
        if (isRemoved) {
            saveCacheData(type);
        }
        return isRemoved;
    }

    public synchronized void onDestroy() {
        // After this, types must be registered again with addSaveMode. Lists handed out earlier
        // are no longer held here.
        mListCaches.clear();
        mSaveModes.clear();
    }

    /**
     * The type's list, read first if it was not yet, so a save never drops what is on disk; null
     * for a type that was not registered.
     */
    private ArrayList<Object> getReadList(int type) {
        // getReadList is only called from synchronized methods, so it runs under the same lock. An
        // unregistered type stays absent after readCacheData, which gives null.
        if (!mListCaches.containsKey(type)) {
            readCacheData(type);
        }
        ArrayList<Object> list = mListCaches.get(type);
        if (list == null) {
            YPYLog.e(TAG, "=====>no cache for type=" + type);
        }
        return list;
    }

    private File getFile(int type) {
        File folder = mListener != null ? mListener.getSavePath() : null;
        if (folder == null) {
            return null;
        }
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // For example, type 2 is saved as cache_2.json in the listener's folder.
        return new File(folder, "cache_" + type + ".json");
    }
}
