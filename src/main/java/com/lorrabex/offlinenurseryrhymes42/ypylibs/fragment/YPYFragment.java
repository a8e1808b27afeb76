/*
 * Base fragment that builds its view from a binding, restores its screen name and exposes flags
 * and hooks for a tabbed host. onCreateView fixes the order: binding first, then onExtractData,
 * then findView, so both hooks can use viewBinding. onSaveInstanceState writes the name back, so a
 * recreated fragment reads it from its saved state rather than from its arguments.
 */
package com.lorrabex.offlinenurseryrhymes42.ypylibs.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

/**
 * Base screen fragment: inflates its binding, hands its arguments (or, when recreated, its saved
 * state) to onExtractData, then calls findView. "name_screen" gives the screen's title.
 */
public abstract class YPYFragment<V extends ViewBinding> extends Fragment {
    private static final String KEY_NAME_SCREEN = "name_screen";

    protected V viewBinding;
    /**
     * The bundle from the last onCreateView, null on a first creation, kept for subclasses.
     */
    protected Bundle mSavedInstanceState;
    protected String mNameScreen;
    /**
     * These flags are only stored and returned by their accessors; this class never reads them
     * itself.
     */
    private boolean isFirstInTab;
    private boolean isLoadedData;

    protected abstract V getViewBinding(LayoutInflater inflater, ViewGroup container);

    public abstract void findView();

    public abstract void notifyData();

    public abstract void notifyData(int position);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mSavedInstanceState = savedInstanceState;
        viewBinding = getViewBinding(inflater, container);
        // Saved state wins over arguments; after recreation the arguments are not read here, which
        // is why the name is saved below.
        onExtractData(savedInstanceState != null ? savedInstanceState : getArguments());
        findView();
        return viewBinding.getRoot();
    }

    public void onExtractData(Bundle bundle) {
        if (bundle != null) {
            mNameScreen = bundle.getString(KEY_NAME_SCREEN);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_NAME_SCREEN, mNameScreen);
    }

    /**
     * Empty hook for subclasses; nothing in this class calls it.
     */
    public void startLoadData() {
    }

    /**
     * True when this fragment handles the Back key itself.
     */
    public boolean isCheckBack() {
        return false;
    }

    public String getScreenName() {
        return mNameScreen;
    }

    public boolean isFirstInTab() {
        return isFirstInTab;
    }

    public void setFirstInTab(boolean firstInTab) {
        isFirstInTab = firstInTab;
    }

    public boolean isLoadedData() {
        return isLoadedData;
    }

    public void setLoadedData(boolean loadedData) {
        isLoadedData = loadedData;
    }

    /**
     * The host activity, or null when the fragment is not attached.
     */
    @Nullable
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }
}
