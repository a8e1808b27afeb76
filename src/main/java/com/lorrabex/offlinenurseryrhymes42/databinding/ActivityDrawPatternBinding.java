/*
 * Gives typed access to the views of the activity_draw_pattern layout: a pattern lock view, status
 * and title texts, a reset button inside a ripple wrapper, and an included toolbar. inflate
 * creates the layout and passes the root to bind, which looks up each required id in turn and
 * throws naming the first one not found.
 */
package com.lorrabex.offlinenurseryrhymes42.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.andrognito.patternlockview.PatternLockView;
import com.balysv.materialripple.MaterialRippleLayout;
import com.lorrabex.offlinenurseryrhymes42.R;

/**
 * Fields are final and filled only by the private constructor, which bind calls after every lookup
 * succeeds.
 */
public final class ActivityDrawPatternBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView btnResetPattern;

  @NonNull
  public final RelativeLayout layoutBg;

  @NonNull
  public final MaterialRippleLayout layoutResetPattern;

  @NonNull
  public final ItemToolbarBinding myToolbar;

  @NonNull
  public final PatternLockView patternLockView;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvTitlePattern;

  private ActivityDrawPatternBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView btnResetPattern, @NonNull RelativeLayout layoutBg,
      @NonNull MaterialRippleLayout layoutResetPattern, @NonNull ItemToolbarBinding myToolbar,
      @NonNull PatternLockView patternLockView, @NonNull AppCompatTextView tvStatus,
      @NonNull AppCompatTextView tvTitlePattern) {
    this.rootView = rootView;
    this.btnResetPattern = btnResetPattern;
    this.layoutBg = layoutBg;
    this.layoutResetPattern = layoutResetPattern;
    this.myToolbar = myToolbar;
    this.patternLockView = patternLockView;
    this.tvStatus = tvStatus;
    this.tvTitlePattern = tvTitlePattern;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout object that is exposed as layoutBg.
    return rootView;
  }

  @NonNull
  public static ActivityDrawPatternBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new layout is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrawPatternBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; it is added to the parent afterwards only when
    // asked, so bind sees the layout root.
    View root = inflater.inflate(R.layout.activity_draw_pattern, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDrawPatternBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the constructor and keeps the failing id in id for the
    // error below.
    missingId: {
      id = R.id.btn_reset_pattern;
      AppCompatTextView btnResetPattern = (AppCompatTextView) rootView.findViewById(id);
      if (btnResetPattern == null) {
        break missingId;
      }

      // layoutBg is the root view cast directly, so it has no lookup or null check.
      RelativeLayout layoutBg = (RelativeLayout) rootView;

      id = R.id.layout_reset_pattern;
      MaterialRippleLayout layoutResetPattern = (MaterialRippleLayout) rootView.findViewById(id);
      if (layoutResetPattern == null) {
        break missingId;
      }

      id = R.id.my_toolbar;
      View myToolbar = rootView.findViewById(id);
      if (myToolbar == null) {
        break missingId;
      }
      // The included toolbar is checked as a plain View first, then wrapped by ItemToolbarBinding,
      // which checks its own children.
      ItemToolbarBinding binding_myToolbar = ItemToolbarBinding.bind(myToolbar);

      id = R.id.pattern_lock_view;
      PatternLockView patternLockView = (PatternLockView) rootView.findViewById(id);
      if (patternLockView == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppCompatTextView tvStatus = (AppCompatTextView) rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title_pattern;
      AppCompatTextView tvTitlePattern = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitlePattern == null) {
        break missingId;
      }

      return new ActivityDrawPatternBinding((RelativeLayout) rootView, btnResetPattern, layoutBg,
          layoutResetPattern, binding_myToolbar, patternLockView, tvStatus, tvTitlePattern);
    }
    // Reports the readable resource name of the first missing view rather than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
