/*
 * Abstract base activity, generic over a ViewBinding type, that adds to YPYFragmentActivity a
 * shared startup path, ads, Google Cast queueing, favorites, a parental arithmetic gate and a
 * free-play limit. onCreate inflates the binding from getViewBinding, reads premium status, builds
 * and restores fragments, and then calls checkConfigure. checkConfigure loads the configuration
 * off the main thread if needed, and then onDoWhenDone sets up ads and waits for the network
 * before calling onDoWhenNetworkOn. Subclasses plug in through getViewBinding and the hooks
 * onDoBeforeSetView, updateWhenCastConnect and onDoWhenNetworkOn. The isPremium flag is refreshed
 * after each pause and gates ads, the play counter and the video limit.
 */
package com.lorrabex.offlinenurseryrhymes42;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.lorrabex.offlinenurseryrhymes42.constants.ToyConstants;
import com.lorrabex.offlinenurseryrhymes42.dataMng.MemberShipManager;
import com.lorrabex.offlinenurseryrhymes42.dataMng.ToyTotalDataManager;
import com.lorrabex.offlinenurseryrhymes42.fragment.FragmentDetailPlaylist;
import com.lorrabex.offlinenurseryrhymes42.model.ChannelModel;
import com.lorrabex.offlinenurseryrhymes42.setting.ToySettingManager;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.activity.YPYFragmentActivity;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.ads.AdMobAdvertisement;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.ads.YPYAdvertisement;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.executor.YPYExecutorSupplier;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.googlecast.YPYCastManager;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.googlecast.queue.YPYQueueDataProvider;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.googlecast.queue.YPYQueueUtils;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.task.IYPYCallback;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.utils.ApplicationUtils;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.utils.ShareActionUtils;

import hotchemi.android.rate.AppRate;

import java.util.Random;

public abstract class ToyFragmentActivity<V extends ViewBinding> extends YPYFragmentActivity implements ToyConstants {

    public static final String TAG = "ToyFragmentActivity";
    /**
     * Shared data manager singleton, fetched in onCreate and told to clean up in onDestroyData;
     * the configuration, favorites cache and free-video maximum all come from it.
     */
    public ToyTotalDataManager mTotalMng;
    /**
     * Source of the operands for the arithmetic question in showDialogOperation.
     */
    private final Random mRandom = new Random();

    /**
     * Keeps the bundle passed to onCreate, which is null on a fresh start.
     */
    public Bundle mSavedInstance;

    /**
     * Binding returned by getViewBinding; its root becomes the content view, so a null binding
     * would make onCreate throw.
     */
    protected V viewBinding;
    /**
     * Set in onPause and cleared in onResume, so onDoWhenResume runs only when returning from a
     * pause, not on the first resume after creation.
     */
    public boolean isPausing;
    /**
     * Cached premium status, read in onCreate and again in onDoWhenResume, used to skip ads and
     * the play limit.
     */
    public boolean isPremium;
    /**
     * Null until one of the setUpGoogleCast overloads runs, and reset to null in onDestroy; the
     * lifecycle methods check it before use.
     */
    public YPYCastManager mYPYCastManager;

    /**
     * Creates the cast manager with only the intro text and intro background color.
     */
    public void setUpGoogleCast() {
        mYPYCastManager = new YPYCastManager(this
                , getString(R.string.info_intro_cast)
                , R.color.intro_cast_bg_color);
    }

    /**
     * Same as the other overload, but also hands the given session listener to the cast manager.
     */
    public void setUpGoogleCast(SessionManagerListener<CastSession> mSessionMng) {
        mYPYCastManager = new YPYCastManager(this
                , getString(R.string.info_intro_cast)
                , R.color.intro_cast_bg_color
                , mSessionMng);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Hook that runs before super.onCreate and before any content view is set.
        onDoBeforeSetView();
        super.onCreate(savedInstanceState);
        mTotalMng = ToyTotalDataManager.getInstance(getApplicationContext());
        mSavedInstance = savedInstanceState;
        viewBinding = getViewBinding();
        setContentView(viewBinding.getRoot());

        isPremium = MemberShipManager.isIAPremiumMember(this);

        // The fragment list and its saved state are set up before checkConfigure, which may call
        // onDoWhenDone right away.
        createArrayFragment();
        onRestoreFragment(savedInstanceState);

        checkConfigure();
    }

