/*
 * Shows channels from the "channels" path, in fetched order and in the layout chosen by getUiTab3,
 * with tap-to-play and favorite toggling wired to the activity. Unlike the base class, a
 * data-change notice that arrives before any adapter exists triggers a full reload.
 */
package com.lorrabex.offlinenurseryrhymes42.fragment;

import com.lorrabex.offlinenurseryrhymes42.adapter.ToyAdapter;
import com.lorrabex.offlinenurseryrhymes42.model.ChannelModel;
import com.lorrabex.offlinenurseryrhymes42.model.ConfigureModel;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.adapter.YPYRecyclerViewAdapter;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.utils.YPYLog;

import java.util.ArrayList;

public class FragmentFavoriteVideo extends ToyListFragment<ChannelModel> {
    @Override
    public YPYRecyclerViewAdapter<ChannelModel> createAdapter(ArrayList<ChannelModel> listModels) {
        ToyAdapter adapter = new ToyAdapter(mContext, listModels, mTypeUI, mSizeH);
        adapter.setListener(model -> mContext.startOpenListVideo(listModels, model));
        adapter.setOnFavoriteListener((model, isFavorite) -> mContext.updateFavorite(model, isFavorite));
        return adapter;
    }

    @Override
    void setUpUI() {
        ConfigureModel configureModel = mContext.mTotalMng.getConfigureModel();
        setUpListView(configureModel != null ? configureModel.getUiTab3() : 1);
    }

    @Override
    public Class<ChannelModel> getClassType() {
        return ChannelModel.class;
    }

    @Override
    public void notifyData() {
        super.notifyData();
        YPYLog.e("DCM", "========>notifyData in Favorite");
        // The base notifyData does nothing without an adapter, which is the state after an empty
        // or failed load, so this fetches again; onRefreshData itself skips while the progress bar
        // is visible.
        if (mAdapter == null) {
            onRefreshData();
        }
    }

    @Override
    public String getFirebasePath() {
        return "channels";
    }


    @Override
    boolean isRandom() {
        return false;
    }
}
