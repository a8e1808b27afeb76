/*
 * Lists the channels of one playlist, chosen by the id passed in the arguments bundle under
 * "playlist_id" and written back on save. It uses the shared load flow of ToyListFragment but
 * overrides the Firebase query to add "pll" and that id. It marks favorites on the loaded list and
 * keeps the fetched order, since isRandom returns false. Tapping a row opens the video list at
 * that item, and the favorite toggle goes through the activity.
 */
package com.lorrabex.offlinenurseryrhymes42.fragment;

import android.os.Bundle;

import com.lorrabex.offlinenurseryrhymes42.adapter.ToyAdapter;
import com.lorrabex.offlinenurseryrhymes42.model.ChannelModel;
import com.lorrabex.offlinenurseryrhymes42.model.ConfigureModel;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.activity.YPYFragmentActivity;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.adapter.YPYRecyclerViewAdapter;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.firebasedb.IYPYFireBaseCallback;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.firebasedb.YPYFireBaseDatabase;

import java.util.ArrayList;

public class FragmentDetailPlaylist extends ToyListFragment<ChannelModel> {
    private long mPlaylistId;

    @Override
    public YPYRecyclerViewAdapter<ChannelModel> createAdapter(ArrayList<ChannelModel> listModels) {
        ToyAdapter adapter = new ToyAdapter(mContext, listModels, mTypeUI, mSizeH);
        // listModels is the same list handed to the adapter, so the player gets the whole playlist
        // together with the tapped item.
        adapter.setListener(model -> mContext.startOpenListVideo(listModels, model));
        adapter.setOnFavoriteListener((model, isFavorite) -> mContext.updateFavorite(model, isFavorite));
        return adapter;
    }

    @Override
    void setUpUI() {
        ConfigureModel configureModel = mContext.mTotalMng.getConfigureModel();
        // Falls back to 1, the single-column list layout, when no configuration has been loaded.
        setUpListView(configureModel != null ? configureModel.getUiTab1() : 1);
    }

    @Override
    public Class<ChannelModel> getClassType() {
        return ChannelModel.class;
    }

    @Override
    void getDataFromFirebase(IYPYFireBaseCallback<ChannelModel> mCallback) {
        // If the bundle held no id, getLong yields 0 and that value is sent in the query.
        YPYFireBaseDatabase.findListModels("https://toy-videos-db.example/", getFirebasePath(), "pll", mPlaylistId, getClassType(), mCallback);
    }

    @Override
    public void onExtractData(Bundle bundle) {
        super.onExtractData(bundle);
        if (bundle != null) {
            mPlaylistId = bundle.getLong("playlist_id");
            // The action-bar title is set here only when the fragment is rebuilt from saved state.
            if (mSavedInstanceState != null && getLifecycleActivity() != null) {
                ((YPYFragmentActivity) getLifecycleActivity()).setActionBarTitle(mNameScreen);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("playlist_id", mPlaylistId);
    }

    @Override
    boolean isRandom() {
        return false;
    }

    @Override
    ArrayList<ChannelModel> doOnNextWithList(ArrayList<ChannelModel> mList) {
        mContext.mTotalMng.updateFavoriteForList(mList);
        return super.doOnNextWithList(mList);
    }

    @Override
    public String getFirebasePath() {
        return "channels";
    }
}
