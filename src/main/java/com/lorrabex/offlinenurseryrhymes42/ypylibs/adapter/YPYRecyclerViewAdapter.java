/*
 * Adapts a list to a RecyclerView with at most one fixed header row, placed first. getItemViewType
 * marks position 0 as the header only when a header view was given. onCreateViewHolder and
 * onBindViewHolder then send header positions to a wrapper holder and every other position to the
 * subclass, shifted down by the header count.
 */
package com.lorrabex.offlinenurseryrhymes42.ypylibs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * List adapter over mListObjects with an optional header view shown first. The header is bound
 * here; subclasses get positions in mListObjects (the header is not counted).
 */
public abstract class YPYRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_HEADER = 1;

    protected Context mContext;
    protected ArrayList<T> mListObjects;
    protected LayoutInflater mInflater;
    protected OnItemListener<T> listener;
    private final View mHeaderView;

    public YPYRecyclerViewAdapter(Context mContext, ArrayList<T> listObjects) {
        this(mContext, listObjects, null);
    }

    public YPYRecyclerViewAdapter(Context mContext, ArrayList<T> listObjects, View headerView) {
        this.mContext = mContext;
        this.mListObjects = listObjects;
        this.mHeaderView = headerView;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public void setListener(OnItemListener<T> listener) {
        this.listener = listener;
    }

    /**
     * One when a header view was given, else zero; every position shift and the item count depend
     * on it.
     */
    private int getHeaderCount() {
        return mHeaderView != null ? 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return position < getHeaderCount() ? TYPE_HEADER : TYPE_NORMAL;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // Wraps the single header view itself, so only one header holder can exist; binding
            // leaves its content as the caller set it.
            return new RecyclerView.ViewHolder(mHeaderView) {
            };
        }
        return onCreateNormalViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_NORMAL) {
            // Example: with a header, adapter position 3 maps to list index 2; without one it
            // stays 3.
            onBindNormalViewHolder(holder, position - getHeaderCount());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so a header-only adapter still shows one row.
        return (mListObjects != null ? mListObjects.size() : 0) + getHeaderCount();
    }

    public abstract void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType);

    public interface OnItemListener<T> {
        void onViewDetail(T model);
    }
}
