package com.lorrabex.offlinenurseryrhymes42.ypylibs.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.io.File;

/**
 * Base of the start screen: shows its binding as content in onCreate, and calls onInitData() once
 * the subclass's onCreate has finished (from onPostCreate). The dialog, toast, status-bar and ads
 * helpers come from YPYFragmentActivity. onDestroyData() runs once, at the latest in onDestroy.
 */
public abstract class YPYSplashActivity<V extends ViewBinding> extends YPYFragmentActivity {
    protected V viewBinding;
    private boolean isDestroyData;

    protected abstract V getViewBinding();

    public abstract File getDirectoryCached();

    public abstract String[] getListPermissionNeedGrant();

    public abstract void onInitData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getViewBinding is called once per onCreate, and its root becomes the content, so
        // viewBinding is set before any later callback.
        viewBinding = getViewBinding();
        setContentView(viewBinding.getRoot());
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onInitData runs here because onPostCreate follows the subclass's onCreate, so views and
        // fields set up there are ready.
        onInitData();
    }

    @Override
    public void onDestroyData() {
        super.onDestroyData();
        isDestroyData = true;
    }

    @Override
    protected void onDestroy() {
        // The flag stops onDestroyData from running twice when a subclass already called it before
        // finishing.
        if (!isDestroyData) {
            onDestroyData();
        }
        super.onDestroy();
    }
}
