/*
 * Plays one video from the current playing list full screen, with the rest of that list shown
 * below it as a tappable queue. onCreate checks the intent index, removes that item from the list,
 * hands the remainder to a ToyAdapter, and plays the removed item through setUpVideo. Completion,
 * the next and previous buttons and list taps all lead back into setUpVideo. Four Handlers run
 * timed work on the main thread: hiding the controls, refreshing the seek bar each second,
 * releasing the orientation lock, and a fourth shared by the premium button and the premium sleep
 * countdown. Flags such as isPreparedDone and isPauseVideo gate the controls and the resume after
 * onPause, and processConfigLayout resizes the video for portrait or landscape.
 */
package com.lorrabex.offlinenurseryrhymes42;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.devbrackets.android.exomedia.core.video.scale.ScaleType;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.lorrabex.offlinenurseryrhymes42.adapter.ToyAdapter;
import com.lorrabex.offlinenurseryrhymes42.dataMng.ToyTotalDataManager;
import com.lorrabex.offlinenurseryrhymes42.databinding.ActivityVideoPlayerBinding;
import com.lorrabex.offlinenurseryrhymes42.model.ChannelModel;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.utils.ApplicationUtils;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.utils.StringUtils;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.utils.YPYLog;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.warkiz.widget.IndicatorSeekBar;

import java.util.ArrayList;

/**
 * Handles clicks for the player buttons itself, and listens to Cast sessions so that a started or
 * resumed session leaves the player.
 */
public class ToyVideoActivity extends ToyFragmentActivity<ActivityVideoPlayerBinding> implements View.OnClickListener, SessionManagerListener<CastSession> {

    private ChannelModel mModel;
    private ArrayList<ChannelModel> mListVideos;

    private ToyAdapter mAdapter;

    /**
     * At first this is the index from the intent into the full list. Once that item is removed in
     * onCreate, it is set to -1 and becomes a position in mListVideos, so nextVideo(1) lands on 0
     * and nextVideo(-1) on the last item.
     */
    private int mCurrentIndex;

    /**
     * Schedules the auto-hide of the controls, and is cleared whenever the controls must stay
     * visible.
     */
    private final Handler mHandler = new Handler();
    /**
     * Runs the once-a-second position refresh started by autoCheckSeek.
     */
    private final Handler mSeekHandler = new Handler();
    /**
     * Holds the delayed switch back to sensor orientation.
     */
    private final Handler mSensorHandler = new Handler();
    /**
     * Shared by the delayed showPremium post and the sleep countdown, so removing its callbacks
     * stops both.
     */
    private final Handler mSleepHandler = new Handler();
    /**
     * Remaining sleep time in milliseconds, lowered by 1000 on each countdown tick and written
     * back to mTotalMng.
     */
    private long mSaveSleepTime;
    /**
     * Set by the prepared callback and cleared by an error, by completion or by setUpVideo.
     * Seeking, the seek-bar refresh and control taps all check it.
     */
    private boolean isPreparedDone;
    /**
     * Set when the user pauses, so onDoWhenResume does not restart playback the user stopped.
     */
    private boolean isActionFromUser;
    /**
     * True while playback is paused, either by the play button or by onPause.
     */
    private boolean isPauseVideo;
    /**
     * Tracks the orientation last requested or applied. backToHome uses it to rotate back to
     * portrait before finishing.
     */
    private boolean isPortrait = true;