    public void checkConfigure() {
        // A missing configuration is loaded on a background thread behind a progress dialog; the
        // load's result is not checked before onDoWhenDone runs back on the UI thread.
        if (mTotalMng.getConfigureModel() == null) {
            showProgressDialog();
            YPYExecutorSupplier.getInstance().forBackgroundTasks().execute(() -> {
                mTotalMng.getConfigureModelWithCheck(ToyFragmentActivity.this);
                runOnUiThread(() -> {
                    dismissProgressDialog();
                    onDoWhenDone();
                });
            });
        } else {
            onDoWhenDone();
        }
    }

    protected abstract V getViewBinding();

    /**
     * Empty hook for subclasses.
     */
    protected void onDoBeforeSetView() {

    }

    public void setUpLayoutBanner() {
        setUpBottomBanner(R.id.layout_ads, true);
    }

    @Override
    public void onDestroyData() {
        // Besides the base cleanup, also calls onDestroy on the shared data manager.
        super.onDestroyData();
        mTotalMng.onDestroy();
    }

    @Override
    protected void onPause() {
        if (mYPYCastManager != null) {
            mYPYCastManager.onCastPause();
        }
        super.onPause();
        isPausing = true;
    }

    @Override
    protected void onResume() {
        if (mYPYCastManager != null) {
            mYPYCastManager.onCastResume();
            // The cast connection may have changed while paused, so subclasses get the current
            // state before super.onResume.
            updateWhenCastConnect(mYPYCastManager.isCastConnected());
        }
        super.onResume();
        if (isPausing) {
            isPausing = false;
            onDoWhenResume();
        }
    }

