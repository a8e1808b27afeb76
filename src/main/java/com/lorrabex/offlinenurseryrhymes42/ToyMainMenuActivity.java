/*
 * Runs the main menu of a children's video app: it wires the buttons, shows premium or free state,
 * and decides whether tapping play first needs a pattern check, an upgrade prompt or an
 * interstitial ad. Lock, sleep timer and ad-consent actions are limited to premium users. The
 * sleep timer is kept in ToySettingManager and copied into ToyTotalDataManager as milliseconds.
 * The lock flag and the stored pattern together decide whether play or the lock button hands off
 * to ToyPatternActivity. Once the menu is ready, an online device fetches a list of other apps in
 * the background and shows it as a pager that advances on a timer.
 */
package com.lorrabex.offlinenurseryrhymes42;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.lorrabex.offlinenurseryrhymes42.adapter.MoreAppAdapter;
import com.lorrabex.offlinenurseryrhymes42.dataMng.MemberShipManager;
import com.lorrabex.offlinenurseryrhymes42.dataMng.MoreAppNetUtils;
import com.lorrabex.offlinenurseryrhymes42.dataMng.ToyTotalDataManager;
import com.lorrabex.offlinenurseryrhymes42.databinding.ActivityMainMenuBinding;
import com.lorrabex.offlinenurseryrhymes42.model.AppModel;
import com.lorrabex.offlinenurseryrhymes42.model.ResultModel;
import com.lorrabex.offlinenurseryrhymes42.setting.ToySettingManager;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.executor.YPYExecutorSupplier;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.gdpr.GDPRManager;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.utils.ApplicationUtils;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.utils.ShareActionUtils;
import com.triggertrap.seekarc.SeekArc;

import java.util.ArrayList;
import java.util.Collections;

public class ToyMainMenuActivity extends ToyFragmentActivity<ActivityMainMenuBinding> implements View.OnClickListener {
    /**
     * Only holds the delayed gift offer; updateInfoPremium and onDestroy drop it, and the
     * more-apps timer lives on its own handler so neither cancels the other.
     */
    private final Handler mHandler = new Handler();
    private final Handler mMoreHandler = new Handler();
    /**
     * Set only after a successful, non-empty fetch; autoNext checks it each tick, so clearing it
     * in onDestroy also stops the carousel.
     */
    private ArrayList<AppModel> listMoreApps;
    @Override
    protected ActivityMainMenuBinding getViewBinding() {
        return ActivityMainMenuBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onDoWhenDone() {
        super.onDoWhenDone();
        setIsAllowPressMoreToExit(true);
        setOnClick();
        updateInfoPremium();
        // The icon mirrors the stored lock flag; onUpdateLockFunction changes both together.
        boolean isLock = ToySettingManager.getLockFunction(this);
        viewBinding.imgLock.setImageResource(isLock ? R.drawable.ic_main_bt_lock_36dp : R.drawable.ic_main_bt_unlock_36dp);
        if (!isPremium) {
            // The two-second delay gives the menu time to settle; showOffer checks premium, sale
            // and network again because they may change before it fires.
            mHandler.postDelayed(this::showOffer, 2000);
        }

        startCheckMoreApps();
    }

    private void showOffer() {
        boolean isShow = ToyTotalDataManager.getInstance(this).isAllowShowSaleOff();
        if (isPremium || !isShow || !ApplicationUtils.isOnline(this)) {
            return;
        }
        viewBinding.btnGift.setVisibility(View.VISIBLE);
        viewBinding.btnGift.setDuration(150);
        // Only reached when not premium, a sale is allowed and the device is online, so the gift
        // button never appears offline.
        viewBinding.btnGift.toggle();
    }

    private void updateInfoPremium() {
        viewBinding.layoutRemoveAds.setVisibility(isPremium ? View.GONE : View.VISIBLE);
        viewBinding.imgBadgePro.setVisibility(isPremium ? View.VISIBLE : View.GONE);
        if (isPremium) {
            int idMember = ToySettingManager.getIdMember(this);
            // Member ids are treated as 1-based: id 1 selects IMG_MEMBERS[0], so this needs an id
            // of at least 1.
            viewBinding.imgBadgePro.setImageResource(MemberShipManager.IMG_MEMBERS[idMember - 1]);
            // Minutes become milliseconds, e.g. a 30 minute sleep setting gives 30 * 60000 =
            // 1,800,000.
            int timer = 60000 * ToySettingManager.getSleepMode(this);
            ToyTotalDataManager.getInstance(this).setCurrentTime(timer);
            // A pending or running gift offer is removed once the user is premium.
            if (viewBinding.btnGift.getVisibility() == View.VISIBLE) {
                mHandler.removeCallbacksAndMessages(null);
                viewBinding.btnGift.stop();
                viewBinding.btnGift.setVisibility(View.INVISIBLE);
            }
        } else {
            // Counts each non-premium call from onDoWhenDone and onDoWhenResume;
            // onStartGoToTabVideo compares this count with the splash-ad rate.
            long openApp = ToySettingManager.getOpenApp(this);
            openApp++;
            ToySettingManager.setOpenApp(this, openApp);
            // Free users get no sleep timer, so the shared timer is reset to zero.
            ToyTotalDataManager.getInstance(this).setCurrentTime(0);
        }
    }

    @Override
    public void onDoWhenResume() {
        super.onDoWhenResume();
        updateInfoPremium();
    }

    private void setOnClick() {
        viewBinding.btnSetting.setOnClickListener(this);
        viewBinding.btnGift.setOnClickListener(this);
        viewBinding.btnPlay.setOnClickListener(this);
        viewBinding.btnRemoveAds.setOnClickListener(this);
        viewBinding.btnSleep.setOnClickListener(this);
        viewBinding.btnLock.setOnClickListener(this);
        viewBinding.imgBadgePro.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.btn_play) {
            onStartGoToTabVideo();
        } else if (vId == R.id.btn_setting) {
            showDialogOperation(this::showMenuPopup);
        } else if (vId == R.id.btn_remove_ads) {
            showDialogOperation(() -> goToPremium(ToyMainMenuActivity.class));
        } else if (vId == R.id.btn_lock) {
            // The inverted value is only handed to showDialogOperation; onUpdateLockFunction reads
            // the stored flag again itself.
            boolean isLock = !ToySettingManager.getLockFunction(this);
            showDialogOperation(this::onUpdateLockFunction, isLock);
        } else if (vId == R.id.btn_sleep) {
            showDialogOperation(this::showDialogSleepMode);
        } else if (vId == R.id.img_badge_pro) {
            showToast(R.string.info_premium_member);
        } else if (vId == R.id.btnGift) {
            // The gift button is stopped and hidden before leaving, so it does not stay animating
            // behind the sale screen.
            showDialogOperation(()->{
                viewBinding.btnGift.stop();
                viewBinding.btnGift.setVisibility(View.INVISIBLE);
                goToSaleOff();
            });
        }
    }

