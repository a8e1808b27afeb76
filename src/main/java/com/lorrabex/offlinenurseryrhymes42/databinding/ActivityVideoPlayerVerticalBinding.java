/*
 * Gives typed access to 17 views of the activity_video_player_vertical layout. These are the same
 * kinds of controls as in ActivityVideoPlayerBinding, without its expand and premium buttons, seek
 * bar, two time labels, video list and three of its containers. Both inflate methods end in bind,
 * which looks up every id and builds the instance through the private constructor, so a caller
 * either holds a fully populated object or gets an exception. The references are final, and
 * getRoot returns the RelativeLayout root.
 */
package com.lorrabex.offlinenurseryrhymes42.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.lorrabex.offlinenurseryrhymes42.R;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.view.CircularProgressBar;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.view.MaterialIconView;
import com.like.LikeButton;

/**
 * Code meant for both player layouts can rely only on fields present in each class. btnPlay,
 * tvSleepInfo and videoView exist here, while seekBar1, tvDuration and recyclerViewVideo do not,
 * so code that reads those needs ActivityVideoPlayerBinding.
 */
public final class ActivityVideoPlayerVerticalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialIconView btnBack;

  @NonNull
  public final LikeButton btnFavourite;

  @NonNull
  public final AppCompatImageView btnForward;

  @NonNull
  public final MaterialIconView btnNext;

  @NonNull
  public final MaterialIconView btnPlay;

  @NonNull
  public final MaterialIconView btnPrev;

  @NonNull
  public final AppCompatImageView btnReplay;

  @NonNull
  public final ImageView imgFake;

  @NonNull
  public final ImageView imgOverlay;

  @NonNull
  public final LinearLayout layoutAction;

  @NonNull
  public final RelativeLayout layoutAds;

  @NonNull
  public final RelativeLayout layoutControl;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final CircularProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvSleepInfo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final VideoView videoView;

  /**
   * Private, so every instance comes from bind with all 17 references already checked for null; it
   * stores them and does nothing else.
   */
  private ActivityVideoPlayerVerticalBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialIconView btnBack, @NonNull LikeButton btnFavourite,
      @NonNull AppCompatImageView btnForward, @NonNull MaterialIconView btnNext,
      @NonNull MaterialIconView btnPlay, @NonNull MaterialIconView btnPrev,
      @NonNull AppCompatImageView btnReplay, @NonNull ImageView imgFake,
      @NonNull ImageView imgOverlay, @NonNull LinearLayout layoutAction,
      @NonNull RelativeLayout layoutAds, @NonNull RelativeLayout layoutControl,
      @NonNull RelativeLayout layoutHeader, @NonNull CircularProgressBar progressBar,
      @NonNull AppCompatTextView tvSleepInfo, @NonNull TextView tvTitle,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnFavourite = btnFavourite;
    this.btnForward = btnForward;
    this.btnNext = btnNext;
    this.btnPlay = btnPlay;
    this.btnPrev = btnPrev;
    this.btnReplay = btnReplay;
    this.imgFake = imgFake;
    this.imgOverlay = imgOverlay;
    this.layoutAction = layoutAction;
    this.layoutAds = layoutAds;
    this.layoutControl = layoutControl;
    this.layoutHeader = layoutHeader;
    this.progressBar = progressBar;
    this.tvSleepInfo = tvSleepInfo;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build matching layout parameters; attaching is deferred so that
    // the returned view is this layout's root and not the parent.
    View root = inflater.inflate(R.layout.activity_video_player_vertical, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the 17 ids in the fixed order below; findViewById searches the root and all its
   * descendants. For example, if only video_view is absent, all sixteen earlier lookups succeed,
   * the block is left at the last check, and the exception names video_view. A view of the wrong
   * class fails with ClassCastException at its assignment instead.
   */
  @NonNull
  public static ActivityVideoPlayerVerticalBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it names the view that was not
      // found.
      id = R.id.btn_back;
      MaterialIconView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_favourite;
      LikeButton btnFavourite = rootView.findViewById(id);
      if (btnFavourite == null) {
        break missingId;
      }

      id = R.id.btn_forward;
      AppCompatImageView btnForward = rootView.findViewById(id);
      if (btnForward == null) {
        break missingId;
      }

      id = R.id.btn_next;
      MaterialIconView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_play;
      MaterialIconView btnPlay = rootView.findViewById(id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_prev;
      MaterialIconView btnPrev = rootView.findViewById(id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.btn_replay;
      AppCompatImageView btnReplay = rootView.findViewById(id);
      if (btnReplay == null) {
        break missingId;
      }

      id = R.id.img_fake;
      ImageView imgFake = rootView.findViewById(id);
      if (imgFake == null) {
        break missingId;
      }

      id = R.id.img_overlay;
      ImageView imgOverlay = rootView.findViewById(id);
      if (imgOverlay == null) {
        break missingId;
      }

      id = R.id.layout_action;
      LinearLayout layoutAction = rootView.findViewById(id);
      if (layoutAction == null) {
        break missingId;
      }

      id = R.id.layout_ads;
      RelativeLayout layoutAds = rootView.findViewById(id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.layout_control;
      RelativeLayout layoutControl = rootView.findViewById(id);
      if (layoutControl == null) {
        break missingId;
      }

      id = R.id.layout_header;
      RelativeLayout layoutHeader = rootView.findViewById(id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_sleep_info;
      AppCompatTextView tvSleepInfo = rootView.findViewById(id);
      if (tvSleepInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; a root that is not a RelativeLayout fails
      // here with ClassCastException.
      return new ActivityVideoPlayerVerticalBinding((RelativeLayout) rootView, btnBack,
          btnFavourite, btnForward, btnNext, btnPlay, btnPrev, btnReplay, imgFake, imgOverlay,
          layoutAction, layoutAds, layoutControl, layoutHeader, progressBar, tvSleepInfo, tvTitle,
          videoView);
    }
    // Converts the failing numeric id into its full resource name, such as
    // com.lorrabex.offlinenurseryrhymes42:id/video_view, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
