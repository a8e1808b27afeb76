/*
 * The screen keeps its own list of open fragments next to the FragmentManager and uses it as a
 * stack. goToFragment pushes onto it, backStack pops it, the Back logic reads its top, and the
 * list's tags are saved and read back across recreation. createArrayFragment must run before any
 * of these, and onStartCreateAds must run before the banner and interstitial helpers. Until then
 * those helpers simply skip the ads. Ads are released either by onDestroyData or by onDestroy,
 * whichever runs first.
 */
package com.lorrabex.offlinenurseryrhymes42.ypylibs.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorrabex.offlinenurseryrhymes42.R;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.ads.YPYAdvertisement;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.fragment.YPYFragment;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.listener.IYPYSearchViewInterface;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.task.IYPYCallback;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.utils.ApplicationUtils;

import java.util.ArrayList;

/**
 * Base activity: fragments stacked in a container by tag, Back routing, toolbar and search view,
 * dialogs, toasts, list set-up, network receiver and the ads glue.
 * <p>
 * Back goes to isFragmentCheckBack(), then backToHome(); when neither handles it the screen
 * closes, or, with setIsAllowPressMoreToExit(true), a second Back within 2 s closes it after
 * onDestroyData().
 */
public abstract class YPYFragmentActivity extends AppCompatActivity {
    /**
     * onSaveInstanceState writes the tag list under this key and onRestoreFragment reads it back.
     */
    private static final String KEY_FRAGMENT_TAGS = "ypy_fragment_tags";
    /**
     * Window in milliseconds between two Back presses, measured with SystemClock.elapsedRealtime
     * so changes to the wall clock cannot affect it.
     */
    private static final long TIME_PRESS_MORE_TO_EXIT = 2000;

    /**
     * The top fragment is the last element. The list is null until createArrayFragment runs.
     */
    public ArrayList<Fragment> mListFragments;
    public SearchView searchView;
    public ViewGroup mLayoutAds;
    /**
     * Null before onStartCreateAds and after release; every ad call checks for null first.
     */
    protected YPYAdvertisement mAdvertisement;

    private MenuItem mSearchItem;
    private MaterialDialog mProgressDialog;
    private BroadcastReceiver mNetworkReceiver;
    private boolean isAllowPressMoreToExit;
    /**
     * -1 means there has been no earlier Back press to compare against.
     */
    private long mTimePressBack = -1;

    /**
     * A null return leaves mAdvertisement null, so every banner and interstitial call becomes a
     * no-op.
     */
    public abstract YPYAdvertisement createAds();

    //---------------------------------- fragments ----------------------------------------------

    public void createArrayFragment() {
        mListFragments = new ArrayList<>();
    }