    @Override
    protected void onDestroy() {
        // The list is cleared and both handlers are emptied before the base teardown, so no
        // delayed offer or carousel step runs on a destroyed view.
        viewBinding.btnGift.stop();
        if (listMoreApps != null) {
            listMoreApps.clear();
            listMoreApps = null;
        }
        mHandler.removeCallbacksAndMessages(null);
        mMoreHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void onStartGoToTabVideo() {
        boolean lockFunction = ToySettingManager.getLockFunction(this);
        // When the lock is on, play always goes through the pattern screen in check mode. If no
        // pattern is stored yet, isEmptyLock has already opened create mode.
        if (lockFunction && isPremium) {
            if (!isEmptyLock(true)) {
                goToPattern(ToyPatternActivity.TYPE_CHECK_PATTERN, true);
            }
            return;
        }
        // Limited free users get an upgrade dialog instead of playback.
        boolean isLimited = isLimitedVideo();
        if (isLimited) {
            showDialogUpgradePremium(ToyMainMenuActivity.class);
            return;
        }

        // isShowAds is true only for free users when the rate is 0, or when it is positive and the
        // open count has reached it. Example: rate 3 with 2 opens shows no ad, with 3 opens shows
        // one; a negative rate never shows an ad.
        long lastAds = ToyTotalDataManager.getInstance(this).getRateSplashAds();
        long openApp = ToySettingManager.getOpenApp(this);
        boolean isShowAds = !isPremium && !(lastAds != 0 && (lastAds <= 0 || openApp < lastAds));
        // goToTabVideo runs as the callback, so navigation waits for the ad step.
        showInterstitialAd(isShowAds, this::goToTabVideo);
    }

    private void goToTabVideo() {
        // Finishing the menu means back from the video tabs does not return here.
        dismissProgressDialog();
        Intent intent = new Intent(this, ToyTabMainActivity.class);
        startActivity(intent);
        finish();
    }

    private void onUpdateLockFunction() {
        if (!isPremium) {
            showToastWithLongTime(R.string.info_upgrade_premium);
            goToPremium(ToyMainMenuActivity.class);
            return;
        }
        boolean isLock = ToySettingManager.getLockFunction(this);
        // Locked with no stored pattern: isEmptyLock has already opened create mode, so the flag
        // stays as it is. Unlocked with no pattern still turns the lock on; the next play then
        // opens create mode.
        if (isLock && isEmptyLock(false)) {
            return;
        }
        isLock = !isLock;
        ToySettingManager.setLockFunction(this, isLock);
        viewBinding.imgLock.setImageResource(isLock ? R.drawable.ic_main_bt_lock_36dp : R.drawable.ic_main_bt_unlock_36dp);
        showToastWithLongTime(isLock ? R.string.info_lock_application : R.string.info_unlock_application);
    }

    /**
     * Returns true and leaves this screen for create mode when no pattern is stored; isPlay tells
     * the pattern screen whether to continue to the video tabs afterwards.
     */
    private boolean isEmptyLock(boolean isPlay) {
        String pattern = ToySettingManager.getPatternData(this);
        if (TextUtils.isEmpty(pattern)) {
            goToPattern(ToyPatternActivity.TYPE_CREATE_PATTERN, isPlay);
            return true;
        }
        return false;
    }

    /**
     * Set timer for sleep mode
     */
    public void showDialogSleepMode() {
        if (!isPremium) {
            showToastWithLongTime(R.string.info_upgrade_premium);
            goToPremium(ToyMainMenuActivity.class);
            return;
        }

        // Stored in minutes, in 5-minute steps, with 0 meaning off.
        final int minutes = ToySettingManager.getSleepMode(this);

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_sleep_time, null);
        final TextView mTvInfo = view.findViewById(R.id.tv_info);
        mTvInfo.setText(minutes > 0 ? String.format(getString(R.string.format_minutes), minutes) : getString(R.string.title_off));

        SeekArc arcCircle = view.findViewById(R.id.seek_sleep);
        arcCircle.setProgressColor(getResources().getColor(R.color.dialog_color_accent));
        arcCircle.setArcColor(getResources().getColor(R.color.dialog_color_secondary_text));
        // 48 steps of 5 minutes give 240 minutes at most.
        arcCircle.setMax(48); //4 hours
        arcCircle.setProgressWidth(getResources().getDimensionPixelOffset(R.dimen.tiny_margin));
        // Minutes map back to steps, e.g. 45 minutes shows as step 9.
        arcCircle.setProgress(minutes / 5);
        arcCircle.setOnSeekArcChangeListener(new SeekArc.OnSeekArcChangeListener() {
            @Override
            public void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser) {
                try {
                    // Each step is 5 minutes; the value is read back so the label and the
                    // millisecond timer use exactly what was stored.
                    ToySettingManager.setSleepMode(ToyMainMenuActivity.this, progress * 5);//step 5;
                    int changeTime = ToySettingManager.getSleepMode(ToyMainMenuActivity.this);
                    String minutes = String.format(getString(R.string.format_minutes), changeTime);
                    mTvInfo.setText(progress == 0 ? getString(R.string.title_off) : minutes);
                    // The shared timer is updated live as the arc moves, e.g. step 6 gives 30
                    // minutes, 1,800,000 ms.
                    ToyTotalDataManager.getInstance(ToyMainMenuActivity.this).setCurrentTime(60000 * changeTime);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekArc seekArc) {

            }

            @Override
            public void onStopTrackingTouch(SeekArc seekArc) {

            }
        });

        // Closing the dialog needs no handler because each arc change has already been saved.
        MaterialDialog.Builder builder = createBasicDialogBuilder(R.string.title_sleep_timer, R.string.title_done, 0);
        builder.customView(view, false);
        builder.build().show();
    }

