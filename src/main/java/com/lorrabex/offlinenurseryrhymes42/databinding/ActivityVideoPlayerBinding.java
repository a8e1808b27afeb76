/*
 * Holds typed references to the 26 child views of the activity_video_player layout, so callers
 * reach each one through a final field instead of repeated lookups. A caller gets an instance in
 * one of two ways: inflate the layout through one of the two inflate methods, or pass an already
 * inflated root to bind. Both paths end in bind, which finds every view by id and builds the
 * object through the private constructor. Once built, the references never change, and getRoot
 * hands back the RelativeLayout root for the caller to place on screen.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.lorrabex.offlinenurseryrhymes42.R;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.view.CircularProgressBar;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.view.HeartBeatFloatActionButton;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.view.MaterialIconView;
import com.like.LikeButton;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * Every public field below is non-null once bind returns, because bind throws instead of
 * constructing when any lookup fails. Field names are the ids in camel case, so btn_back becomes
 * btnBack, while ids already written in camel case, such as btnPremium or seekBar1, keep their
 * spelling.
 */
public final class ActivityVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialIconView btnBack;

  @NonNull
  public final MaterialIconView btnExpand;

  @NonNull
  public final LikeButton btnFavourite;

  @NonNull
  public final AppCompatImageView btnForward;

  @NonNull
  public final MaterialIconView btnNext;

  @NonNull
  public final MaterialIconView btnPlay;

  @NonNull
  public final HeartBeatFloatActionButton btnPremium;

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
  public final RelativeLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutControl;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final RelativeLayout layoutVideo;

  @NonNull
  public final CircularProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewVideo;

  @NonNull
  public final IndicatorSeekBar seekBar1;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final AppCompatTextView tvSleepInfo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only a reference to the ExoMedia VideoView in the layout; this class never starts, stops or
   * releases playback itself.
   */
  @NonNull
  public final VideoView videoView;

  /**
   * Private, so only bind can create instances, and every argument has already passed its null
   * check. It only stores the references and does no lookup of its own.
   */
  private ActivityVideoPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialIconView btnBack, @NonNull MaterialIconView btnExpand,
      @NonNull LikeButton btnFavourite, @NonNull AppCompatImageView btnForward,
      @NonNull MaterialIconView btnNext, @NonNull MaterialIconView btnPlay,
      @NonNull HeartBeatFloatActionButton btnPremium, @NonNull MaterialIconView btnPrev,
      @NonNull AppCompatImageView btnReplay, @NonNull ImageView imgFake,
      @NonNull ImageView imgOverlay, @NonNull LinearLayout layoutAction,
      @NonNull RelativeLayout layoutAds, @NonNull RelativeLayout layoutBottom,
      @NonNull RelativeLayout layoutContent, @NonNull RelativeLayout layoutControl,
      @NonNull RelativeLayout layoutHeader, @NonNull RelativeLayout layoutVideo,
      @NonNull CircularProgressBar progressBar, @NonNull RecyclerView recyclerViewVideo,
      @NonNull IndicatorSeekBar seekBar1, @NonNull TextView tvCurrentTime,
      @NonNull TextView tvDuration, @NonNull AppCompatTextView tvSleepInfo,
      @NonNull TextView tvTitle, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnExpand = btnExpand;
    this.btnFavourite = btnFavourite;
    this.btnForward = btnForward;
    this.btnNext = btnNext;
    this.btnPlay = btnPlay;
    this.btnPremium = btnPremium;
    this.btnPrev = btnPrev;
    this.btnReplay = btnReplay;
    this.imgFake = imgFake;
    this.imgOverlay = imgOverlay;
    this.layoutAction = layoutAction;
    this.layoutAds = layoutAds;
    this.layoutBottom = layoutBottom;
    this.layoutContent = layoutContent;
    this.layoutControl = layoutControl;
    this.layoutHeader = layoutHeader;
    this.layoutVideo = layoutVideo;
    this.progressBar = progressBar;
    this.recyclerViewVideo = recyclerViewVideo;
    this.seekBar1 = seekBar1;
    this.tvCurrentTime = tvCurrentTime;
    this.tvDuration = tvDuration;
    this.tvSleepInfo = tvSleepInfo;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the view is not attached anywhere, and without a
   * parent the inflater has no container type to build the root's layout parameters for.
   */
  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters that match its type.
    // Attaching is always deferred here and done by hand below, so the returned view is the layout
    // root itself and not the parent.
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup and validation happen in bind whether or not the view was attached.
    return bind(root);
  }

  /**
   * Checks the 26 ids one by one in the order below and returns a binding only when all are found;
   * findViewById matches the root itself as well as all its descendants. The order matters only
   * for error reporting: if both btn_expand and tv_title are absent, the block is left at
   * btn_expand and only that id is named. A view whose class does not match its field type fails
   * with ClassCastException at the assignment, not with the missing-view message.
   */
  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      // id is overwritten just before each lookup, so at any break it holds exactly the id that
      // failed.
      id = R.id.btn_back;
      MaterialIconView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_expand;
      MaterialIconView btnExpand = rootView.findViewById(id);
      if (btnExpand == null) {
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

      id = R.id.btnPremium;
      HeartBeatFloatActionButton btnPremium = rootView.findViewById(id);
      if (btnPremium == null) {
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

      id = R.id.layout_bottom;
      RelativeLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_content;
      RelativeLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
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

      id = R.id.layout_video;
      RelativeLayout layoutVideo = rootView.findViewById(id);
      if (layoutVideo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view_video;
      RecyclerView recyclerViewVideo = rootView.findViewById(id);
      if (recyclerViewVideo == null) {
        break missingId;
      }

      id = R.id.seekBar1;
      IndicatorSeekBar seekBar1 = rootView.findViewById(id);
      if (seekBar1 == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      TextView tvCurrentTime = rootView.findViewById(id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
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

      // Reached only after all 26 lookups have succeeded; the cast requires the layout's root to
      // be a RelativeLayout.
      return new ActivityVideoPlayerBinding((RelativeLayout) rootView, btnBack, btnExpand,
          btnFavourite, btnForward, btnNext, btnPlay, btnPremium, btnPrev, btnReplay, imgFake,
          imgOverlay, layoutAction, layoutAds, layoutBottom, layoutContent, layoutControl,
          layoutHeader, layoutVideo, progressBar, recyclerViewVideo, seekBar1, tvCurrentTime,
          tvDuration, tvSleepInfo, tvTitle, videoView);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, for
    // example com.lorrabex.offlinenurseryrhymes42:id/btn_expand, so the message is readable. It
    // throws Resources.NotFoundException instead if the id has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partly bound object;
    // nothing here catches the exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
