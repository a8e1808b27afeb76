/*
 * Searches channels by name: the whole "channels" path is fetched and then filtered locally in
 * doOnNextWithList against the keyword. The keyword arrives as "query" in the arguments or through
 * startSearch. startSearch clears the loaded flag so that the base startLoadData runs a fresh load
 * with the new term. The keyword is saved under the same key so that a rebuilt fragment can repeat
 * the search.
 */
package com.lorrabex.offlinenurseryrhymes42.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.lorrabex.offlinenurseryrhymes42.R;
import com.lorrabex.offlinenurseryrhymes42.adapter.ToyAdapter;
import com.lorrabex.offlinenurseryrhymes42.model.ChannelModel;
import com.lorrabex.offlinenurseryrhymes42.model.ConfigureModel;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.activity.YPYFragmentActivity;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.adapter.YPYRecyclerViewAdapter;

import java.util.ArrayList;

public class FragmentSearchVideo extends ToyListFragment<ChannelModel> {
    private String keyword;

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
        setUpListView(configureModel != null ? configureModel.getUiTab1() : 1);
    }

    @Override
    public Class<ChannelModel> getClassType() {
        return ChannelModel.class;
    }

    @Override
    public void onExtractData(Bundle bundle) {
        super.onExtractData(bundle);
        if (bundle != null) {
            keyword = bundle.getString("query");
            if (mSavedInstanceState != null && getLifecycleActivity() != null) {
                ((YPYFragmentActivity) getLifecycleActivity()).setActionBarTitle(R.string.title_search);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("query", keyword);
    }

    @Override
    boolean isRandom() {
        return false;
    }

    @Override
    ArrayList<ChannelModel> doOnNextWithList(ArrayList<ChannelModel> mList) {
        ArrayList<ChannelModel> listChannelModels = new ArrayList<>();
        // A null or empty list, or an empty keyword, yields an empty result, which the base shows
        // as the no-data text.
        if (mList != null && mList.size() > 0 && !TextUtils.isEmpty(keyword)) {
            for (ChannelModel channelModel : mList) {
                // This is a case-insensitive substring match: the keyword "bus" matches "Wheels on
                // the Bus" because both sides are lower-cased first.
                if (channelModel.getName().toLowerCase().contains(keyword.toLowerCase())) {
                    listChannelModels.add(channelModel);
                }
            }
        }
        // Favorites are marked only on the kept matches, and the list is returned without calling
        // super, so no shuffle step runs.
        mContext.mTotalMng.updateFavoriteForList(listChannelModels);
        return listChannelModels;
    }

    public void startSearch(String keyword) {
        try {
            // An empty keyword is ignored and the previous results stay; mContext is null until
            // findView has run.
            if (!TextUtils.isEmpty(keyword) && mContext != null) {
                this.keyword = keyword;
                // Without resetting the flag, startLoadData would see the earlier load and do
                // nothing.
                setLoadedData(false);
                startLoadData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getFirebasePath() {
        return "channels";
    }
}