    private void showMenuPopup() {
        try {
            PopupMenu popup = new PopupMenu(this, viewBinding.btnSetting);
            popup.inflate(R.menu.menu_main);
            // Premium users never see the ad-consent entry; free users see it only when the
            // consent SDK reports a form available.
            if (isPremium) {
                popup.getMenu().findItem(R.id.action_setting_ads).setVisible(false);
            } else {
                ConsentInformation mConsentInformation = UserMessagingPlatform.getConsentInformation(this);
                boolean show = mConsentInformation != null && mConsentInformation.isConsentFormAvailable();
                popup.getMenu().findItem(R.id.action_setting_ads).setVisible(show);
            }

            // Returning true marks every item as handled, even if processItemClick throws.
            popup.setOnMenuItemClickListener(item -> {
                try {
                    processItemClick(item.getItemId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            });
            popup.show();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void processItemClick(int id) {
        if (id == R.id.action_term_of_use) {
            String url = "https://privacy-policy.example/nursery-rhymes-app-privacy.html";
            ShareActionUtils.goToUrl(this, url);
        } else if (id == R.id.action_contact_us) {
            ShareActionUtils.shareViaEmail(this, "contact@rhymes-support.example", "", "");
        } else if (id == R.id.action_privacy_policy) {
            String url = "https://privacy-policy.example/nursery-rhymes-app-privacy.html";
            ShareActionUtils.goToUrl(this, url);
        } else if (id == R.id.action_share) {
            //share pure text
            String urlDemo = String.format("https://play.google.com/store/apps/details?id=%1$s", getPackageName());
            String strText = String.format(getString(R.string.info_share_app), getString(R.string.app_name), urlDemo);
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/*");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, strText);
            startActivity(Intent.createChooser(sharingIntent, getString(R.string.title_menu_share)));

        } else if (id == R.id.action_rate_me) {
            String urlMarketApp = String.format("https://play.google.com/store/apps/details?id=%1$s", getPackageName());
            ShareActionUtils.goToUrl(this, urlMarketApp);
            //Set cache rate me action
            ToySettingManager.setRateApp(this, true);
        } else if (id == R.id.action_setting_ads) {
            // Opens the ad consent form again so a free user can change their choice.
            GDPRManager.getInstance().loadConsentForm(this, null);
        }
    }


    /**
     * The extra keys must match ToyPatternActivity's EXTRA_DATA_TYPE and EXTRA_DATA_ACT_PLAY;
     * finishing the menu leaves the pattern screen to decide where to return.
     */
    private void goToPattern(int mType, boolean isPlay) {
        Intent intent = new Intent(this, ToyPatternActivity.class);
        intent.putExtra("type_pattern", mType);
        intent.putExtra("is_play", isPlay);
        startActivity(intent);
        finish();
    }


    /**
     * Start check more apps
     */
    private void startCheckMoreApps() {
        // Offline devices skip the fetch and the more-apps section keeps its layout default.
        try {
            boolean isOnline = ApplicationUtils.isOnline(this);
            if (!isOnline) {
                return;
            }
            // The network call runs on a background executor and its result is handed back to the
            // UI thread.
            YPYExecutorSupplier.getInstance().forBackgroundTasks().execute(() -> {
                final ResultModel objResult = MoreAppNetUtils.getListAppModels(mTotalMng.getUrlMoreApp());
                runOnUiThread(() -> {
                    try {
                        // The activity may be destroyed while the request runs, so its views are
                        // not touched then.
                        if (isDestroyed()) return;
                        if (objResult != null && objResult.isResultOk()) {
                            ArrayList<AppModel> listModels = objResult.getListModels();
                            if (listModels != null && listModels.size() > 0) {
                                // Shuffling changes which app comes first on each successful load.
                                Collections.shuffle(listModels);
                                listMoreApps = listModels;
                                viewBinding.layoutMoreApps.setVisibility(View.VISIBLE);

                                MoreAppAdapter mAdapter = new MoreAppAdapter(this, listModels);
                                mAdapter.setOnItemClickListener(model -> {
                                    String strUrl = String.format("https://play.google.com/store/apps/details?id=%1$s", model.getPkg());
                                    ShareActionUtils.goToUrl(this, strUrl);
                                });

                                viewBinding.viewPager.setAdapter(mAdapter);
                                // Earlier carousel callbacks are dropped before restarting, so
                                // only one timer chain runs.
                                mMoreHandler.removeCallbacksAndMessages(null);
                                autoNext();
                            }
                        } else {
                            // A failed request hides the section and stops rotation; a successful
                            // but empty list changes nothing.
                            mMoreHandler.removeCallbacksAndMessages(null);
                            viewBinding.layoutMoreApps.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each tick moves one page and schedules the next, every 8 seconds, until the list is cleared
     * or the handler emptied.
     */
    private void autoNext() {
        mMoreHandler.postDelayed(() -> {
            try {
                if (listMoreApps == null || listMoreApps.size() == 0)
                    return;

                int newPos = viewBinding.viewPager.getCurrentItem() + 1;
                // Wraps to the start, e.g. with 3 apps page 2 moves to 0.
                newPos = newPos >= listMoreApps.size() ? 0 : newPos;
                viewBinding.viewPager.setCurrentItem(newPos, true);
                autoNext();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 8000L);
    }

}
