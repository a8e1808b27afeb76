/*
 * Lists playlists from the "playlists" path as a plain list in fetched order, and tapping one
 * hands the model to the activity's goToPlaylistModel. setUpListView is never called here, so
 * mTypeUI and mSizeH stay unset.
 */
package com.lorrabex.offlinenurseryrhymes42.fragment;

import com.lorrabex.offlinenurseryrhymes42.adapter.PlaylistAdapter;
import com.lorrabex.offlinenurseryrhymes42.model.PlaylistModel;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.adapter.YPYRecyclerViewAdapter;

import java.util.ArrayList;

public class FragmentPlaylist extends ToyListFragment<PlaylistModel> {
    @Override
    public YPYRecyclerViewAdapter<PlaylistModel> createAdapter(ArrayList<PlaylistModel> listModels) {
        PlaylistAdapter adapter = new PlaylistAdapter(mContext, listModels);
        adapter.setListener(model -> mContext.goToPlaylistModel(model));
        return adapter;
    }

    @Override
    void setUpUI() {
        // This is always a single-column list, unlike the channel screens, which read their layout
        // type from the configuration.
        mContext.setUpRecyclerViewAsListView(viewBinding.recyclerView, null);
    }

    @Override
    public Class<PlaylistModel> getClassType() {
        return PlaylistModel.class;
    }

    @Override
    public String getFirebasePath() {
        return "playlists";
    }

    @Override
    boolean isRandom() {
        return false;
    }
}
