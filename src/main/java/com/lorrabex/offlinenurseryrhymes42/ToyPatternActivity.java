/*
 * Sets, confirms or checks an unlock pattern drawn on a PatternLockView, as a small state machine
 * held in mType. Create stores the first drawing in tmpPattern and switches to confirm; a matching
 * confirm saves it through ToySettingManager; check compares a drawing with the stored pattern. On
 * success the screen opens either the video tabs or the main menu, chosen by the is_play extra.
 * Wrong drawings show an error and are cleared after a delay on mHandler.
 */
package com.lorrabex.offlinenurseryrhymes42;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.lorrabex.offlinenurseryrhymes42.databinding.ActivityDrawPatternBinding;
import com.lorrabex.offlinenurseryrhymes42.setting.ToySettingManager;

import java.util.List;

public class ToyPatternActivity extends ToyFragmentActivity<ActivityDrawPatternBinding> implements View.OnClickListener {

    private static final String EXTRA_DATA_TYPE = "type_pattern";
    private static final String EXTRA_DATA_ACT_PLAY = "is_play";
    /**
     * The type values only need to be distinct; ToyMainMenuActivity sends create or check, and
     * confirm is reached only from inside this screen.
     */
    static final int TYPE_CREATE_PATTERN = 6;
    private static final int TYPE_CONFIRM_PATTERN = 7;
    static final int TYPE_CHECK_PATTERN = 8;

