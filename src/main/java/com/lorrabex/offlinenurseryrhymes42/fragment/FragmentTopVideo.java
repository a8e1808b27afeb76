/*
 * Shows every channel from the "channels" path in the layout chosen by getUiTab1, with tap-to-play
 * and favorite toggling handed to the activity.
 */
package com.lorrabex.offlinenurseryrhymes42.fragment;

import com.lorrabex.offlinenurseryrhymes42.adapter.ToyAdapter;
import com.lorrabex.offlinenurseryrhymes42.model.ChannelModel;
import com.lorrabex.offlinenurseryrhymes42.model.ConfigureModel;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.adapter.YPYRecyclerViewAdapter;

import java.util.ArrayList;

/**
 * Shows all channels, shuffled on each load by the base isRandom.
 */
public class FragmentTopVideo extends ToyListFragment<ChannelModel> {
    @Override
    public YPYRecyclerViewAdapter<ChannelModel> createAdapter(ArrayList<ChannelModel> listModels) {
        ToyAdapter adapter = new ToyAdapter(mContext, listModels, mTypeUI, mSizeH);
        // The player receives the whole loaded list, in its shuffled order, along with the tapped
        // item.
        adapter.setListener(model -> mContext.startOpenListVideo(listModels, model));
        adapter.setOnFavoriteListener((model, isFavorite) -> mContext.updateFavorite(model, isFavorite));
        return adapter;
    }

    @Override
    void setUpUI() {
        ConfigureModel configureModel = mContext.mTotalMng.getConfigureModel();
        setUpListView(configureModel != null ? configureModel.getUiTab1() : 1);
    }

    @Override
    public Class<ChannelModel> getClassType() {
        return ChannelModel.class;
    }

    @Override
    ArrayList<ChannelModel> doOnNextWithList(ArrayList<ChannelModel> mList) {
        // Favorites are marked before super shuffles the list, and both steps run on the
        // background thread of the base load.
        mContext.mTotalMng.updateFavoriteForList(mList);
        return super.doOnNextWithList(mList);
    }

    @Override
    public String getFirebasePath() {
        return "channels";
    }
}
