/*
 * Runs a full-screen vertical video player. The launching intent supplies an index into the data
 * manager's list of playing videos; that entry is removed and played first, and the rest become a
 * playlist for next and previous, which wraps at both ends. The video view's listeners set the
 * shared flags isPreparedDone and isPauseVideo, and these flags control play/pause, seeking and
 * tap-to-show controls. Two handlers run timers: one hides the controls, and the other counts down
 * a saved sleep timer for premium users, closing the screen when it reaches zero. Lifecycle pause
 * and resume keep playback in step unless the user paused by hand.
 */
package com.lorrabex.offlinenurseryrhymes42;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.devbrackets.android.exomedia.core.video.scale.ScaleType;
import com.lorrabex.offlinenurseryrhymes42.dataMng.ToyTotalDataManager;
import com.lorrabex.offlinenurseryrhymes42.databinding.ActivityVideoPlayerVerticalBinding;
import com.lorrabex.offlinenurseryrhymes42.model.ChannelModel;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.utils.ApplicationUtils;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.utils.StringUtils;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.utils.YPYLog;
import com.like.LikeButton;
import com.like.OnLikeListener;

import java.util.ArrayList;

public class ToyVideoVerticalActivity extends ToyFragmentActivity<ActivityVideoPlayerVerticalBinding> implements View.OnClickListener {
    /**
     * Seek step in milliseconds: 10 * 1000 = 10000, so each forward or replay tap moves ten
     * seconds.
     */
    private static final long SIZE_DEFAULT_SEEK = 10 * 1000;
    private ChannelModel mModel;
    /**
     * isPreparedDone holds only from the prepared callback until an error, completion or the next
     * setUpVideo; isActionFromUser marks a pause made with the play button, which onDoWhenResume
     * must not undo.
     */
    private boolean isPauseVideo, isPreparedDone, isActionFromUser;
    /**
     * Position in mListVideos; it is -1 after onCreate, so the first nextVideo(1) lands on 0.
     */
    private int mCurrentIndex;
    private ArrayList<ChannelModel> mListVideos;
    private long mSaveSleepTime;
    /**
     * Holds only the auto-hide callbacks, and is cleared whenever the controls must stay visible.
     */
    private final Handler mHandler = new Handler();
    /**
     * Kept apart from mHandler so clearing the auto-hide callbacks never stops the sleep
     * countdown.
     */
    private final Handler mSleepHandler = new Handler();