    /**
     * After a recreation, puts the fragments opened by goToFragment (found again by their tags)
     * back into mListFragments.
     */
    public void onRestoreFragment(Bundle savedInstanceState) {
        // Does nothing on a first start or when createArrayFragment has not run yet.
        if (savedInstanceState == null || mListFragments == null) return;
        ArrayList<String> tags = savedInstanceState.getStringArrayList(KEY_FRAGMENT_TAGS);
        if (tags != null) {
            // Tags are saved bottom to top, so adding them in order rebuilds the same stack. A tag
            // the manager did not restore is dropped: saved [home, detail] with detail missing
            // gives [home].
            for (String tag : tags) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment != null) {
                    mListFragments.add(fragment);
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // An empty stack saves nothing, so onRestoreFragment later finds no tags and leaves the
        // list empty.
        if (mListFragments != null && mListFragments.size() > 0) {
            ArrayList<String> tags = new ArrayList<>();
            for (Fragment fragment : mListFragments) {
                tags.add(fragment.getTag());
            }
            outState.putStringArrayList(KEY_FRAGMENT_TAGS, tags);
        }
    }

    /**
     * Adds the fragment on top of the stack; a non-zero idFragmentHide hides the fragment shown in
     * that container.
     */
    public void goToFragment(String tag, int containerId, String fragmentClassName, int idFragmentHide, Bundle args) {
        Fragment fragmentHide = idFragmentHide != 0 ? getSupportFragmentManager().findFragmentById(idFragmentHide) : null;
        addFragment(tag, containerId, fragmentClassName, fragmentHide, args);
    }

    /**
     * Adds the fragment on top of the stack and hides the one tagged currentTag.
     */
    public void goToFragment(String tag, int containerId, String fragmentClassName, String currentTag, Bundle args) {
        Fragment fragmentHide = !TextUtils.isEmpty(currentTag) ? getSupportFragmentManager().findFragmentByTag(currentTag) : null;
        addFragment(tag, containerId, fragmentClassName, fragmentHide, args);
    }

    private void addFragment(String tag, int containerId, String fragmentClassName, Fragment fragmentHide, Bundle args) {
        try {
            FragmentManager fm = getSupportFragmentManager();
            // The factory builds the fragment from its class name; with the default factory this
            // needs a public no-argument constructor.
            Fragment fragment = fm.getFragmentFactory().instantiate(getClassLoader(), fragmentClassName);
            fragment.setArguments(args);
            FragmentTransaction transaction = fm.beginTransaction();
            // The lower fragment is hidden, not removed, so it keeps its view state and backStack
            // can show it again.
            if (fragmentHide != null) {
                transaction.hide(fragmentHide);
            }
            transaction.add(containerId, fragment, tag);
            transaction.commit();
            // The list is only updated once the transaction is committed, so a failure earlier in
            // the method, such as an unknown class name, leaves the stack unchanged. Because
            // commit runs asynchronously, the list already shows the new top before the
            // transaction has actually run.
            mListFragments.add(fragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the top fragment and shows the one below it; false when no fragment is open.
     */
    public boolean backStack() {
        if (mListFragments == null || mListFragments.size() == 0) return false;
        try {
            Fragment fragment = mListFragments.remove(mListFragments.size() - 1);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(fragment);
            // For [A, B, C] this removes C and shows B; for [A] it removes A and shows nothing.
            if (mListFragments.size() > 0) {
                transaction.show(mListFragments.get(mListFragments.size() - 1));
            }
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Tag of the top fragment, or "" when none is open.
     */
    public String getCurrentFragmentTag() {
        if (mListFragments == null || mListFragments.size() == 0) return "";
        // An empty stack and an untagged top fragment both give "".
        String tag = mListFragments.get(mListFragments.size() - 1).getTag();
        return tag != null ? tag : "";
    }

    //---------------------------------- back key -----------------------------------------------

    /**
     * True when the top fragment handles Back itself.
     */
    public boolean isFragmentCheckBack() {
        if (mListFragments != null && mListFragments.size() > 0) {
            Fragment fragment = mListFragments.get(mListFragments.size() - 1);
            // Only YPYFragment subclasses can claim Back; a fragment of any other type passes it
            // on to the screen.
            return fragment instanceof YPYFragment && ((YPYFragment<?>) fragment).isCheckBack();
        }
        return false;
    }

    /**
     * Screens override this to handle Back; false lets the screen close.
     */
    public boolean backToHome() {
        return false;
    }

    public void setIsAllowPressMoreToExit(boolean isAllowPressMoreToExit) {
        this.isAllowPressMoreToExit = isAllowPressMoreToExit;
    }

    @Override
    public void onBackPressed() {
        // Because of short-circuiting, backToHome is only asked when the top fragment did not
        // handle Back.
        if (isFragmentCheckBack() || backToHome()) {
            return;
        }
        if (!isAllowPressMoreToExit) {
            finish();
            return;
        }
        long now = SystemClock.elapsedRealtime();
        // Example: a first press at 10000 stores the time and shows the toast. A second press at
        // 11500 is 1500 ms later, within 2000, so the screen exits. A second press at 12500
        // instead is 2500 ms later, so the time is stored again and the toast shows once more.
        if (mTimePressBack >= 0 && now - mTimePressBack <= TIME_PRESS_MORE_TO_EXIT) {
            onDestroyData();
            finish();
            return;
        }
        mTimePressBack = now;
        showToast(R.string.info_press_back_again_to_exit);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Routes the Back key through the same logic and consumes it, so the default key
            // handling does not close the screen as well.
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up arrow behaves exactly like Back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //---------------------------------- action bar and search ----------------------------------

    /**
     * Sets the included item_toolbar (my_toolbar) as the action bar; color 0 keeps its background.
     */
    public void setUpCustomizeActionBar(int color, boolean isHomeAsUp) {
        setSupportActionBar(findViewById(R.id.my_toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(isHomeAsUp);
            actionBar.setHomeButtonEnabled(isHomeAsUp);
            // 0 means fully transparent, so this sentinel means a fully transparent background
            // cannot be set through here.
            if (color != 0) {
                actionBar.setBackgroundDrawable(new ColorDrawable(color));
            }
        }
    }

    public void setActionBarTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    public void setActionBarTitle(int titleId) {
        setActionBarTitle(getString(titleId));
    }

    public void removeElevationActionBar() {
        View toolbar = findViewById(R.id.my_toolbar);
        if (toolbar != null) {
            // Setting the elevation to 0 removes the toolbar's shadow.
            ViewCompat.setElevation(toolbar, 0);
        }
    }

    /**
     * Takes the menu item's SearchView into searchView, then wires it to the listener: submit gives
     * onProcessSearchData, typing gives onStartSuggestion.
     */
    public void initSetupForSearchView(Menu menu, int idSearchItem, IYPYSearchViewInterface listener) {
        mSearchItem = menu.findItem(idSearchItem);
        // searchView stays null when the item is missing or has no action view, and later methods
        // check for that.
        searchView = mSearchItem != null ? (SearchView) mSearchItem.getActionView() : null;
        if (searchView == null || listener == null) return;
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                listener.onProcessSearchData(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                listener.onStartSuggestion(newText);
                return true;
            }
        });
        searchView.setOnSearchClickListener(v -> listener.onClickSearchView());
        // Returning false lets SearchView carry out its own default close after the listener has
        // been told.
        searchView.setOnCloseListener(() -> {
            listener.onCloseSearchView();
            return false;
        });
    }

    /**
     * Hides the keyboard and closes the search view (its text is cleared).
     */
    public void hiddenKeyBoardForSearchView() {
        if (searchView == null) return;
        try {
            ApplicationUtils.hiddenVirtualKeyboard(this, searchView);
            if (!searchView.isIconified()) {
                // The query is cleared without submitting it, so reopening the view starts empty
                // and onProcessSearchData is not triggered.
                searchView.setQuery("", false);
                searchView.setIconified(true);
            }
            // Collapses an expanded menu item as well, so the action bar returns to its normal
            // layout.
            if (mSearchItem != null && mSearchItem.isActionViewExpanded()) {
                mSearchItem.collapseActionView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //---------------------------------- dialogs and toasts -------------------------------------

    /**
     * A dialog builder with the title and buttons given; 0 leaves that part out.
     */
    public MaterialDialog.Builder createBasicDialogBuilder(int titleId, int positiveId, int negativeId) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        if (titleId != 0) {
            builder.title(titleId);
        }
        if (positiveId != 0) {
            builder.positiveText(positiveId);
        }
        if (negativeId != 0) {
            builder.negativeText(negativeId);
        }
        return builder;
    }

    /**
     * A message dialog; iconId is a drawable id or -1 for none. Each callback may be null.
     */
    public MaterialDialog createFullDialog(int iconId, int titleId, int positiveId, int negativeId, String message,
                                           IYPYCallback onPositive, IYPYCallback onNegative) {
        MaterialDialog.Builder builder = createBasicDialogBuilder(titleId, positiveId, negativeId);
        // Both -1 and 0 fail this test, so either one means no icon.
        if (iconId > 0) {
            builder.iconRes(iconId);
        }
        builder.content(message);
        // Both button handlers are always attached; a null callback just means the button does
        // nothing extra.
        builder.onPositive((dialog, which) -> {
            if (onPositive != null) onPositive.onAction();
        });
        builder.onNegative((dialog, which) -> {
            if (onNegative != null) onNegative.onAction();
        });
        return builder.build();
    }

    public void showFullDialog(int titleId, String message, int positiveId, int negativeId, IYPYCallback onPositive) {
        try {
            // Passes -1 for no icon and no negative callback. An exception from show, for example
            // when the window has already gone, is printed instead of thrown.
            createFullDialog(-1, titleId, positiveId, negativeId, message, onPositive, null).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showProgressDialog() {
        try {
            // A single dialog is built once and then reused. It cannot be cancelled, so it stays
            // until dismissProgressDialog runs, and the isShowing check makes repeated calls
            // harmless.
            if (mProgressDialog == null) {
                mProgressDialog = new MaterialDialog.Builder(this)
                        .content(R.string.info_loading)
                        .progress(true, 0)
                        .cancelable(false)
                        .build();
            }
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissProgressDialog() {
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToastWithLongTime(int resId) {
        // Passes the resource id straight to Toast instead of resolving the string first.
        Toast.makeText(this, resId, Toast.LENGTH_LONG).show();
    }

    //---------------------------------- window and lists ---------------------------------------

    public void setStatusBarTranslucent(boolean isTranslucent) {
        if (isTranslucent) {
            // Lets the content draw under a translucent status bar; clearing the flag returns it
            // to normal.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public void setUpRecyclerViewAsListView(RecyclerView recyclerView) {
        setUpRecyclerViewAsListView(recyclerView, null);
    }

    public void setUpRecyclerViewAsListView(RecyclerView recyclerView, RecyclerView.ItemDecoration itemDecoration) {
        // Vertical and not reversed, so the first item is at the top.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }
    }

    public void setUpRecyclerViewAsGridView(RecyclerView recyclerView, int spanCount) {
        recyclerView.setLayoutManager(new GridLayoutManager(this, spanCount));
    }

    //---------------------------------- network ------------------------------------------------

    /**
     * Reports every connectivity change as online or not until the screen is destroyed.
     */
    public void registerNetworkBroadcastReceiver(INetworkListener listener) {
        // Registers at most once; a second call keeps the first listener and ignores the new one.
        if (mNetworkReceiver != null) return;
        mNetworkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (listener != null) {
                    listener.onNetworkState(ApplicationUtils.isOnline(context));
                }
            }
        };
        // The receiver stays registered until onDestroy unregisters it.
        registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public interface INetworkListener {
        void onNetworkState(boolean isOnline);
    }

    //---------------------------------- ads ----------------------------------------------------

    public void onStartCreateAds() {
        // Must run before setUpBottomBanner and showInterstitialAd, which skip the ads while this
        // is null.
        mAdvertisement = createAds();
    }

    /**
     * Puts the banner into the view viewId when the layout has it and there are ads (premium
     * users have none).
     */
    public void setUpBottomBanner(int viewId, boolean isShow) {
        View view = findViewById(viewId);
        if (view instanceof ViewGroup) {
            // The container is stored even when isShow is false or there are no ads.
            mLayoutAds = (ViewGroup) view;
            if (isShow && mAdvertisement != null) {
                mAdvertisement.setUpAdBanner(mLayoutAds);
            }
        }
    }

    /**
     * Shows an interstitial first when isShow and there are ads; the callback always runs after.
     */
    public void showInterstitialAd(boolean isShow, IYPYCallback callback) {
        if (isShow && mAdvertisement != null) {
            // The progress dialog covers the wait for the ad and is dismissed before the caller's
            // callback runs.
            showProgressDialog();
            mAdvertisement.showInterstitialAd(() -> {
                dismissProgressDialog();
                if (callback != null) callback.onAction();
            });
        } else if (callback != null) {
            callback.onAction();
        }
    }

    /**
     * Releases what lives beyond one screen; subclasses add their own data and call super.
     */
    public void onDestroyData() {
        // On the double-Back exit this runs before finish. releaseAds sets the field to null, so
        // the second call from onDestroy does nothing.
        releaseAds();
    }

    private void releaseAds() {
        if (mAdvertisement != null) {
            mAdvertisement.onDestroy();
            mAdvertisement = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog before the window goes away.
        dismissProgressDialog();
        if (mNetworkReceiver != null) {
            try {
                // unregisterReceiver throws when the receiver is not registered; the exception is
                // caught, and the field is cleared either way.
                unregisterReceiver(mNetworkReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mNetworkReceiver = null;
        }
        releaseAds();
        // super is called last, after this screen's own resources have been released.
        super.onDestroy();
    }
}
