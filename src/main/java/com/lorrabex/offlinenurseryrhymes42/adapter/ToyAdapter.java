/*
 * Lists ChannelModel items in a RecyclerView as either grid cards or list rows, depending on the
 * type passed at construction. onCreateNormalViewHolder picks the layout, and ChannelHolder sizes
 * grid cards from sizeH. onBindNormalViewHolder fills in the name, artwork and duration and wires
 * two callbacks: the favorite toggle goes to OnFavoriteListener with the new state, and a row tap
 * goes to the inherited listener as onViewDetail. Both listeners are read when the event fires, so
 * they can be set after binding.
 */
package com.lorrabex.offlinenurseryrhymes42.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrabex.offlinenurseryrhymes42.R;
import com.lorrabex.offlinenurseryrhymes42.constants.ToyConstants;
import com.lorrabex.offlinenurseryrhymes42.model.ChannelModel;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.adapter.YPYRecyclerViewAdapter;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.imageloader.GlideImageLoader;
import com.like.LikeButton;
import com.like.OnLikeListener;

import java.util.ArrayList;

public class ToyAdapter extends YPYRecyclerViewAdapter<ChannelModel> implements ToyConstants {
    /**
     * The value 2 selects the grid layout and the 16:9 sizing; any other value gives list rows.
     */
    private final int mType;
    /**
     * Base width for the grid card height; zero or less leaves the height the layout itself
     * declares.
     */
    private final int mSizeH;
    private OnFavoriteListener onFavoriteListener;

    public ToyAdapter(Context mContext, ArrayList<ChannelModel> listModel, int type, int sizeH) {
        super(mContext, listModel);
        mType = type;
        mSizeH = sizeH;
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ChannelModel model = mListObjects.get(position);
        ChannelHolder cvh = ((ChannelHolder) holder);
        cvh.mTvName.setText(model.getName());

        String img = model.getImg();
        if (!TextUtils.isEmpty(img)) {
            GlideImageLoader.displayImage(mContext, cvh.mImgView, img, R.drawable.ic_rect_music_default);
        } else {
            cvh.mImgView.setImageResource(R.drawable.ic_rect_music_default);
        }

        // The liked state is reset from the model and the listener replaced on every bind, so a
        // recycled heart shows and reports the item now bound rather than the previous one.
        cvh.mBtnFavorite.setLiked(model.isFavorite());
        cvh.mBtnFavorite.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                if (onFavoriteListener != null) onFavoriteListener.onFavorite(model, true);
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                if (onFavoriteListener != null) onFavoriteListener.onFavorite(model, false);
            }
        });

        // The duration is hidden when empty but its text is still set, so a recycled view never
        // keeps a previous item's duration.
        boolean visible = !TextUtils.isEmpty(model.getDu());
        cvh.mTvDuration.setVisibility(visible ? View.VISIBLE : View.GONE);
        cvh.mTvDuration.setText(model.getDu());

        cvh.mLayoutRoot.setOnClickListener(view -> {
            if (listener != null) listener.onViewDetail(model);
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup v, int viewType) {
        View view = mInflater.inflate((mType == 2) ? R.layout.item_grid : R.layout.item_list, v, false);
        return new ChannelHolder(view);
    }

    public void setOnFavoriteListener(OnFavoriteListener onFavoriteListener) {
        this.onFavoriteListener = onFavoriteListener;
    }

    /**
     * Non-static so the constructor can read the adapter's mType and mSizeH.
     */
    public class ChannelHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView mImgView;
        public TextView mTvName;
        public TextView mTvDuration;
        public View mLayoutRoot;

        public CardView mCardView;
        public LikeButton mBtnFavorite;

        ChannelHolder(View convertView) {
            super(convertView);
            mImgView = convertView.findViewById(R.id.img_view);
            mTvName = convertView.findViewById(R.id.tv_name);
            mTvDuration = convertView.findViewById(R.id.tv_duration);
            mLayoutRoot = convertView.findViewById(R.id.layout_root);
            mCardView = convertView.findViewById(R.id.card_view);
            mBtnFavorite = convertView.findViewById(R.id.btn_favourite);

            // Grid items get a 16:9 height based on the given width
            if (mSizeH > 0 && mType == 2) {
                ViewGroup.LayoutParams layoutParams = mLayoutRoot.getLayoutParams();
                // E.g. sizeH 320 gives 320 × 9 / 16 = 180; the float result is truncated by the
                // cast, so 100 gives 56.
                layoutParams.height = (int) (mSizeH * 9f / 16f);
                mLayoutRoot.setLayoutParams(layoutParams);
                // Grid names are marked selected, because a TextView runs a marquee only while it
                // is selected.
                mTvName.setSelected(true);
            }
        }
    }

    /**
     * Receives the bound model, with true when it was liked and false when it was unliked.
     */
    public interface OnFavoriteListener {
        void onFavorite(ChannelModel model, boolean like);
    }
}
