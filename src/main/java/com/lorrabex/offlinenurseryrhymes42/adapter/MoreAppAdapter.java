/*
 * Feeds a ViewPager with one page per AppModel, inflating item_pager_more_app and showing the
 * app's image on it. instantiateItem builds and attaches a page and returns the page view itself
 * as its key. isViewFromObject matches that key by identity, and destroyItem casts it back to a
 * View to detach it. Taps on the image or the install button go to whichever OnItemClickListener
 * is set at tap time, and getItemPosition makes the pager rebuild pages when the data changes.
 */
package com.lorrabex.offlinenurseryrhymes42.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.lorrabex.offlinenurseryrhymes42.R;
import com.lorrabex.offlinenurseryrhymes42.model.AppModel;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.imageloader.GlideImageLoader;

import java.util.ArrayList;

public class MoreAppAdapter extends PagerAdapter {
    private final LayoutInflater mLayoutInflater;
    private final Activity mContext;
    private final ArrayList<AppModel> listApps;
    private OnItemClickListener onItemClickListener;

    public MoreAppAdapter(Activity mContext, ArrayList<AppModel> listApps) {
        this.listApps = listApps;
        this.mContext = mContext;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager never asks instantiateItem to index into
        // it.
        return listApps != null ? listApps.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    /**
     * The page is added to the container before it is bound; the returned view is the key the
     * pager later hands back to isViewFromObject and destroyItem.
     */
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = mLayoutInflater.inflate(R.layout.item_pager_more_app, container, false);
        container.addView(view);

        final AppModel model = listApps.get(position);
        ImageView imgAppsView = view.findViewById(R.id.img_apps);

        final String imgAnimUrl = model.getImgAnimUrl();
        if (!TextUtils.isEmpty(imgAnimUrl) && imgAnimUrl.startsWith("http") && imgAnimUrl.endsWith(".gif")) {
            Glide.with(mContext)
                    .load(imgAnimUrl)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .transition(DrawableTransitionOptions.withCrossFade(200))
                    .into(imgAppsView);
        } else {
            final String img = model.getImg();
            if (!TextUtils.isEmpty(img)) {
                GlideImageLoader.displayImage(mContext, imgAppsView, img, R.drawable.default_bg_app);
            } else {
                // With no image URL at all, the default app background is set directly.
                imgAppsView.setImageResource(R.drawable.default_bg_app);
            }
        }

        View layoutInstallNow = view.findViewById(R.id.btn_install_now);
        // Both click handlers read onItemClickListener only when tapped, so a listener set after
        // pages exist still receives events.
        layoutInstallNow.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onViewDetail(model);
        });

        imgAppsView.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onViewDetail(model);
        });
        return view;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            container.removeView((View) object);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every existing page as stale, so notifyDataSetChanged destroys and
        // re-instantiates all pages rather than keeping the old views.
        return POSITION_NONE;
    }

    public interface OnItemClickListener {
        void onViewDetail(AppModel model);
    }
}