    @Override
    protected void onDoBeforeSetView() {
        super.onDoBeforeSetView();
        // Window features must be requested before the content view is set, which is why this runs
        // in the hook that comes before the view is set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected ActivityVideoPlayerBinding getViewBinding() {
        return ActivityVideoPlayerBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent mIntent = getIntent();
        if (mIntent != null) {
            // A missing extra gives -1, which the range check below rejects.
            mCurrentIndex = mIntent.getIntExtra("KEY_INDEX", -1);
        }
        ArrayList<ChannelModel> mListCurrentVideos = mTotalMng.getListPlayingVideos();
        int size = 0;
        if (mListCurrentVideos != null) {
            size = mListCurrentVideos.size();
        }
        // An empty list or an index outside 0..size-1 closes the player instead of playing
        // anything.
        if (size == 0 || mCurrentIndex < 0 || mCurrentIndex >= size) {
            showToast(R.string.info_play_video_error);
            backToHome();
            return;
        }
        setOnClick();
        viewBinding.seekBar1.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosition) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                try {
                    if (isPreparedDone) {
                        long mTotalDuration = viewBinding.videoView.getDuration();
                        if (mTotalDuration > 0) {
                            // Progress runs from 0 to 100, so with a 200000 ms video and the thumb
                            // released at 25 this seeks to 50000 ms. Seeking happens only on
                            // release, not while dragging.
                            long currentPosition = (long) (mTotalDuration * seekBar.getProgressFloat() / 100f);
                            viewBinding.videoView.seekTo(currentPosition);
                        } else {
                            // With no known duration, the thumb is snapped back to the start.
                            viewBinding.seekBar1.setProgress(0);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {

            }

            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {

            }
        });
        setUpVideoView();
        startSleepMode();
        // The chosen item is taken out of the list so that the queue shows only the other videos.
        // It is kept in model and played at the end of this method.
        ChannelModel model = mListCurrentVideos.remove(mCurrentIndex);
        setUpRecyclerViewAsListView(viewBinding.recyclerViewVideo);
        setUpInfo(mListCurrentVideos);
        setUpGoogleCast(this);
        if (!isPremium) {
            // Non-premium users see the premium button two seconds after opening.
            mSleepHandler.postDelayed(this::showPremium, 2000);
        }
        // From here on, the index refers to the remaining list, and -1 means the playing video is
        // not in it.
        mCurrentIndex = -1;
        viewBinding.btnFavourite.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton btn) {
                if (mModel != null) {
                    updateFavorite(mModel, true);
                }
            }

