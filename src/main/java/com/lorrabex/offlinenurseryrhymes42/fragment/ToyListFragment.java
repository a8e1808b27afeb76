/*
 * Base for the list screens: it owns a swipe-refresh RecyclerView with a progress bar and a
 * no-result text, loads a list of T, and shows it through an adapter the subclass builds. A load
 * enters onReceiveData and then takes one of two paths. Offline, it reads the cached list for
 * mType on a background thread. Online, it runs an auth check, a Firebase query on getFirebasePath
 * and getClassType, and doOnNextWithList on a background thread. Both paths end in setUpInfo on
 * the UI thread, and isDestroy stops late callbacks from touching the view.
 */
package com.lorrabex.offlinenurseryrhymes42.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.database.DatabaseError;
import com.lorrabex.offlinenurseryrhymes42.R;
import com.lorrabex.offlinenurseryrhymes42.ToyTabMainActivity;
import com.lorrabex.offlinenurseryrhymes42.constants.ToyConstants;
import com.lorrabex.offlinenurseryrhymes42.dataMng.ToyJsonParsingUtils;
import com.lorrabex.offlinenurseryrhymes42.databinding.FragmentRecyclerviewBinding;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.adapter.YPYRecyclerViewAdapter;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.executor.YPYExecutorSupplier;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.firebasedb.IYPYFireBaseCallback;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.firebasedb.YPYFireBaseDatabase;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.fragment.YPYFragment;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.utils.ApplicationUtils;

import java.util.ArrayList;
import java.util.Collections;

public abstract class ToyListFragment<T> extends YPYFragment<FragmentRecyclerviewBinding> implements ToyConstants {
    ToyTabMainActivity mContext;
    YPYRecyclerViewAdapter<T> mAdapter;
    ArrayList<T> mListModels;
    /**
     * These hold the layout type and half the screen width; setUpListView sets them and the
     * channel adapters receive them, and they stay 0 if setUpListView never runs.
     */
    int mTypeUI, mSizeH;
    private boolean isAllowRefresh = true;
    /**
     * isOfflineData switches the source to the mTotalMng cache and turns off swipe refresh;
     * isDestroy is set in onDestroy and checked by the posted result callbacks.
     */
    private boolean isOfflineData, isDestroy;
    private boolean isTab;
    /**
     * This is the key of the cached list read in offline mode, and it is -1 when the bundle omits
     * "type".
     */
    private int mType;

