/*
 * Gives typed access to the views of the activity_app_bar_main layout. inflate builds the layout,
 * optionally adds it to a parent, and hands the root to bind, which finds each required view by id
 * and throws if any is absent. The root itself serves as layoutBg, and the included toolbar is
 * wrapped in its own ItemToolbarBinding.
 */
package com.lorrabex.offlinenurseryrhymes42.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lorrabex.offlinenurseryrhymes42.R;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.view.HeartBeatFloatActionButton;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.view.YPYViewPager;

/**
 * Every field is final and set once by the private constructor, so instances come only from
 * inflate or bind.
 */
public final class ActivityAppBarMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final HeartBeatFloatActionButton btnPremium;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView imgTouch;

  @NonNull
  public final RelativeLayout layoutAds;

  @NonNull
  public final RelativeLayout layoutBg;

  @NonNull
  public final LinearLayout layoutBt;

  @NonNull
  public final ItemToolbarBinding myToolbar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final YPYViewPager viewPager;

  private ActivityAppBarMainBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull HeartBeatFloatActionButton btnPremium, @NonNull FrameLayout container,
      @NonNull ImageView imgTouch, @NonNull RelativeLayout layoutAds,
      @NonNull RelativeLayout layoutBg, @NonNull LinearLayout layoutBt,
      @NonNull ItemToolbarBinding myToolbar, @NonNull TabLayout tabLayout,
      @NonNull YPYViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnPremium = btnPremium;
    this.container = container;
    this.imgTouch = imgTouch;
    this.layoutAds = layoutAds;
    this.layoutBg = layoutBg;
    this.layoutBt = layoutBt;
    this.myToolbar = myToolbar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // This is the same RelativeLayout object that is exposed as layoutBg.
    return rootView;
  }

  @NonNull
  public static ActivityAppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the layout is inflated detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false and added by hand afterwards, so bind always receives the
    // layout root itself; passing true with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_app_bar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppBarMainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves the id of the first missing
    // view for the error below.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnPremium;
      HeartBeatFloatActionButton btnPremium = (HeartBeatFloatActionButton) rootView.findViewById(id);
      if (btnPremium == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = (FrameLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.img_touch;
      ImageView imgTouch = (ImageView) rootView.findViewById(id);
      if (imgTouch == null) {
        break missingId;
      }

      id = R.id.layout_ads;
      RelativeLayout layoutAds = (RelativeLayout) rootView.findViewById(id);
      if (layoutAds == null) {
        break missingId;
      }

      // The root doubles as layoutBg and needs no lookup or null check; the cast fails if the root
      // is not a RelativeLayout.
      RelativeLayout layoutBg = (RelativeLayout) rootView;

      id = R.id.layout_bt;
      LinearLayout layoutBt = (LinearLayout) rootView.findViewById(id);
      if (layoutBt == null) {
        break missingId;
      }

      id = R.id.my_toolbar;
      View myToolbar = rootView.findViewById(id);
      if (myToolbar == null) {
        break missingId;
      }
      // The toolbar's views are bound by the nested ItemToolbarBinding, which does its own
      // required-view checks.
      ItemToolbarBinding binding_myToolbar = ItemToolbarBinding.bind(myToolbar);

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      YPYViewPager viewPager = (YPYViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityAppBarMainBinding((RelativeLayout) rootView, appBar, btnPremium, container,
          imgTouch, layoutAds, layoutBg, layoutBt, binding_myToolbar, tabLayout, viewPager);
    }
    // getResourceName turns the saved id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
