package com.lorrabex.offlinenurseryrhymes42.ypylibs.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that keeps the page of the data it shows; this app loads whole lists, so the page
 * is only reset before a reload.
 */
public class YPYRecyclerView extends RecyclerView {
    private int mCurrentPage;

    public YPYRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called before the list is loaded again; the flag (load more allowed) is unused as nothing
     * pages here.
     */
    public void onResetData(boolean isAllowLoadMore) {
        this.mCurrentPage = 0;
    }

    /**
     * Records the page of the data now shown; onResetData sets it back to 0.
     */
    public void setCurrentPage(int currentPage) {
        this.mCurrentPage = currentPage;
    }
}