    @Override
    protected FragmentRecyclerviewBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentRecyclerviewBinding.inflate(inflater);
    }

    @Override
    public void findView() {
        mContext = (ToyTabMainActivity) requireActivity();
        viewBinding.swipeRefresh.setOnRefreshListener(this::onRefreshData);
        viewBinding.swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        // Only online lists can be pulled to refresh, and only when "allow_refresh" was not passed
        // as false.
        viewBinding.swipeRefresh.setEnabled(isAllowRefresh && !isOfflineData);
        // setUpUI runs before the first load so that mTypeUI and mSizeH are set by the time
        // createAdapter reads them.
        setUpUI();
        // A fragment outside a tab loads at once; inside a tab it loads here only when
        // isFirstInTab returns true.
        if (isFirstInTab() || !isTab) {
            startLoadData();
        }
    }

    void setUpUI() {
    }

    void setUpListView(int uiType) {
        // For example, a 1080-pixel-wide screen gives an mSizeH of 540, which ToyAdapter receives
        // as its size argument.
        mSizeH = mContext.getScreenWidth() / 2;
        this.mTypeUI = uiType;
        // Type 1 gives a single-column list; any other value gives a two-column grid with its
        // padding cleared.
        if (uiType == 1) {
            mContext.setUpRecyclerViewAsListView(viewBinding.recyclerView, null);
        } else {
            mContext.setUpRecyclerViewAsGridView(viewBinding.recyclerView, 2);
            viewBinding.recyclerView.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void startLoadData() {
        super.startLoadData();
        // The loaded flag is set before fetching, so repeat calls do nothing until
        // setLoadedData(false) is called, as startSearch does.
        if (mContext != null && !isLoadedData()) {
            setLoadedData(true);
            onReceiveData(false, true);
        }
    }

    void onRefreshData() {
        if (mContext != null && viewBinding != null) {
            // A visible progress bar means a first load is still running, so the pull is dropped
            // rather than starting a second fetch alongside it.
            if (viewBinding.progressBar.getVisibility() == View.VISIBLE) {
                viewBinding.swipeRefresh.setRefreshing(false);
                return;
            }
            // A refresh resets the list data but skips the full-screen loader, so the current rows
            // stay in view.
            onReceiveData(true, false);
        }
    }

    private void onReceiveData(boolean isResetData, boolean isNeedShowLoading) {
        if (isResetData) {
            viewBinding.recyclerView.onResetData(false);
        }
        if (isNeedShowLoading) {
            viewBinding.recyclerView.setVisibility(View.GONE);
            showLoading(true);
        }
        viewBinding.recyclerView.setCurrentPage(0);
        if (isOfflineData) {
            startGetOfflineData();
        } else {
            checkFBAuthenticate();
        }
    }

    private void startGetOfflineData() {
        YPYExecutorSupplier.getInstance().forBackgroundTasks().execute(() -> {
            // The cached list skips doOnNextWithList, so offline lists are not shuffled, filtered
            // or favorite-marked.
            ArrayList<T> tempList = getDataFromCacheDisk();
            mContext.runOnUiThread(() -> {
                try {
                    if (isDestroy) return;
                    showLoading(false);
                    viewBinding.swipeRefresh.setRefreshing(false);
                    setUpInfo(tempList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        });
    }


    private void checkFBAuthenticate() {
        // On success the query starts; the other callback tears down the activity's data and
        // finishes it, closing the whole screen.
        ToyJsonParsingUtils.checkAuthenticate(mContext, this::startGetData, () -> {
            try {
                mContext.onDestroyData();
                mContext.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void startGetData() {
        String firebasePath = getFirebasePath();
        Class<T> classType = getClassType();
        // An empty path, a null class or no network ends the load with a null list, which
        // setUpInfo shows as the no-data text rather than the lost-internet message.
        if (TextUtils.isEmpty(firebasePath) || classType == null || !ApplicationUtils.isOnline(mContext)) {
            setUpInfo(null);
            return;
        }
        getDataFromFirebase(new IYPYFireBaseCallback<T>() {
            @Override
            public void onSuccess(ArrayList<T> mList) {
                processDataWhenSuccess(mList);
            }

            @Override
            public void onError(DatabaseError databaseError) {
                // The lost-internet text replaces the no-data text only when the device is offline
                // at the moment of the error.
                int messageId = R.string.title_no_data;
                if (!ApplicationUtils.isOnline(mContext)) {
                    messageId = R.string.info_lose_internet;
                }
                showResult(messageId);
            }

        });
    }

    void getDataFromFirebase(IYPYFireBaseCallback<T> mCallback) {
        // The default query reads the whole path; FragmentDetailPlaylist overrides this to add a
        // playlist id.
        YPYFireBaseDatabase.findListModels("https://toy-videos-db.example/", getFirebasePath(), getClassType(), mCallback);
    }

    private void processDataWhenSuccess(ArrayList<T> mList) {
        // doOnNextWithList may shuffle, filter or mark favorites across the whole list, so it runs
        // off the UI thread and its result is posted back.
        YPYExecutorSupplier.getInstance().forBackgroundTasks().execute(() -> {
            ArrayList<T> tempList = doOnNextWithList(mList);
            mContext.runOnUiThread(() -> {
                try {
                    if (isDestroy) return;
                    showLoading(false);
                    viewBinding.swipeRefresh.setRefreshing(false);
                    setUpInfo(tempList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        });
    }

    ArrayList<T> doOnNextWithList(ArrayList<T> mList) {
        try {
            // Null or empty lists pass through unchanged; otherwise the same list object is
            // shuffled in place and returned.
            if (mList != null && mList.size() > 0 && isRandom()) {
                Collections.shuffle(mList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mList;
    }

    @Override
    public void onDestroy() {
        isDestroy = true;
        // An offline list came from the mTotalMng cache, so it is left intact, while an online
        // list is cleared and dropped.
        if (mListModels != null && !isOfflineData) {
            mListModels.clear();
            mListModels = null;
        }
        super.onDestroy();
    }

    private void updateInfo() {
        if (viewBinding != null) {
            boolean isShow = mListModels != null && mListModels.size() > 0;
            viewBinding.tvNoResult.setVisibility(isShow ? View.GONE : View.VISIBLE);
            if (!isShow) {
                viewBinding.tvNoResult.setText(R.string.title_no_data);
            }
        }
    }


    private void showLoading(boolean isShow) {
        if (viewBinding != null) {
            viewBinding.progressBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
            if (isShow) {
                // Showing the loader hides the list and the message, but hiding the loader
                // restores neither; setUpInfo and showResult handle that.
                viewBinding.recyclerView.setVisibility(View.GONE);
                viewBinding.tvNoResult.setVisibility(View.GONE);
            }
        }
    }


    private void showResult(int resId) {
        showResult(mContext.getString(resId));
    }

    private void showResult(String msg) {
        if (viewBinding != null) {
            showLoading(false);
            viewBinding.swipeRefresh.setRefreshing(false);
            viewBinding.tvNoResult.setText(msg);
            // With no adapter yet, the message fills the screen; with rows already shown, the rows
            // stay visible and the message appears as a toast.
            if (mAdapter == null) {
                viewBinding.tvNoResult.setVisibility(View.VISIBLE);
            } else {
                viewBinding.tvNoResult.setVisibility(View.GONE);
                mContext.showToast(msg);
            }
        }
    }


    private void setUpInfo(ArrayList<T> listModel) {
        try {
            if (isDestroy) return;
            showLoading(false);
            viewBinding.swipeRefresh.setRefreshing(false);
            // The old adapter is detached first so that it no longer refers to a list that may be
            // cleared in the next step.
            viewBinding.recyclerView.setAdapter(null);
            if (mListModels != null && !isOfflineData) {
                mListModels.clear();
                mListModels = null;
            }
            mListModels = listModel;
            int size = listModel != null ? listModel.size() : 0;
            // With a null or empty list no adapter is created, so mAdapter keeps whatever it held
            // before.
            if (size > 0) {
                viewBinding.recyclerView.setVisibility(View.VISIBLE);
                mAdapter = createAdapter(listModel);
                viewBinding.recyclerView.setAdapter(mAdapter);
            }
            updateInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public abstract YPYRecyclerViewAdapter<T> createAdapter(ArrayList<T> mListModels);

    @Override
    public boolean isCheckBack() {
        // Returns true while a load shows the progress bar; otherwise the base class decides.
        if (viewBinding != null && viewBinding.progressBar.getVisibility() == View.VISIBLE) {
            return true;
        }
        return super.isCheckBack();
    }

    @Override
    public void onExtractData(Bundle bundle) {
        super.onExtractData(bundle);
        if (bundle != null) {
            // When the keys are missing, the defaults are type -1, not in a tab, refresh allowed
            // and an online source.
            mType = bundle.getInt("type", -1);
            isTab = bundle.getBoolean("is_tab", false);
            isAllowRefresh = bundle.getBoolean("allow_refresh", true);
            isOfflineData = bundle.getBoolean("offline_data", false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", mType);
        outState.putBoolean("is_tab", isTab);
        outState.putBoolean("allow_refresh", isAllowRefresh);
        outState.putBoolean("offline_data", isOfflineData);
    }

    public void notifyFavorite(long trackId, boolean isFavorite) {
        if (mContext != null && mListModels != null && mListModels.size() > 0) {
            // A position of 0 or more names the changed row; the redraw is posted to the UI thread
            // because this method may be called off it.
            int position = mContext.mTotalMng.updateFavoriteForId((ArrayList) mListModels, trackId, isFavorite);
            if (position >= 0) {
                mContext.runOnUiThread(() -> notifyData(position));
            }
        }
    }

    @Override
    public void notifyData(int position) {
        if (mAdapter != null) {
            mAdapter.notifyItemChanged(position);
            updateInfo();
        }
    }

    private ArrayList<T> getDataFromCacheDisk() {
        return getDataFromCacheDisk(mType);
    }

    private ArrayList<T> getDataFromCacheDisk(int type) {
        ArrayList<T> listData = (ArrayList<T>) mContext.mTotalMng.getListData(type);
        // If this type is not in memory yet, it is read from disk once and looked up again; the
        // result can still be null, which shows as no data.
        if (listData == null) {
            mContext.mTotalMng.readTypeData(mContext, type);
            listData = (ArrayList<T>) mContext.mTotalMng.getListData(type);
        }
        return listData;
    }

    @Override
    public void notifyData() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            updateInfo();
        }
    }

    public abstract Class<T> getClassType();

    public abstract String getFirebasePath();

    boolean isRandom() {
        // By default each online load is shuffled; screens that keep the fetched order return
        // false.
        return true;
    }
}
