/*
 * Binds PlaylistModel items into item_playlist_list rows for a RecyclerView, using the list,
 * context, inflater and click listener inherited from YPYRecyclerViewAdapter.
 * onCreateNormalViewHolder inflates a row and caches its views in PlaylistHolder.
 * onBindNormalViewHolder fills in the name and artwork and forwards row taps as onViewDetail.
 */
package com.lorrabex.offlinenurseryrhymes42.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrabex.offlinenurseryrhymes42.R;
import com.lorrabex.offlinenurseryrhymes42.constants.ToyConstants;
import com.lorrabex.offlinenurseryrhymes42.model.PlaylistModel;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.adapter.YPYRecyclerViewAdapter;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.imageloader.GlideImageLoader;

import java.util.ArrayList;

public class PlaylistAdapter extends YPYRecyclerViewAdapter<PlaylistModel> implements ToyConstants {

    public PlaylistAdapter(Context mContext, ArrayList<PlaylistModel> listModel) {
        super(mContext, listModel);
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PlaylistModel model = mListObjects.get(position);
        PlaylistHolder cvh = ((PlaylistHolder) holder);
        cvh.mTvName.setText(model.getName());

        String img = model.getImg();
        // An empty image path shows the default music artwork directly; setting it explicitly also
        // replaces whatever a recycled holder displayed before.
        if (!TextUtils.isEmpty(img)) {
            GlideImageLoader.displayImage(mContext, cvh.mImgView, img, R.drawable.ic_rect_music_default);
        } else {
            cvh.mImgView.setImageResource(R.drawable.ic_rect_music_default);
        }

        // The lambda captures this position's model, so it is re-attached on every bind to keep a
        // recycled row reporting the item it currently shows.
        cvh.mLayoutRoot.setOnClickListener(view -> {
            if (listener != null) listener.onViewDetail(model);
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup v, int viewType) {
        View view = mInflater.inflate(R.layout.item_playlist_list, v, false);
        return new PlaylistHolder(view);
    }

    /**
     * Looks up the three views once per inflated row, so binding does not search the view
     * hierarchy again.
     */
    public static class PlaylistHolder extends RecyclerView.ViewHolder {
        public ImageView mImgView;
        public TextView mTvName;
        public View mLayoutRoot;

        PlaylistHolder(View convertView) {
            super(convertView);
            mImgView = convertView.findViewById(R.id.img_view);
            mTvName = convertView.findViewById(R.id.tv_name);
            mLayoutRoot = convertView.findViewById(R.id.layout_root);
        }
    }
}