    /**
     * Empty hook, called with the current cast connection state on resume and whenever the options
     * menu is prepared.
     */
    public void updateWhenCastConnect(boolean isCastConnect) {

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (mYPYCastManager != null) {
            updateWhenCastConnect(mYPYCastManager.isCastConnected());
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        try {
            // getSharedInstance can throw when Cast services are unavailable, and the catch then
            // falls back to normal key dispatch; when a context exists, it gets the first chance
            // to consume volume keys.
            CastContext castContext =
                    CastContext.getSharedInstance(this);
            if (castContext != null) {
                return castContext.onDispatchVolumeKeyEventBeforeJellyBean(event)
                        || super.dispatchKeyEvent(event);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Premium status is re-read so that a membership change made while paused is picked up.
     */
    public void onDoWhenResume() {
        isPremium = MemberShipManager.isIAPremiumMember(this);
    }

    /**
     * Runs once configuration is ready: sets up ads and the bottom banner, then calls
     * onDoWhenNetworkOn right away if online or, when offline, from a network receiver once it
     * reports online.
     */
    public void onDoWhenDone() {
        setStatusBarTranslucent(false);
        onStartCreateAds();
        setUpLayoutBanner();
        if (!ApplicationUtils.isOnline(this)) {
            registerNetworkBroadcastReceiver(isOnline -> {
                if (isOnline) {
                    onDoWhenNetworkOn();
                }
            });
        } else {
            onDoWhenNetworkOn();
        }
    }

    /**
     * Empty hook for work that needs the network.
     */
    public void onDoWhenNetworkOn() {

    }

    @Override
    public YPYAdvertisement createAds() {
        // Returns null for premium users; for others it builds an AdMob object with banner,
        // interstitial and reward ids from resources and initialises it.
        if (!isPremium) {
            String testDevice = "77925F7632A045857F0AF0EC2A21A14C";
            String bannerId = getString(R.string.admob_banner_id);
            String interstitialId = getString(R.string.admob_interstitial_id);
            AdMobAdvertisement advertisement = new AdMobAdvertisement(this, bannerId, interstitialId, testDevice);
            advertisement.setRewardId(getString(R.string.admob_reward_id));
            advertisement.initAds();
            return advertisement;
        } else {
            return null;
        }
    }

    /**
     * Does nothing while mAdvertisement is null.
     */
    public void startLoadLoopAds() {
        if (mAdvertisement != null) {
            mAdvertisement.setUpLoopInterstitial();
        }
    }

    public void showAppRate() {
        // Returns early if the user already accepted the rating prompt or the data manager
        // disables it.
        if (ToySettingManager.getRateApp(this)) {
            return;
        }
        if (!mTotalMng.isShowRate()) {
            return;
        }
        // The dialog is set for zero install days, five launches and a remind interval of 1, with
        // a later button but no never button.
        AppRate.with(this)
                .setInstallDays(0)
                .setLaunchTimes(5)
                .setRemindInterval(1)
                .setShowLaterButton(true)
                .setShowNeverButton(false)
                .setDebug(false)
                .setOnClickButtonListener(which -> {
                    // Only the positive button records the app as rated, which stops future
                    // prompts through the check above, and opens the app's Google Play page built
                    // from the package name.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        ToySettingManager.setRateApp(this, true);
                        ShareActionUtils.goToUrl(this, String.format("https://play.google.com/store/apps/details?id=%1$s", getPackageName()));
                    }
                })
                .monitor();

        // Show a dialog if meets conditions
        AppRate.showRateDialogIfMeetsConditions(this);
    }

    @Override
    protected void onDestroy() {
        if (mYPYCastManager != null) {
            mYPYCastManager.onCastDestroy();
            mYPYCastManager = null;
        }
        super.onDestroy();
    }

    /**
     * The argument is treated as milliseconds: 125000 gives 125 seconds, that is 2 minutes and 5
     * seconds, so "02:05"; minutes are not folded into hours, so 6000000 gives "100:00".
     */
    public String getStringFromSeconds(long currentPos) {
        long seconds = currentPos / 1000;
        String minutes = String.valueOf(seconds / 60);
        String remain_seconds = String.valueOf(seconds % 60);
        // Pads single-digit parts with a leading zero; longer values stay as they are.
        if (minutes.length() < 2) {
            minutes = "0" + minutes;
        }
        if (remain_seconds.length() < 2) {
            remain_seconds = "0" + remain_seconds;
        }
        return minutes + ":" + remain_seconds;
    }

    /**
     * Null models are ignored. The cache change runs on a background executor, and the model's
     * flag and the fragments are updated only after it: removal must succeed, and adding stores
     * the result of cloneObject, skipping all work if that is null.
     */
    public void updateFavorite(final ChannelModel model, final boolean favorite) {
        if (model == null) return;
        try {
            YPYExecutorSupplier.getInstance().forBackgroundTasks().execute(() -> {
                if (!favorite) {
                    // Both branches use the same cache key, 3.
                    boolean isSuccess = mTotalMng.removeModelToCache(3, model);
                    if (isSuccess) {
                        model.setFavorite(false);
                        notifyFavorite(model.getId(), false);
                    }
                } else {
                    ChannelModel cacheModel = model.cloneObject();
                    if (cacheModel != null) {
                        cacheModel.setFavorite(true);
                        mTotalMng.addModelToCache(3, cacheModel);
                        model.setFavorite(true);
                        notifyFavorite(model.getId(), true);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the change to each FragmentDetailPlaylist in the fragment list; other fragment
     * types are skipped, and a null or empty list does nothing.
     */
    public void notifyFavorite(long id, boolean favorite) {
        if (mListFragments != null && mListFragments.size() > 0) {
            for (Fragment fragment : mListFragments) {
                if (fragment instanceof FragmentDetailPlaylist) {
                    ((FragmentDetailPlaylist) fragment).notifyFavorite(id, favorite);
                }
            }
        }
    }

    public void sendFavBroadcast(long favId, boolean isFav) {
        try {
            // The action is the package name plus ".ACTION_FAV", with the id under "video_id" and
            // the state under "is_fav"; receivers must use the same keys.
            Intent intentFav = new Intent(getPackageName() + ".ACTION_FAV");
            intentFav.putExtra("video_id", favId);
            intentFav.putExtra("is_fav", isFav);
            sendBroadcast(intentFav);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendDownloadBroadcast() {
        try {
            // Carries no extras; only the action name built from the package name signals the
            // event.
            Intent intentFav = new Intent(getPackageName() + ".ACTION_DOWNLOAD");
            sendBroadcast(intentFav);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showDialogOperation(IYPYCallback mCallback) {
        showDialogOperation(mCallback, true);
    }

    /**
     * Parental gate: the dialog closes and mCallback runs only after the right answer to a random
     * arithmetic question.
     */
    public void showDialogOperation(IYPYCallback mCallback, boolean isEasy) {
        View viewDialog = LayoutInflater.from(this)
                .inflate(R.layout.dialog_operation, null);
        AppCompatEditText edResult = viewDialog.findViewById(R.id.ed_result);
        AppCompatTextView tv_operation = viewDialog.findViewById(R.id.tv_operation);
        int correctAnswer;
        if (isEasy) {
            // nextInt(10) yields 0 to 9 and zeros become 1, so the operands run from 1 to 9; for
            // example, x of 0 and y of 7 become 1 and 7, with answer 7.
            int x = mRandom.nextInt(10);
            int y = mRandom.nextInt(10);
            if (x <= 0) {
                x = 1;
            }
            if (y <= 0) {
                y = 1;
            }
            tv_operation.setText(String.format(getString(R.string.format_simple_operation), x, y));
            correctAnswer = x * y;
        } else {
            // Hard mode uses three operands from 1 to 10 and the answer a*b+c, so 3, 4 and 5 give
            // 17.
            int a = mRandom.nextInt(10) + 1;
            int b = mRandom.nextInt(10) + 1;
            int c = mRandom.nextInt(10) + 1;
            tv_operation.setText(String.format(getString(R.string.format_complex_operation), a, b, c));
            correctAnswer = a * b + c;
        }

        MaterialDialog.Builder builder = createBasicDialogBuilder(R.string.title_parent_only
                                , R.string.title_submit
                                , R.string.title_cancel);
        builder.canceledOnTouchOutside(false);
        builder.titleGravity(GravityEnum.CENTER);
        builder.buttonsGravity(GravityEnum.CENTER);
        builder.customView(viewDialog, false);
        // With autoDismiss off, the buttons do not close the dialog on their own, so a wrong
        // answer leaves it open and each handler dismisses it explicitly.
        builder.autoDismiss(false);
        builder.onNegative((dialog, which) -> {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        builder.onPositive((dialog, which) -> {
            try {
                ApplicationUtils.hiddenVirtualKeyboard(ToyFragmentActivity.this, edResult);
                String re = "";
                if (edResult.getText() != null){
                    re = edResult.getText().toString();
                }
                // Empty or non-digit input is rejected before parsing; a digit string too long for
                // an int still makes parseInt throw, which the catch absorbs, leaving the dialog
                // open.
                if (TextUtils.isEmpty(re) || !TextUtils.isDigitsOnly(re)) {
                    showToast(R.string.info_wrong_answer);
                    return;
                }
                int intValue = Integer.parseInt(re);
                if (intValue != correctAnswer) {
                    showToast(R.string.info_wrong_answer);
                    return;
                }
                dialog.dismiss();
                if (mCallback != null) {
                    mCallback.onAction();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Returning true for the back key consumes it, so together with canceledOnTouchOutside the
        // dialog can only be left through its buttons.
        builder.keyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        final MaterialDialog dialog = builder.build();
        edResult.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                ApplicationUtils.hiddenVirtualKeyboard(ToyFragmentActivity.this, edResult);
                return true;
            }
            return false;
        });
        // The dialog is shown, with the keyboard forced visible and focus on the answer field,
        // only if it has a window.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            dialog.show();
            edResult.requestFocus();
        }
    }

    /**
     * opt selects how the item joins the cast queue, as handled in processMediaItemQueue. When
     * offline it shows a toast; otherwise the local queue provider is cleared, media info is built
     * in the background, and the queue update happens back on the UI thread.
     */
    public void processCastVideo(final ChannelModel model, final int opt) {
        try {
            if (ApplicationUtils.isOnline(this)) {
                YPYQueueDataProvider mProviderQueue = YPYQueueDataProvider.getInstance(this);
                mProviderQueue.removeAll();
                showProgressDialog();
                YPYExecutorSupplier.getInstance().forBackgroundTasks().execute(() -> {
                    final MediaInfo mediaInfo = model.getMediaInfo(ToyFragmentActivity.this);
                    runOnUiThread(() -> {
                        try {
                            dismissProgressDialog();
                            // A model that yields no media info gets an error toast, and nothing
                            // is queued.
                            if (mediaInfo == null) {
                                showToast(R.string.info_error_queue);
                                return;
                            }
                            MediaQueueItem queueItem = new MediaQueueItem.Builder(mediaInfo)
                                    .setAutoplay(true)
                                    .setPreloadTime(20).build();

                            processMediaItemQueue(opt, queueItem);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                });
            } else {
                showToast(R.string.info_lose_internet);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // opt: 1 plays now, 2 plays next, 3 adds to the end of the queue
    private void processMediaItemQueue(final int opt, MediaQueueItem queueItem) {
        try {
            YPYQueueDataProvider mProviderQueue = YPYQueueDataProvider.getInstance(this);
            // Needs mYPYCastManager to be set; if it or its client is null, the resulting
            // exception is caught and nothing is queued.
            RemoteMediaClient mRemoteMediaClient = mYPYCastManager.getRemoteMediaClient();
            // Normal path: the queue is attached, or it has no items.
            if (!mProviderQueue.isQueueDetached() || mProviderQueue.getCount() <= 0) {
                MediaQueueItem[] items = new MediaQueueItem[1];
                items[0] = queueItem;
                // An empty queue is replaced by a one-item queue starting at index 0 with repeat
                // off, whatever opt is.
                if (mProviderQueue.getCount() == 0) {
                    mRemoteMediaClient.queueLoad(items, 0, MediaStatus.REPEAT_MODE_REPEAT_OFF, null);
                } else {
                    int itemId = mProviderQueue.getCurrentItemId();
                    if (opt == 1) {
                        mRemoteMediaClient.queueInsertAndPlayItem(queueItem, itemId, null);
                    } else if (opt == 2) {
                        // Play next inserts before the item after the current one: with ids 10, 11
                        // and 12 and current 11 at position 1, it goes before 12; if the current
                        // item is last, it is appended instead.
                        int position = mProviderQueue.getPositionByItemId(itemId);
                        if (position == mProviderQueue.getCount() - 1) {
                            mRemoteMediaClient.queueAppendItem(queueItem, null);
                        } else {
                            int toId = mProviderQueue.getItem(position + 1).getItemId();
                            mRemoteMediaClient.queueInsertItems(items, toId, null);
                        }
                        showToast(R.string.info_item_added_to_play_next);
                    } else if (opt == 3) {
                        mRemoteMediaClient.queueAppendItem(queueItem, null);
                        showToast(R.string.info_item_added_to_queue);
                    }
                }
            } else {
                // Detached, non-empty queue: for play now or add to end, the queue is rebuilt with
                // the item appended and reloaded starting at the old count, which is the new
                // item's index (index 4 after four items); play next does nothing here.
                if (opt == 1 || opt == 3) {
                    MediaQueueItem[] itemLast = YPYQueueUtils.rebuildQueueAndAppend(mProviderQueue.getItems(),
                            queueItem);
                    mRemoteMediaClient.queueLoad(itemLast, mProviderQueue.getCount(), MediaStatus.REPEAT_MODE_REPEAT_OFF, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the upgrade screen with cls under "start_from"; the current activity finishes only
     * when cls is not null.
     */
    void goToPremium(Class<? extends ToyFragmentActivity<?>> cls) {
        Intent intent = new Intent(this, ToyUpgradePremiumActivity.class);
        intent.putExtra("start_from", cls);
        startActivity(intent);
        if (cls != null) {
            finish();
        }
    }

    void goToSaleOff() {
        Intent intent = new Intent(this, ToySaleOffActivity.class);
        startActivity(intent);
    }

    public void showDialogUpgradePremium(final Class<? extends ToyFragmentActivity<?>> cls) {
        // The message shows the free-video maximum from the data manager; confirming opens the
        // upgrade screen through goToPremium.
        long count = ToyTotalDataManager.getInstance(ToyFragmentActivity.this).getMaximumFreeVideo();
        showFullDialog(R.string.title_info
                , String.format(getString(R.string.format_info_limit), count)
                , R.string.title_upgrade_now
                , R.string.title_cancel
                , () -> goToPremium(cls));
    }

    public void increasePlayTime() {
        // Only free users are counted, and each call adds one to the stored play count.
        if (!isPremium) {
            long year = ToySettingManager.getPlayTime(ToyFragmentActivity.this) + 1;
            ToySettingManager.setPlayTime(ToyFragmentActivity.this, year);
        }
    }

    public boolean isLimitedVideo() {
        // Premium users are never limited; others are limited once the stored count reaches the
        // maximum, so with a maximum of 5 a count of 5 returns true and 4 returns false.
        if (isPremium) {
            return false;
        } else {
            long timeSpend = ToySettingManager.getPlayTime(this);
            long requiredTime = ToyTotalDataManager.getInstance(ToyFragmentActivity.this).getMaximumFreeVideo();
            return timeSpend >= requiredTime;
        }
    }

    public void checkInterstitial(int countClick, long adRate, final IYPYCallback mCallback) {
        // Shows the loop interstitial, handing it the callback, when adRate is positive,
        // countClick is a multiple of it and an ad object exists; otherwise it runs the callback
        // at once. With adRate 3, clicks 3 and 6 show the ad but 4 does not, and testing adRate
        // first avoids a modulo by zero.
        if (adRate > 0 && countClick % adRate == 0 && mAdvertisement != null) {
            mAdvertisement.showLoopInterstitialAd(mCallback);
        } else {
            if (mCallback != null) {
                mCallback.onAction();
            }
        }
    }
}
