/*
 * Shows premium plans as item_premium rows under a header view that is passed to the parent
 * YPYRecyclerViewAdapter. The constructor reads four text colors and the stored member id once, so
 * a membership change made after construction shows up only in a new adapter. Each bind labels the
 * row as the user's own plan or by plan name, writes a two-line price and styles the buy button
 * from the model's status. Buy taps go to the inherited listener as onViewDetail.
 */
package com.lorrabex.offlinenurseryrhymes42.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrabex.offlinenurseryrhymes42.R;
import com.lorrabex.offlinenurseryrhymes42.constants.ToyConstants;
import com.lorrabex.offlinenurseryrhymes42.model.PremiumModel;
import com.lorrabex.offlinenurseryrhymes42.setting.ToySettingManager;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.adapter.YPYRecyclerViewAdapter;

import java.util.ArrayList;

public class PremiumAdapter extends YPYRecyclerViewAdapter<PremiumModel> implements ToyConstants {
    private final int mPurchasedColor;
    private final int mPurchasedSecondColor;
    private final int mBuyingColor;
    private final int mBuyingSecondColor;
    private final int idMember;

    public PremiumAdapter(Context mContext, ArrayList<PremiumModel> listObjects, View mHeader) {
        super(mContext, listObjects, mHeader);

        mPurchasedColor = mContext.getResources().getColor(R.color.text_purchased_color);
        mPurchasedSecondColor = mContext.getResources().getColor(R.color.text_purchased_second_color);
        mBuyingColor = mContext.getResources().getColor(R.color.text_buy_color);
        mBuyingSecondColor = mContext.getResources().getColor(R.color.text_buy_second_color);

        // Read once here and compared against every row's id in onBindNormalViewHolder.
        idMember = ToySettingManager.getIdMember(mContext);
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PremiumModel model = mListObjects.get(position);
        PremiumHolder cvh = ((PremiumHolder) holder);

        // The id must be positive as well as equal, so a stored id of zero or less never marks any
        // plan; e.g. idMember 2 labels only the plan whose id is 2.
        if (idMember == model.getId() && idMember > 0) {
            cvh.mTvMember.setText(R.string.info_premium_member);
        } else {
            cvh.mTvMember.setText(model.getName());
        }

        cvh.mImgMember.setImageResource(model.getResId());

        // E.g. price "$4.99" and duration "month" give "$4.99" on the first line and "per month"
        // on the second.
        String priceText = model.getPrice() + "\n" + "per " + model.getDuration();
        cvh.mTvBuy.setText(priceText);

        // Cập nhật trạng thái button: 1- Thanh toán / 2- Thành viên / 3- Bỏ qua
        int statusBtn = model.getStatusBtn();
        // Each branch sets alpha, icon, text color, background and price visibility together,
        // because a recycled holder keeps whatever the last bind set; a status outside 1 to 3
        // changes none of them. Status 2 shows the icon and hides the price. Status 3 hides both
        // and dims the row to 60%. Status 1 shows the price on the buy background.
        if (statusBtn == 2) {
            cvh.mLayoutRoot.setAlpha(1);
            cvh.mIconBuy.setVisibility(View.VISIBLE);
            cvh.setTextColor(mPurchasedColor, mPurchasedSecondColor);
            cvh.mBtnBuy.setBackgroundResource(R.drawable.bg_purchased);
            cvh.mTvBuy.setVisibility(View.INVISIBLE);
        } else if (statusBtn == 3) {
            cvh.mLayoutRoot.setAlpha(0.6f);
            cvh.mIconBuy.setVisibility(View.GONE);
            cvh.setTextColor(mPurchasedColor, mPurchasedSecondColor);
            cvh.mBtnBuy.setBackgroundResource(R.drawable.bg_skip);
            cvh.mTvBuy.setVisibility(View.INVISIBLE);
        } else if (statusBtn == 1) {
            cvh.mLayoutRoot.setAlpha(1);
            cvh.mIconBuy.setVisibility(View.GONE);
            cvh.setTextColor(mBuyingColor, mBuyingSecondColor);
            cvh.mBtnBuy.setBackgroundResource(R.drawable.bg_buy);
            cvh.mTvBuy.setVisibility(View.VISIBLE);
        }

        // The tap is forwarded whatever the row's status, including purchased and skipped plans.
        cvh.mBtnBuy.setOnClickListener(view -> {
            if (listener != null) listener.onViewDetail(model);
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup v, int viewType) {
        View view = mInflater.inflate(R.layout.item_premium, v, false);
        return new PremiumHolder(view);
    }

    public static class PremiumHolder extends RecyclerView.ViewHolder {
        public ImageView mImgMember;
        public TextView mTvMember, mTvBuy;
        public AppCompatTextView mIconBuy;
        public RelativeLayout mBtnBuy;

        public View mLayoutRoot;

        PremiumHolder(View convertView) {
            super(convertView);
            mImgMember = convertView.findViewById(R.id.img_member);
            mTvMember = convertView.findViewById(R.id.tv_member);

            mBtnBuy = convertView.findViewById(R.id.btn_buy);
            mTvBuy = convertView.findViewById(R.id.tv_buy);
            mIconBuy = convertView.findViewById(R.id.ic_buy);

            mLayoutRoot = convertView.findViewById(R.id.layout_root);
        }

        void setTextColor(int color, int secondColor) {
            mTvMember.setTextColor(color);
        }

    }
}
