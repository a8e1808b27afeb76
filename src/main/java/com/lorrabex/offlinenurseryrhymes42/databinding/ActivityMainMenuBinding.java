/*
 * Holds typed references to the views of the main menu layout, so callers can reach them without
 * repeated lookups. A caller either inflates the layout through one of the inflate overloads,
 * which both end in bind, or passes an already inflated view to bind directly. bind looks up each
 * required child by ID in a fixed order and stops at the first one that is absent, throwing with
 * that ID's resource name. Otherwise it passes all references to the private constructor. The
 * result keeps the root, returned by getRoot, and exposes each child as a final public field that
 * does not change after construction.
 */
package com.lorrabex.offlinenurseryrhymes42.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.balysv.materialripple.MaterialRippleLayout;
import com.lorrabex.offlinenurseryrhymes42.R;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.view.HeartBeatFloatActionButton;

public final class ActivityMainMenuBinding implements ViewBinding {
  /**
   * This is the same instance as layoutBg; it stays private and is reached through getRoot, which
   * is what the ViewBinding interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeartBeatFloatActionButton btnGift;

  @NonNull
  public final RelativeLayout btnLock;

  @NonNull
  public final RelativeLayout btnPlay;

  @NonNull
  public final RelativeLayout btnRemoveAds;

  @NonNull
  public final AppCompatImageView btnSetting;

  @NonNull
  public final RelativeLayout btnSleep;

  @NonNull
  public final AppCompatImageView imgBadgePro;

  @NonNull
  public final AppCompatImageView imgLock;

  @NonNull
  public final AppCompatImageView imgLogo;

  /**
   * This field is not filled by a child lookup: bind stores the root view itself here, cast to
   * RelativeLayout, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout layoutBg;

  @NonNull
  public final ConstraintLayout layoutMoreApps;

  @NonNull
  public final MaterialRippleLayout layoutRemoveAds;

  @NonNull
  public final ViewPager viewPager;

  private ActivityMainMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull HeartBeatFloatActionButton btnGift, @NonNull RelativeLayout btnLock,
      @NonNull RelativeLayout btnPlay, @NonNull RelativeLayout btnRemoveAds,
      @NonNull AppCompatImageView btnSetting, @NonNull RelativeLayout btnSleep,
      @NonNull AppCompatImageView imgBadgePro, @NonNull AppCompatImageView imgLock,
      @NonNull AppCompatImageView imgLogo, @NonNull RelativeLayout layoutBg,
      @NonNull ConstraintLayout layoutMoreApps, @NonNull MaterialRippleLayout layoutRemoveAds,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnGift = btnGift;
    this.btnLock = btnLock;
    this.btnPlay = btnPlay;
    this.btnRemoveAds = btnRemoveAds;
    this.btnSetting = btnSetting;
    this.btnSleep = btnSleep;
    this.imgBadgePro = imgBadgePro;
    this.imgLock = imgLock;
    this.imgLogo = imgLogo;
    this.layoutBg = layoutBg;
    this.layoutMoreApps = layoutMoreApps;
    this.layoutRemoveAds = layoutRemoveAds;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static ActivityMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed to the inflater even when attaching, so the parent only supplies layout
    // parameters and the explicit addView below does the attaching; parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before its lookup, so when a lookup returns null and control breaks out
    // of this block, id still names the missing view for the code after the block. Checks run in a
    // fixed order and the first absent view is the one reported: if both btn_lock and img_logo are
    // missing, the message names only btn_lock.
    missingId: {
      id = R.id.btnGift;
      HeartBeatFloatActionButton btnGift = rootView.findViewById(id);
      if (btnGift == null) {
        break missingId;
      }

      id = R.id.btn_lock;
      RelativeLayout btnLock = rootView.findViewById(id);
      if (btnLock == null) {
        break missingId;
      }

      id = R.id.btn_play;
      RelativeLayout btnPlay = rootView.findViewById(id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_remove_ads;
      RelativeLayout btnRemoveAds = rootView.findViewById(id);
      if (btnRemoveAds == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      AppCompatImageView btnSetting = rootView.findViewById(id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.btn_sleep;
      RelativeLayout btnSleep = rootView.findViewById(id);
      if (btnSleep == null) {
        break missingId;
      }

      id = R.id.img_badge_pro;
      AppCompatImageView imgBadgePro = rootView.findViewById(id);
      if (imgBadgePro == null) {
        break missingId;
      }

      id = R.id.img_lock;
      AppCompatImageView imgLock = rootView.findViewById(id);
      if (imgLock == null) {
        break missingId;
      }

      id = R.id.img_logo;
      AppCompatImageView imgLogo = rootView.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      // The root is used as the background layout without a lookup; a root that is not a
      // RelativeLayout fails here with ClassCastException instead of the missing-ID exception.
      RelativeLayout layoutBg = (RelativeLayout) rootView;

      id = R.id.layoutMoreApps;
      ConstraintLayout layoutMoreApps = rootView.findViewById(id);
      if (layoutMoreApps == null) {
        break missingId;
      }

      id = R.id.layout_remove_ads;
      MaterialRippleLayout layoutRemoveAds = rootView.findViewById(id);
      if (layoutRemoveAds == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMainMenuBinding((RelativeLayout) rootView, btnGift, btnLock, btnPlay,
          btnRemoveAds, btnSetting, btnSleep, imgBadgePro, imgLock, imgLogo, layoutBg,
          layoutMoreApps, layoutRemoveAds, viewPager);
    }
    // Reached only by a break. getResourceName turns the numeric id into its package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