    /**
     * Holds the first drawing between create and confirm; it is kept in memory only.
     */
    private String tmpPattern = null;
    private boolean isClickPlay;
    private int mType;
    private final Handler mHandler = new Handler();
    @Override
    protected ActivityDrawPatternBinding getViewBinding() {
        return ActivityDrawPatternBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onDoWhenDone() {
        super.onDoWhenDone();
        Intent intent = getIntent();
        if (intent != null) {
            // A missing type defaults to create mode.
            mType = intent.getIntExtra(EXTRA_DATA_TYPE, TYPE_CREATE_PATTERN);
            isClickPlay = intent.getBooleanExtra(EXTRA_DATA_ACT_PLAY, false);
        }
        setUpActionBar();
        updateStatusUI();

        viewBinding.btnResetPattern.setOnClickListener(this);
        viewBinding.patternLockView.addPatternLockListener(new PatternLockViewListener() {
            // Starting a new drawing cancels any pending reset and restores the status style right
            // away.
            @Override
            public void onStarted() {
                //reset status view
                autoReset(false);
            }

            @Override
            public void onProgress(List<PatternLockView.Dot> progressPattern) {

            }

            @Override
            public void onComplete(List<PatternLockView.Dot> pattern) {
                // The drawn dots are turned into a string, and the string is what gets compared
                // and stored.
                String strPattern = PatternLockUtils.patternToString(viewBinding.patternLockView, pattern);
                checkPattern(strPattern);
            }

            @Override
            public void onCleared() {

            }
        });

    }

    private void setUpActionBar() {
        removeElevationActionBar();
        setUpCustomizeActionBar(0, true);
    }

    private void updateStatusUI() {
        setActionBarTitle("");
        // The status line shows only in create mode and the reset link only in check mode.
        viewBinding.tvStatus.setVisibility(mType == TYPE_CREATE_PATTERN ? View.VISIBLE : View.INVISIBLE);
        viewBinding.layoutResetPattern.setVisibility(mType == TYPE_CHECK_PATTERN ? View.VISIBLE : View.INVISIBLE);
        if (mType == TYPE_CREATE_PATTERN) {
            viewBinding.tvTitlePattern.setText(R.string.info_create_pattern);
            viewBinding.tvStatus.setText(R.string.info_connect_at_least);
        } else if (mType == TYPE_CONFIRM_PATTERN) {
            viewBinding.tvTitlePattern.setText(R.string.info_confirm_pattern);
        } else if (mType == TYPE_CHECK_PATTERN) {
            viewBinding.tvTitlePattern.setText(R.string.info_draw_pattern);
        }
    }

    private void checkPattern(String tmp) {
        // Drawings under four characters are rejected in every mode and fall through to the
        // wrong-pattern display.
        if (TextUtils.isEmpty(tmp) || tmp.length() < 4) {
            //show wrong pattern
        } else {
            if (mType == TYPE_CREATE_PATTERN) {
                tmpPattern = tmp;
                //goto confirm later
                goToConfirmPattern();
                return;
            } else if (mType == TYPE_CONFIRM_PATTERN) {
                // A mismatch falls through to the error but keeps confirm mode and tmpPattern, so
                // the user can try to confirm again.
                boolean isRight = tmpPattern != null && tmpPattern.equalsIgnoreCase(tmp);
                if (isRight) {
                    showToastWithLongTime(R.string.info_password_save_done);
                    viewBinding.patternLockView.setViewMode(PatternLockView.PatternViewMode.CORRECT);
                    // Saved only after the second drawing matches the first; comparison ignores
                    // case.
                    ToySettingManager.setPatternData(this, tmpPattern);
                    checkActivityToGo();
                    return;
                }
            } else if (mType == TYPE_CHECK_PATTERN) {
                String currentPattern = ToySettingManager.getPatternData(this);
                // A stored empty string never matches, because short drawings are rejected above.
                boolean isRight = currentPattern != null && currentPattern.equalsIgnoreCase(tmp);
                if (isRight) {
                    checkActivityToGo();
                    return;
                }

            }
        }

        //show wrong pattern if not match condition
        viewBinding.tvStatus.setVisibility(View.VISIBLE);
        // Reached for short drawings and for any mismatch in confirm or check mode.
        viewBinding.tvStatus.setText(R.string.info_wrong_pattern);
        viewBinding.tvStatus.setTextColor(getResources().getColor(R.color.pattern_wrong_color));
        viewBinding.patternLockView.setViewMode(PatternLockView.PatternViewMode.WRONG);
        // The error view is cleared after one second.
        autoReset(true);
    }

    @Override
    public boolean backToHome() {
        // Leaving during confirm asks first, because the unconfirmed pattern would be lost; every
        // path returns true.
        if (mType == TYPE_CONFIRM_PATTERN) {
            showFullDialog(R.string.title_confirm, getString(R.string.info_cancel_pattern_lock), R.string.title_ok, R.string.title_cancel, this::goToMain);
            return true;
        }
        goToMain();
        return true;
    }

    private void goToMain() {
        Intent intent = new Intent(this, ToyMainMenuActivity.class);
        startActivity(intent);
        finish();
    }

    private void goToPlay() {
        Intent intent = new Intent(this, ToyTabMainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Success leads to playback only when the screen was opened from play.
     */
    private void checkActivityToGo() {
        if (isClickPlay) {
            goToPlay();
        } else {
            goToMain();
        }
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.btn_reset_pattern) {
            // Clearing the stored pattern goes through the same confirmation helper the menu uses.
            showDialogOperation(this::forgetPattern, false);
        }
    }

    private void forgetPattern() {
        showToastWithLongTime(R.string.info_password_reset_done);
        // An empty stored pattern makes ToyMainMenuActivity treat the lock as having no pattern;
        // this screen switches to create mode at once.
        ToySettingManager.setPatternData(this, "");
        mType = TYPE_CREATE_PATTERN;
        updateStatusUI();
        autoReset(false);
    }

    private void goToConfirmPattern() {
        // A pending error reset is cancelled so it cannot clear the new confirm prompt.
        mHandler.removeCallbacksAndMessages(null);
        viewBinding.tvStatus.setTextColor(getResources().getColor(R.color.pattern_text_second_color));
        mType = TYPE_CONFIRM_PATTERN;
        updateStatusUI();
        viewBinding.patternLockView.clearPattern();
    }

    /**
     * true: wait one second, then clear the drawing and restore the labels; false: restore the
     * labels at once and keep the drawing.
     */
    private void autoReset(boolean isNeedHandler) {
        mHandler.removeCallbacksAndMessages(null);
        if (isNeedHandler) {
            mHandler.postDelayed(() -> {
                viewBinding.tvStatus.setTextColor(getResources().getColor(R.color.pattern_text_second_color));
                viewBinding.patternLockView.clearPattern();
                updateStatusUI();
            }, 1000);

        } else {
            viewBinding.tvStatus.setTextColor(getResources().getColor(R.color.pattern_text_second_color));
            updateStatusUI();
        }
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Confirm is saved as create because tmpPattern is not saved, so the first drawing would
        // be gone.
        outState.putInt(EXTRA_DATA_TYPE, mType == TYPE_CHECK_PATTERN ? mType : TYPE_CREATE_PATTERN);
        outState.putBoolean(EXTRA_DATA_ACT_PLAY, isClickPlay);
    }
}