            @Override
            public void unLiked(LikeButton btn) {
                if (mModel != null) {
                    updateFavorite(mModel, false);
                }
            }
        });
        setUpVideo(model);
        // Applies the layout for the orientation the activity starts in, since
        // onConfigurationChanged reports only later changes.
        processConfigLayout(getResources().getConfiguration());
    }

    private void showPremium() {
        // The premium check is repeated here because this runs only when the 2000 ms delay ends.
        if (isPremium) {
            return;
        }
        viewBinding.btnPremium.setVisibility(View.VISIBLE);
        viewBinding.btnPremium.setDuration(150);
        viewBinding.btnPremium.toggle();
        viewBinding.btnPremium.setOnClickListener(view -> {
            // Tapping the button opens the operation dialog. Its callback stops the heartbeat
            // animation if it is still running and then opens the premium screen.
            showDialogOperation(() -> {
                if (viewBinding.btnPremium.isHeartBeating()) {
                    viewBinding.btnPremium.stop();
                }
                goToPremium(null);
            });
        });
    }

    private void startSleepMode() {
        mSaveSleepTime = ToyTotalDataManager.getInstance(this).getCurrentTime();
        // A stored value of 0 or less means no timer is set. The countdown and its label are
        // started only for premium users.
        if (isPremium && mSaveSleepTime > 0) {
            //hien sleep timer
            viewBinding.tvSleepInfo.setVisibility(View.VISIBLE);
            startCountSleep();
        }
    }

    private void setUpInfo(ArrayList<ChannelModel> listModel) {
        // A null or empty queue closes the player through backToHome.
        if (listModel == null || listModel.size() == 0) {
            showToast(R.string.info_play_video_error);
            backToHome();
            return;
        }
        mListVideos = listModel;
        mAdapter = new ToyAdapter(this, mListVideos, 1, 0);
        mAdapter.setListener(model -> {
            // A tap on a list item follows the same rule as nextVideo: limited users get the
            // upgrade dialog, while others count one more play and switch to that video.
            if (isLimitedVideo()) {
                showDialogUpgradePremium(null);
                return;
            }
            increasePlayTime();
            setUpVideo(model);
        });
        mAdapter.setOnFavoriteListener(this::updateFavorite);
        viewBinding.recyclerViewVideo.setAdapter(mAdapter);
    }

    @Override
    public void notifyFavorite(long id, boolean isFav) {
        // The returned position is the index of the changed item in mListVideos. A negative value
        // means the item is not in the queue, so no row is refreshed.
        int position = mTotalMng.updateFavoriteForId(mListVideos, id, isFav);
        // The view updates go through runOnUiThread, so they run on the main thread whichever
        // thread calls this.
        runOnUiThread(() -> {
            if (mAdapter != null && position >= 0) {
                mAdapter.notifyItemChanged(position);
            }
            // The heart above the player is synced only when the changed id belongs to the video
            // now playing.
            if (mModel != null && mModel.id == id) {
                viewBinding.btnFavourite.setLiked(isFav);
            }
        });

        sendFavBroadcast(id, isFav);
    }

    private void setUpVideoView() {
        // Once prepared, playback starts at once, the picture is stretched to fill the view, and
        // both the auto-hide timer and the one-second seek refresh loop start.
        viewBinding.videoView.setOnPreparedListener(() -> {
            showLoading(false);
            isPreparedDone = true;
            viewBinding.btnPlay.setText(Html.fromHtml(getString(R.string.icon_pause_outline)));
            viewBinding.videoView.start();
            viewBinding.videoView.setScaleType(ScaleType.FIT_XY);
            autoHideControl();
            autoCheckSeek();
        });
        // An error clears isPreparedDone, so a tap on play then reloads the current video through
        // setUpVideo.
        viewBinding.videoView.setOnErrorListener(e -> {
            showLoading(false);
            viewBinding.btnPlay.setText(Html.fromHtml(getString(R.string.icon_play_outline)));
            isPreparedDone = false;
            showToast(R.string.info_play_video_error);
            return false;
        });
        viewBinding.videoView.setOnCompletionListener(() -> {
            viewBinding.btnPlay.setText(Html.fromHtml(getString(R.string.icon_play_outline)));
            isPreparedDone = false;
            // The auto-hide is cancelled so the controls stay visible while the next video loads.
            // The queue advances and wraps to the first item after the last.
            mHandler.removeCallbacksAndMessages(null);
            viewBinding.seekBar1.setProgress(100);
            showControl(true);
            nextVideo(1);
        });
    }

    private void setUpVideo(ChannelModel model) {
        // A missing model, or one with an empty link, closes the player.
        String linkStream = "";
        if (model != null) {
            linkStream = model.getLinkPlay(this);
        }

        YPYLog.e(TAG, "======>setUpVideo=" + linkStream);
        if (model == null || TextUtils.isEmpty(linkStream)) {
            showToast(R.string.info_play_video_error);
            backToHome();
            return;
        }
        // Only http links need the network, so local paths still play offline. For example, a link
        // starting with http while offline closes the player with a no-internet message.
        if (!ApplicationUtils.isOnline(this) && linkStream.startsWith("http")) {
            showToast(R.string.info_lose_internet);
            backToHome();
            return;
        }

        // mModel changes only after both checks pass, so a failed switch keeps the old video as
        // the one the play button reloads.
        mModel = model;
        viewBinding.btnFavourite.setLiked(model.isFavorite());

        viewBinding.btnPlay.setText(Html.fromHtml(getString(R.string.icon_play_outline)));
        // Reset before loading, so controls and seeking stay inactive until the prepared callback
        // fires.
        isPreparedDone = false;
        // A new video clears the user-pause mark, so a later pause by onPause can be resumed
        // automatically.
        isActionFromUser = false;
        showLoading(true);
        if (!TextUtils.isEmpty(model.getName())) {
            viewBinding.tvTitle.setText(model.getName());
        } else {
            viewBinding.tvTitle.setText(R.string.app_name);
        }
        try {
            // Any current stream is stopped before the new path is set.
            if (viewBinding.videoView.isPlaying()) {
                viewBinding.videoView.stopPlayback();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        YPYLog.e(TAG, "======>linkStream=" + linkStream);
        try {
            viewBinding.videoView.setVideoPath(linkStream);
        } catch (Exception e) {
            e.printStackTrace();
            // If the player rejects the path, the player is closed.
            backToHome();
        }
    }

    public void setOnClick() {
        viewBinding.btnBack.setOnClickListener(this);
        viewBinding.btnPlay.setOnClickListener(this);
        viewBinding.btnExpand.setOnClickListener(this);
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
        } else if (id == R.id.img_fake) {
            if (isPreparedDone) {
                showControl(true);
                autoHideControl();
            }
        } else if (id == R.id.btn_play) {
            try {
                // Play toggles only a prepared video: a playing one pauses and keeps the controls
                // visible, while one paused here or by onPause resumes and hides the controls
                // after the delay. A prepared video that is neither playing nor marked paused
                // leaves the tap with no effect.
                if (isPreparedDone) {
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
                } else {
                    // When the video is not prepared, such as after an error or while it is still
                    // loading, the tap reloads the current video.
                    setUpVideo(mModel);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (id == R.id.btn_expand) {
            try {
                // Requests the other orientation, and flips isPortrait here so the next tap
                // reverses it.
                if (isPortrait) {
                    isPortrait = false;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    isPortrait = true;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.btn_next) {
            nextVideo(1);
        } else if (id == R.id.btn_prev) {
            nextVideo(-1);
        } else if (id == R.id.btn_forward) {
            // Forward and replay each jump 10 seconds, in opposite directions.
            seekToSeconds(1, 10000);
        } else if (id == R.id.btn_replay) {
            seekToSeconds(-1, 10000);
        }
    }

    /**
     * Moves by step places through the remaining list and wraps at both ends. For example, with 5
     * items, -1 from 0 goes to 4 and +1 from 4 goes to 0. Limited users get the upgrade dialog
     * instead.
     */
    public void nextVideo(int step) {
        try {
            //check neu la mode hạn chế thì ko cho next video
            if (isLimitedVideo()) {
                showDialogUpgradePremium(null);
                return;
            }

            int mSize = 0;
            if (mListVideos != null) {
                mSize = mListVideos.size();
            }
            // With an empty or missing queue, next and previous do nothing.
            if (mSize > 0) {
                mCurrentIndex = mCurrentIndex + step;
                if (mCurrentIndex < 0) {
                    mCurrentIndex = mSize - 1;
                }
                if (mCurrentIndex >= mSize) {
                    mCurrentIndex = 0;
                }
                increasePlayTime();
                setUpVideo(mListVideos.get(mCurrentIndex));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void autoHideControl() {
        // Any earlier hide timer is dropped, so the controls stay up for a full 3000 ms after the
        // latest call.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(() -> showControl(false), 3000);
    }

    private void autoCheckSeek() {
        // Each tick reschedules itself only while isPreparedDone holds, so the loop stops on an
        // error, on completion or on a new load, and the prepared callback starts it again. For
        // example, 30000 ms into a 120000 ms video sets the progress to 25.
        mSeekHandler.postDelayed(() -> {
            try {
                if (isPreparedDone) {
                    long currentPosition = viewBinding.videoView.getCurrentPosition();
                    viewBinding.tvCurrentTime.setText(getStringFromSeconds(currentPosition));

                    long mTotalDuration = viewBinding.videoView.getDuration();
                    viewBinding.tvDuration.setText(getStringFromSeconds(mTotalDuration));

                    if (mTotalDuration > 0) {
                        viewBinding.seekBar1.setProgress((int) ((currentPosition / (float) mTotalDuration) * 100));
                    }
                    autoCheckSeek();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 1000);
    }

    private void showLoading(boolean isShow) {
        // While loading, the spinner and a black backdrop replace the controls. When loading ends,
        // the controls are shown again.
        viewBinding.progressBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
        viewBinding.imgFake.setBackgroundColor(isShow ? Color.BLACK : Color.TRANSPARENT);
        showControl(!isShow);
    }

    private void showControl(boolean isShow) {
        viewBinding.layoutBottom.setVisibility(isShow ? View.VISIBLE : View.GONE);
        viewBinding.layoutControl.setVisibility(isShow ? View.VISIBLE : View.GONE);
        viewBinding.imgOverlay.setVisibility(isShow ? View.VISIBLE : View.GONE);
        viewBinding.layoutHeader.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean backToHome() {
        // In landscape, the first call only returns to portrait and returns true without
        // finishing. autoSetSensor then frees rotation after 3 seconds.
        if (!isPortrait) {
            isPortrait = true;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            autoSetSensor();
            return true;
        }
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        // All four handlers are cleared in this method, so no delayed callback touches the views
        // after destruction.
        mSleepHandler.removeCallbacksAndMessages(null);
        viewBinding.btnPremium.stop();
        try {
            viewBinding.recyclerViewVideo.setAdapter(null);
            if (mListVideos != null) {
                // The queue list is emptied and dropped after the adapter that displays it has
                // been detached.
                mListVideos.clear();
                mListVideos = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mSensorHandler.removeCallbacksAndMessages(null);
        mSeekHandler.removeCallbacksAndMessages(null);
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
            // A pause caused by leaving the screen sets isPauseVideo but not isActionFromUser, so
            // onDoWhenResume restarts playback.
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
            // Restarts only a video paused by onPause, not one the user paused.
            if (isPauseVideo && !isActionFromUser) {
                isPauseVideo = false;
                viewBinding.videoView.start();
            }
            // This removes the sleep countdown callbacks as well, because they share
            // mSleepHandler, so a premium user's countdown is started again.
            mSleepHandler.removeCallbacksAndMessages(null);
            if (!isPremium) {
                mSleepHandler.postDelayed(this::showPremium, 2000);
            } else {
                // Premium users never see the upgrade button.
                viewBinding.btnPremium.setVisibility(View.INVISIBLE);
                startCountSleep();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        processConfigLayout(newConfig);
    }

    private void processConfigLayout(Configuration config) {
        if (config == null) {
            return;
        }
        try {
            // In landscape, both the video area and the video fill the parent.
            if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                viewBinding.btnExpand.setText(Html.fromHtml(getString(R.string.icon_exit_full_screen)));

                RelativeLayout.LayoutParams mFrameParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);

                viewBinding.layoutVideo.setLayoutParams(mFrameParams);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                viewBinding.videoView.setLayoutParams(params);
                // A non-premium user's beating premium button is stopped and hidden in landscape,
                // and any pending showPremium post is cleared. The countdown is unaffected, since
                // this code starts it only for premium users.
                if (!isPremium && viewBinding.btnPremium.isHeartBeating()) {
                    mSleepHandler.removeCallbacksAndMessages(null);
                    viewBinding.btnPremium.stop();
                    viewBinding.btnPremium.setVisibility(View.INVISIBLE);
                }
                isPortrait = false;

                // The banner is rebuilt only when one is already showing.
                if (mLayoutAds != null && mLayoutAds.getChildCount() > 0) {
                    mLayoutAds.removeAllViews();
                    setUpLayoutBanner();
                }
                // Releases the orientation lock 3 seconds later, so the device sensor decides the
                // orientation again.
                autoSetSensor();
            } else if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
                viewBinding.btnExpand.setText(Html.fromHtml(getString(R.string.icon_full_screen)));

                // In portrait, both the video area and the video get the fixed height
                // video_height_potrait_mode.
                RelativeLayout.LayoutParams mFrameParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        getResources().getDimensionPixelOffset(R.dimen.video_height_potrait_mode));
                viewBinding.layoutVideo.setLayoutParams(mFrameParams);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        getResources().getDimensionPixelOffset(R.dimen.video_height_potrait_mode));
                viewBinding.videoView.setLayoutParams(params);

                // Returning to portrait schedules the premium button again for non-premium users.
                if (!isPremium) {
                    mSleepHandler.removeCallbacksAndMessages(null);
                    mSleepHandler.postDelayed(this::showPremium, 2000);
                }
                isPortrait = true;
                if (mLayoutAds != null && mLayoutAds.getChildCount() > 0) {
                    mLayoutAds.removeAllViews();
                    setUpLayoutBanner();
                }
                autoSetSensor();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void autoSetSensor() {
        try {
            // Only the latest request counts: a pending release is cancelled before a new 3000 ms
            // one is posted.
            mSensorHandler.removeCallbacksAndMessages(null);
            mSensorHandler.postDelayed(() -> {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void seekToSeconds(int direction, long millis) {
        try {
            // Ignored for a zero direction, before the video is prepared, or while the loading
            // spinner is visible.
            if (direction == 0 || !isPreparedDone || viewBinding.progressBar.getVisibility() == View.VISIBLE) {
                return;
            }
            long currentPosition = viewBinding.videoView.getCurrentPosition();
            long mDuration = viewBinding.videoView.getDuration();
            // With millis at 10000, a replay from 5000 ms gives -5000, which clamps to 0. A
            // forward jump from 115000 ms in a 120000 ms video gives 125000, which is past the end
            // and becomes 119000.
            long newPosition = currentPosition + direction * millis;
            if (newPosition <= 0) {
                newPosition = 0;
            }
            if (newPosition > mDuration) {
                newPosition = mDuration - 1000;
            }
            viewBinding.videoView.seekTo(newPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startCountSleep() {
        try {
            // With no timer set, no countdown loop starts.
            if (mSaveSleepTime <= 0) {
                return;
            }
            // Each tick takes 1000 ms off, shows the rest and stores it. At 0 or below, the player
            // shows a message and finishes instead of rescheduling, so 3000 ms left ends after
            // three ticks.
            mSleepHandler.postDelayed(() -> {
                mSaveSleepTime -= 1000;
                YPYLog.e("DCM", "======>mSaveSleepTime=" + mSaveSleepTime);
                viewBinding.tvSleepInfo.setText(StringUtils.getStringTimer(mSaveSleepTime));
                mTotalMng.setCurrentTime(mSaveSleepTime);
                if (mSaveSleepTime <= 0) {
                    showToastWithLongTime(R.string.info_out_of_sleep_timer);
                    finish();
                    return;
                }
                startCountSleep();
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDoWhenNetworkOn() {
        super.onDoWhenNetworkOn();
        // Ad loading starts again when the network comes back.
        startLoadLoopAds();
    }

    /**
     * ChromeCAST
     */

    @Override
    public void onSessionEnded(CastSession castSession, int i) {
    }

    /**
     * A resumed Cast session closes the local player through backToHome, which in landscape first
     * only rotates it to portrait.
     */
    @Override
    public void onSessionResumed(CastSession castSession, boolean b) {
        backToHome();
    }

    @Override
    public void onSessionResumeFailed(CastSession castSession, int i) {

    }

    @Override
    public void onSessionStarted(CastSession castSession, String s) {
        // A started Cast session takes the same exit as a resumed one.
        backToHome();
    }

    @Override
    public void onSessionStartFailed(CastSession castSession, int i) {
    }

    @Override
    public void onSessionStarting(CastSession castSession) {
    }

    @Override
    public void onSessionEnding(CastSession castSession) {
    }

    @Override
    public void onSessionResuming(CastSession castSession, String s) {
    }

    @Override
    public void onSessionSuspended(CastSession castSession, int i) {
    }
}