    @Override
    protected void onDoBeforeSetView() {
        super.onDoBeforeSetView();
        //change set up to full screen
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected ActivityVideoPlayerVerticalBinding getViewBinding() {
        return ActivityVideoPlayerVerticalBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //get intent data
        Intent in = getIntent();
        // A missing extra yields -1, which fails the range check below.
        if (in != null)
            mCurrentIndex = in.getIntExtra("KEY_INDEX", -1);
        ArrayList<ChannelModel> list = mTotalMng.getListPlayingVideos();
        final int size = list != null ? list.size() : 0;
        // Example: with 3 videos and index 3 the check fails, so a toast shows and the screen
        // closes.
        if (size == 0 || mCurrentIndex < 0 || mCurrentIndex >= size) {
            showToast(R.string.info_play_video_error);
            backToHome();
            return;
        }

        setOnClick();
        setUpVideoView();
        startSleepMode();
        // The chosen entry is taken out so the playlist holds only the others; for [A,B,C] and
        // index 1, B plays first and the playlist becomes [A,C].
        ChannelModel model = list.remove(mCurrentIndex);
        this.mListVideos = list;
        // Reset so the first next step gives index 0 and the first previous step wraps to the last
        // entry.
        mCurrentIndex = -1;
        viewBinding.btnFavourite.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // mModel is still null if setUpVideo bailed out, so the toggle is ignored then.
                if (mModel != null)
                    updateFavorite(mModel, true);
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                if (mModel != null)
                    updateFavorite(mModel, false);
            }
        });
        setUpVideo(model);
    }

    private void startSleepMode() {
        mSaveSleepTime = ToyTotalDataManager.getInstance(this).getCurrentTime();
        // The countdown runs only for premium users whose saved time is positive.
        if (isPremium && mSaveSleepTime > 0) {
            viewBinding.tvSleepInfo.setVisibility(View.VISIBLE);
            startCountSleep();
        }
    }

    @Override
    public void notifyFavorite(long idKey, boolean isFav) {
        super.notifyFavorite(idKey, isFav);
        sendFavBroadcast(idKey, isFav);
    }

    private void setUpVideoView() {
        // Preparation ends here: loading hides, playback starts, and the controls are scheduled to
        // hide.
        viewBinding.videoView.setOnPreparedListener(() -> {
            showLoading(false);
            isPreparedDone = true;
            viewBinding.btnPlay.setText(Html.fromHtml(getString(R.string.icon_pause_outline)));
            viewBinding.videoView.start();
            viewBinding.videoView.setScaleType(ScaleType.FIT_XY);
            autoHideControl();
        });
        viewBinding.videoView.setOnErrorListener(e -> {
            showLoading(false);
            viewBinding.btnPlay.setText(Html.fromHtml(getString(R.string.icon_play_outline)));
            isPreparedDone = false;
            showToast(R.string.info_play_video_error);
            return false;
        });
        // When a video ends, the controls stay shown because pending hides are cancelled, and
        // playback moves to the next entry with wraparound.
        viewBinding.videoView.setOnCompletionListener(() -> {
            viewBinding.btnPlay.setText(Html.fromHtml(getString(R.string.icon_play_outline)));
            isPreparedDone = false;
            mHandler.removeCallbacksAndMessages(null);
            showControl(true);
            nextVideo(1);
        });
    }

    private void setUpVideo(ChannelModel model) {
        // A model without a link, or no network, closes the screen instead of loading.
        if (model == null || TextUtils.isEmpty(model.getLink())) {
            showToast(R.string.info_play_video_error);
            backToHome();
            return;
        }
        if (!ApplicationUtils.isOnline(this)) {
            showToast(R.string.info_lose_internet);
            backToHome();
            return;
        }
        mModel = model;
        viewBinding.btnPlay.setText(Html.fromHtml(getString(R.string.icon_play_outline)));
        viewBinding.btnFavourite.setLiked(model.isFavorite());
        // Clearing both flags makes the play button reload rather than toggle until the new video
        // is prepared.
        isPreparedDone = false;
        isActionFromUser = false;
        showLoading(true);

        if (!TextUtils.isEmpty(model.getName()))
            viewBinding.tvTitle.setText(model.getName());
        else
            viewBinding.tvTitle.setText(R.string.app_name);
        // Any video still playing is stopped before the new path loads; a failure here is only
        // logged.
        try {
            if (viewBinding.videoView.isPlaying())
                viewBinding.videoView.stopPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String linkStream = model.getLink();
        YPYLog.e(TAG, "======>linkStream=" + linkStream);
        try {
            // Loading is asynchronous; the prepared or error listener fires later, and an
            // exception closes the screen.
            viewBinding.videoView.setVideoPath(linkStream);
        } catch (Exception e) {
            e.printStackTrace();
            backToHome();
        }
    }

    public void setOnClick() {
        viewBinding.btnBack.setOnClickListener(this);
        viewBinding.btnPlay.setOnClickListener(this);
        viewBinding.imgFake.setOnClickListener(this);
        viewBinding.btnNext.setOnClickListener(this);
        viewBinding.btnPrev.setOnClickListener(this);

        viewBinding.btnForward.setOnClickListener(this);
        viewBinding.btnReplay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            backToHome();
        } else if (R.id.img_fake == id) {
            // Taps on the overlay show the controls only once a video is prepared, then hide them
            // 1.5 seconds later.
            if (isPreparedDone) {
                showControl(true);
                autoHideControl();
            }
        } else if (R.id.btn_play == id) {
            try {
                // After an error or completion, or while loading, the play button retries the
                // current model.
                if (!isPreparedDone) {
                    setUpVideo(mModel);
                    return;
                }
                if (viewBinding.videoView.isPlaying()) {
                    isPauseVideo = true;
                    isActionFromUser = true;
                    viewBinding.videoView.pause();
                    mHandler.removeCallbacksAndMessages(null);
                    showControl(true);
                    viewBinding.btnPlay.setText(Html.fromHtml(getString(R.string.icon_play_outline)));
                } else if (isPauseVideo) {
                    isPauseVideo = false;
                    isActionFromUser = false;
                    viewBinding.btnPlay.setText(Html.fromHtml(getString(R.string.icon_pause_outline)));
                    viewBinding.videoView.start();
                    autoHideControl();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (R.id.btn_next == id) {
            nextVideo(1);
        } else if (R.id.btn_prev == id) {
            nextVideo(-1);
        } else if (R.id.btn_forward == id) {
            seekToSeconds(1, SIZE_DEFAULT_SEEK);
        } else if (R.id.btn_replay == id) {
            seekToSeconds(-1, SIZE_DEFAULT_SEEK);
        }
    }

    public void nextVideo(int sign) {
        try {
            // When isLimitedVideo is true the upgrade dialog shows and the index stays unchanged.
            if (isLimitedVideo()) {
                showDialogUpgradePremium(null);
                return;
            }

            final int length = mListVideos != null ? mListVideos.size() : 0;
            if (length > 0) {
                // Wraps at both ends: with length 3, index 0 and sign -1 gives -1, which becomes
                // 2; index 2 and sign 1 gives 3, which becomes 0.
                mCurrentIndex += sign;
                if (mCurrentIndex < 0)
                    mCurrentIndex = length - 1;
                if (mCurrentIndex >= length)
                    mCurrentIndex = 0;
                setUpVideo(mListVideos.get(mCurrentIndex));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void autoHideControl() {
        // Clears any earlier hide so only the latest 1500 ms delay counts.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(() -> showControl(false), 1500L);
    }

    private void showLoading(boolean show) {
        viewBinding.progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        viewBinding.imgFake.setBackgroundColor(show ? Color.BLACK : Color.TRANSPARENT);
        // The controls are hidden while loading and shown when loading ends.
        showControl(!show);
    }

    private void showControl(boolean show) {
        viewBinding.layoutControl.setVisibility(show ? View.VISIBLE : View.GONE);
        viewBinding.imgOverlay.setVisibility(show ? View.VISIBLE : View.GONE);
        viewBinding.layoutHeader.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean backToHome() {
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops the sleep countdown so its callback cannot touch views or finish the activity
        // after destruction.
        mSleepHandler.removeCallbacksAndMessages(null);
        try {
            if (mListVideos != null) {
                mListVideos.clear();
                mListVideos = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mHandler.removeCallbacksAndMessages(null);
        try {
            viewBinding.videoView.stopPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            isPausing = true;
            // Sets isPauseVideo but not isActionFromUser, so onDoWhenResume restarts this video.
            if (viewBinding.videoView.isPlaying()) {
                isPauseVideo = true;
                viewBinding.videoView.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDoWhenResume() {
        super.onDoWhenResume();
        try {
            // Only videos paused by onPause restart; a pause made with the play button keeps
            // isActionFromUser true and stays paused.
            if (isPauseVideo && !isActionFromUser) {
                isPauseVideo = false;
                viewBinding.videoView.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void seekToSeconds(int seekSign, long seekTime) {
        try {
            // Seeking is ignored before preparation, for a zero sign, and while the loading
            // spinner shows.
            if (!isPreparedDone || seekSign == 0 || viewBinding.progressBar.getVisibility() == View.VISIBLE)
                return;
            long currentDuration = viewBinding.videoView.getCurrentPosition();
            final long totalDuration = viewBinding.videoView.getDuration();
            // Example: at position 5000 a replay gives 5000 - 10000 = -5000, which is clamped to
            // 0.
            currentDuration = currentDuration + (seekSign * seekTime);
            if (currentDuration <= 0)
                currentDuration = 0;
            // Example: with duration 60000 at position 55000, a forward seek gives 65000, which
            // becomes 59000, one second before the end.
            if (currentDuration > totalDuration)
                currentDuration = totalDuration - 1000L;
            viewBinding.videoView.seekTo(currentDuration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startCountSleep() {
        try {
            if (mSaveSleepTime > 0) {
                // Each tick, one second apart, takes 1000 ms off the time, updates the label and
                // stores what remains in the manager. It then reschedules itself until the time
                // reaches zero, when it shows a toast and closes the screen.
                mSleepHandler.postDelayed(() -> {
                    mSaveSleepTime -= 1000L;
                    YPYLog.e("DCM", "======>mSaveSleepTime=" + mSaveSleepTime);
                    viewBinding.tvSleepInfo.setText(StringUtils.getStringTimer(mSaveSleepTime));
                    mTotalMng.setCurrentTime(mSaveSleepTime);
                    if (mSaveSleepTime <= 0) {
                        showToastWithLongTime(R.string.info_out_of_sleep_timer);
                        backToHome();
                    } else
                        startCountSleep();
                }, 1000L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
