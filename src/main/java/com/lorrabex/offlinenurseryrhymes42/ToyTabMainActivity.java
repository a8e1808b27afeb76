/*
 * Runs the home screen: three tabs (top videos, playlists, favourites) in a view pager, plus a
 * container that covers the tabs while a playlist-detail or search fragment is open. onDoWhenDone
 * restores the saved page index, builds the action bar and tabs, registers the favourite receiver
 * and schedules the premium button, and onDoWhenResume schedules that button again. A video click
 * goes through startOpenListVideo, which builds the play list on a background executor with
 * getListVideoInPlayList, stores it in mTotalMng and opens the player after an interstitial check.
 * Favourite broadcasts reach notifyFavorite, which updates the top-video tab and refreshes the
 * favourite tab.
 */
package com.lorrabex.offlinenurseryrhymes42;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.lorrabex.offlinenurseryrhymes42.databinding.ActivityAppBarMainBinding;
import com.lorrabex.offlinenurseryrhymes42.fragment.FragmentDetailPlaylist;
import com.lorrabex.offlinenurseryrhymes42.fragment.FragmentFavoriteVideo;
import com.lorrabex.offlinenurseryrhymes42.fragment.FragmentPlaylist;
import com.lorrabex.offlinenurseryrhymes42.fragment.FragmentSearchVideo;
import com.lorrabex.offlinenurseryrhymes42.fragment.FragmentTopVideo;
import com.lorrabex.offlinenurseryrhymes42.model.ChannelModel;
import com.lorrabex.offlinenurseryrhymes42.model.PlaylistModel;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.behavior.FixAppBarLayoutBehavior;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.executor.YPYExecutorSupplier;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.fragment.YPYFragment;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.fragment.YPYFragmentAdapter;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.listener.IYPYSearchViewInterface;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.utils.YPYLog;

import java.util.ArrayList;

public class ToyTabMainActivity extends ToyFragmentActivity<ActivityAppBarMainBinding> {

    /**
     * Bundle key for the pager page, written in onSaveInstanceState and read back in onDoWhenDone.
     */
    private static final String KEY_TOP_INDEX = "view_pager_index";
    /**
     * Set once by registerExternalReceiver and unregistered and cleared in onDestroy.
     */
    private BroadcastFavReceiver mBroadcastFavReceiver;
    /**
     * The tab fragments in tab order; a tab's position is used directly as an index into this
     * list.
     */
    private final ArrayList<Fragment> mListHomeFragments = new ArrayList<>();
    /**
     * Page that setUpTab shows at the end; 0 unless restored from saved state.
     */
    private int mCurrentIndex;
    /**
     * Running click count, pre-incremented and passed to checkInterstitial on each video open or
     * cast.
     */
    private int countClick;
    /**
     * Kept from onCreateOptionsMenu so showHideSearch can toggle the search item; null until the
     * menu is created.
     */
    private Menu mMenu;
    private FragmentTopVideo mFragmentTopVideo;
    private FragmentFavoriteVideo mFragmentFavorite;

    /**
     * Created on the main thread with the activity, so delayed showPremium calls run on the UI
     * thread; all pending posts are cleared in onDoWhenResume and onDestroy.
     */
    private final Handler mHandler = new Handler();
    /**
     * Time value from mTotalMng taken at setup; onDoWhenResume returns home if this was positive
     * and the current value has since dropped to 0.
     */
    private long pivotSleepTime = 0;


    @Override
    protected ActivityAppBarMainBinding getViewBinding() {
        return ActivityAppBarMainBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onDoWhenDone() {
        super.onDoWhenDone();
        // The index must be restored before setUpTab, which ends by moving the pager to
        // mCurrentIndex.
        if (mSavedInstance != null) {
            mCurrentIndex = mSavedInstance.getInt(KEY_TOP_INDEX, -1);
        }
        setUpActionBar();
        ((CoordinatorLayout.LayoutParams) viewBinding.appBar.getLayoutParams()).setBehavior(new FixAppBarLayoutBehavior());
        // Returning true consumes every touch on this view, so touches never reach the views under
        // it.
        findViewById(R.id.img_touch).setOnTouchListener((v, event) -> true);
        setUpTab();
        showAppRate();
        registerExternalReceiver();
        setUpGoogleCast();
        pivotSleepTime = mTotalMng.getCurrentTime();
        if (!isPremium) {
            // Non-premium users see the premium button two seconds after setup.
            mHandler.postDelayed(this::showPremium, 2000);
        }

        // When the inherited fragment stack is not empty, the detail container is shown and the
        // title comes from the topmost fragment, if it has a screen name.
        if (mListFragments != null && mListFragments.size() > 0) {
            showHideLayoutContainer(true);
            YPYFragment fragment = (YPYFragment) mListFragments.get(mListFragments.size() - 1);
            if (!TextUtils.isEmpty(fragment.getScreenName())) {
                setActionBarTitle(fragment.getScreenName());
            }
        }
    }

    private void showPremium() {

        // Checked again because this runs two seconds after being posted and the premium state may
        // have changed.
        if (!isPremium) {
            viewBinding.btnPremium.setVisibility(View.VISIBLE);
            viewBinding.btnPremium.setDuration(150);
            viewBinding.btnPremium.toggle();
            // The dialog callback stops the animation and hides the button before opening the
            // premium screen with this class as the return target.
            viewBinding.btnPremium.setOnClickListener(v -> showDialogOperation(() -> {
                viewBinding.btnPremium.stop();
                viewBinding.btnPremium.setVisibility(View.INVISIBLE);
                goToPremium(ToyTabMainActivity.class);
            }));
        }
    }

    @Override
    public void onDoWhenResume() {
        super.onDoWhenResume();
        try {
            // Example: pivotSleepTime 1000 and a current time of 0 on resume means the timer ran
            // out while paused, so the screen goes back.
            if (pivotSleepTime > 0 && mTotalMng.getCurrentTime() == 0) {
                YPYLog.e("DCM", "=====>Back to home because out of sleep timer");
                backToHome();
            }

            // Removes every pending post first, so repeated resumes leave at most one delayed
            // showPremium queued.
            mHandler.removeCallbacksAndMessages(null);
            if (isPremium) {
                viewBinding.btnPremium.stop();
                viewBinding.btnPremium.setVisibility(View.INVISIBLE);
            } else {
                mHandler.postDelayed(this::showPremium, 2000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDoWhenNetworkOn() {
        super.onDoWhenNetworkOn();
        startLoadLoopAds();
    }

    private void setUpActionBar() {
        removeElevationActionBar();
        setUpCustomizeActionBar(getResources().getColor(R.color.colorPrimary), true);
        setActionBarTitle(R.string.title_home_screen);
    }

    private void setUpTab() {
        viewBinding.tabLayout.setTabTextColors(getResources().getColor(R.color.tab_text_normal_color), getResources().getColor(R.color.tab_text_focus_color));
        viewBinding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        viewBinding.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewBinding.tabLayout.setTabRippleColor(null);
        ViewCompat.setElevation(viewBinding.tabLayout, 0);


        viewBinding.viewPager.setPagingEnabled(true);


        // The empty state set matches any state, so it must come after state_selected, or the
        // focus colour would never be chosen.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected}, new int[]{}
        };

        int[] colors = new int[]{
                getResources().getColor(R.color.tab_text_focus_color),
                getResources().getColor(R.color.tab_text_normal_color)
        };

        ColorStateList states1 = new ColorStateList(states, colors);

        viewBinding.tabLayout.setTabIconTint(states1);
        // Tabs are added in the same order as the fragments below, because onTabSelected maps tab
        // position straight to mListHomeFragments.
        viewBinding.tabLayout.addTab(viewBinding.tabLayout.newTab().setText(R.string.title_tab_feature).setIcon(R.drawable.ic_tab_video_36dp));
        viewBinding.tabLayout.addTab(viewBinding.tabLayout.newTab().setText(R.string.title_tab_playlists).setIcon(R.drawable.ic_tab_playlist_36dp));
        viewBinding.tabLayout.addTab(viewBinding.tabLayout.newTab().setText(R.string.title_tab_favourite).setIcon(R.drawable.ic_tab_favorite_36dp));

        Bundle args = new Bundle();
        // Each tab fragment gets "is_tab" true and its own "type" (1 top videos, 2 playlists, 3
        // favourites).
        mFragmentTopVideo = (FragmentTopVideo) getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), FragmentTopVideo.class.getName());
        args.putBoolean("is_tab", true);
        args.putInt("type", 1);
        mFragmentTopVideo.setArguments(args);

        mListHomeFragments.add(mFragmentTopVideo);
        // Only the first tab fragment is marked first in tab.
        mFragmentTopVideo.setFirstInTab(true);
        //Playlist
        Bundle args1 = new Bundle();
        FragmentPlaylist fragmentPlaylist = (FragmentPlaylist) getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), FragmentPlaylist.class.getName());
        args1.putBoolean("is_tab", true);
        args1.putInt("type", 2);
        fragmentPlaylist.setArguments(args1);
        mListHomeFragments.add(fragmentPlaylist);

        //Favorite
        Bundle args2 = new Bundle();
        mFragmentFavorite = (FragmentFavoriteVideo) getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), FragmentFavoriteVideo.class.getName());
        args2.putBoolean("is_tab", true);
        args2.putBoolean("offline_data", true);
        args2.putInt("type", 3);
        mFragmentFavorite.setArguments(args2);
        mListHomeFragments.add(mFragmentFavorite);


        YPYFragmentAdapter adapter = new YPYFragmentAdapter(getSupportFragmentManager(), mListHomeFragments, viewBinding.viewPager);
        viewBinding.viewPager.setAdapter(adapter);
        // With a limit equal to the page count (3), every tab page stays alive while another is
        // shown.
        viewBinding.viewPager.setOffscreenPageLimit(mListHomeFragments.size());
        // This listener moves the tab selection when the user swipes pages; the override only
        // calls super.
        viewBinding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(viewBinding.tabLayout) {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });

        viewBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab hides the search keyboard, expands the app bar, moves the pager
                // and asks the matching fragment to load its data.
                hiddenKeyBoardForSearchView();
                int index = tab.getPosition();
                viewBinding.appBar.setExpanded(true);
                viewBinding.viewPager.setCurrentItem(index);
                YPYFragment fragment = (YPYFragment) mListHomeFragments.get(index);
                fragment.startLoadData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Runs after both listeners are attached, so the restored page also updates the tab
        // selection.
        viewBinding.viewPager.setCurrentItem(mCurrentIndex);
    }

    @Override
    public boolean backToHome() {
        // Back is handled in this order: hide the open search view, let the parent handle it, pop
        // this screen's own stack, or else open the main menu and finish; every path returns true.
        if (searchView != null && !searchView.isIconified()) {
            hiddenKeyBoardForSearchView();
            return true;
        }
        boolean result = super.backToHome();
        if (result) {
            return true;
        }
        // After popping, the search item and the tab pager come back in place of the detail
        // container.
        if (backStack()) {
            showHideSearch(true);
            showHideLayoutContainer(false);
            return true;
        }
        Intent intent = new Intent(this, ToyMainMenuActivity.class);
        startActivity(intent);
        finish();
        return true;
    }

    @Override
    public boolean isFragmentCheckBack() {

        // Back is consumed if any tab fragment reports isCheckBack; otherwise the parent decides.
        if (mListHomeFragments != null && mListHomeFragments.size() > 0) {
            for (Fragment f : mListHomeFragments) {
                YPYFragment ypyFragment = (YPYFragment) f;
                if (ypyFragment.isCheckBack()) {
                    return true;
                }
            }
        }

        return super.isFragmentCheckBack();
    }

    public void showHideLayoutContainer(boolean isShow) {
        // The container and the tab/pager pair are mutually exclusive: showing the container hides
        // both the tabs and the pager.
        viewBinding.container.setVisibility(isShow ? View.VISIBLE : View.GONE);
        viewBinding.tabLayout.setVisibility(isShow ? View.GONE : View.VISIBLE);
        viewBinding.viewPager.setVisibility(isShow ? View.GONE : View.VISIBLE);
        viewBinding.appBar.setExpanded(true);
        if (!isShow) {
            setActionBarTitle(R.string.title_home_screen);
        }
    }

    /**
     * @param list list videos
     * @param item item click
     */
    public void startOpenListVideo(final ArrayList<ChannelModel> list, final ChannelModel item) {
        // A null or empty list does nothing. When a cast session is connected, the list is not
        // built; the clicked item is cast after the limit and interstitial checks.
        try {
            // Read once on the calling thread and captured by both interstitial callbacks.
            long maxReward = mTotalMng.getRateViewAds();
            if (list != null && list.size() > 0) {
                //Check cast
                if (mYPYCastManager != null && mYPYCastManager.isCastConnected()) {
                    if (isLimitedVideo()) {
                        goToPremium(ToyTabMainActivity.class);
                        return;
                    }
                    increasePlayTime();
                    // Pre-increment, so the first click passes 1.
                    checkInterstitial(++countClick, maxReward, () -> processCastVideo(item, 1));
                    return;
                }
                showProgressDialog();
                // The play list is built off the UI thread; the result is handled back on it,
                // after the progress dialog is dismissed.
                YPYExecutorSupplier.getInstance().forBackgroundTasks().execute(() -> {
                    final ArrayList<ChannelModel> listVideoInPlayList = getListVideoInPlayList(list, item);

                    runOnUiThread(() -> {
                        dismissProgressDialog();
                        if (listVideoInPlayList != null && listVideoInPlayList.size() > 0) {
                            try {
                                // The play list is stored before the limit check, so it is set
                                // even when the upgrade dialog is shown instead.
                                mTotalMng.setListPlayingVideos(listVideoInPlayList);
                                if (isLimitedVideo()) {
                                    showDialogUpgradePremium(ToyTabMainActivity.class);
                                    return;
                                }
                                // Stops the premium button animation when it is running and a
                                // video is about to open.
                                if (viewBinding.btnPremium.isHeartBeating()) {
                                    viewBinding.btnPremium.stop();
                                }
                                increasePlayTime();
                                checkInterstitial(++countClick, maxReward, () -> {
                                    Intent intent = new Intent(this, ToyVideoActivity.class);
                                    // The clicked item is first in the non-premium list and at
                                    // its own place in the premium one (the whole list).
                                    intent.putExtra("KEY_INDEX", Math.max(0, listVideoInPlayList.indexOf(item)));
                                    startActivity(intent);
                                });
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Premium users get a shallow clone of the whole list. Others get a clone of the clicked item,
     * then clones of up to getMaxVideoInPlaylist items after it, without wrapping past the end,
     * starting from index 0 when the item is last. Example: size 5, max 3, item at 2 gives items
     * 2, 3, 4; item at 4 gives 4, 0, 1, 2. Returns null on an empty list or on an exception.
     */
    public ArrayList<ChannelModel> getListVideoInPlayList(
            ArrayList<ChannelModel> list,
            final ChannelModel item) {
        try {
            // The +1 counts the clicked item, so the loop runs maxVideo - 1 times and adds only
            // the following items.
            long maxVideo = mTotalMng.getMaxVideoInPlaylist() + 1;
            final int size = list != null ? list.size() : 0;
            Log.e("DCM", "======>maxVideo=" + maxVideo + "===>size=" + size);
            if (size > 0) {
                if (isPremium) {
                    return (ArrayList<ChannelModel>) list.clone();
                }
                int currentPos = list.indexOf(item);
                ArrayList<ChannelModel> listNext = new ArrayList<>();
                listNext.add(item.cloneObject());
                int index = currentPos + 1;
                // Also covers an item missing from the list: indexOf gives -1, so copying starts
                // at index 0.
                if (index >= size) {
                    index = 0;
                }
                for (int i = 1; i < maxVideo; i++) {
                    if (index < size) {
                        listNext.add(list.get(index).cloneObject());
                    }
                    index++;
                }
                return listNext;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        int current;
        // Guarded because state may be saved before the binding is created.
        if (viewBinding != null) {
            current = viewBinding.viewPager.getCurrentItem();
            if (current >= 0) {
                outState.putInt(KEY_TOP_INDEX, current);
            }
        }
    }

    public void goToPlaylistModel(PlaylistModel model) {
        // Hides the search item and opens the playlist detail (type 5, with playlist_id) in the
        // container.
        if (model != null) {
            showHideSearch(false);
            setActionBarTitle(model.getName());
            showHideLayoutContainer(true);
            Bundle data = new Bundle();
            data.putInt("type", 5);
            data.putBoolean("allow_refresh", true);
            data.putString("name_screen", model.getName());
            data.putLong("playlist_id", model.getId());
            String tagCurrent = getCurrentFragmentTag();
            // Uses the goToFragment overload with 0 when no fragment is current, and the one with
            // the current fragment's tag otherwise.
            if (TextUtils.isEmpty(tagCurrent)) {
                goToFragment("TAG_FRAGMENT_DETAIL_PLAYLIST", R.id.container, FragmentDetailPlaylist.class.getName(), 0, data);
            } else {
                goToFragment("TAG_FRAGMENT_DETAIL_PLAYLIST", R.id.container, FragmentDetailPlaylist.class.getName(), tagCurrent, data);
            }

        }
    }

    private void showHideSearch(boolean isShow) {
        // Does nothing until onCreateOptionsMenu has stored the menu.
        if (mMenu != null) {
            mMenu.findItem(R.id.action_search).setVisible(isShow);
        }
    }

    @Override
    public void notifyFavorite(long video_id, boolean isFav) {
        super.notifyFavorite(video_id, isFav);
        // The top-video tab is updated on the calling thread, while the favourite tab's refresh is
        // posted to the UI thread.
        if (mFragmentTopVideo != null) {
            mFragmentTopVideo.notifyFavorite(video_id, isFav);
        }
        runOnUiThread(() -> {
            if (mFragmentFavorite != null) {
                mFragmentFavorite.notifyData();
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Clears the delayed showPremium so it cannot touch views after destroy, and unregisters
        // the receiver before the parent teardown.
        mHandler.removeCallbacksAndMessages(null);
        viewBinding.btnPremium.stop();
        if (mBroadcastFavReceiver != null) {
            unregisterReceiver(mBroadcastFavReceiver);
            mBroadcastFavReceiver = null;
        }
        super.onDestroy();
    }

    private void registerExternalReceiver() {
        // The guard keeps the receiver from being registered twice.
        if (mBroadcastFavReceiver != null) {
            return;
        }
        mBroadcastFavReceiver = new BroadcastFavReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Both actions are prefixed with the package name; onReceive compares against the same
        // prefixed strings.
        intentFilter.addAction(getPackageName() + ".ACTION_FAV");
        intentFilter.addAction(getPackageName() + ".ACTION_DOWNLOAD");

        registerReceiver(mBroadcastFavReceiver, intentFilter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.menu_main_video, menu);
            // Stored before the search setup, so showHideSearch works once the menu exists.
            mMenu = menu;
            initSetupForSearchView(menu, R.id.action_search, new IYPYSearchViewInterface() {
                @Override
                public void onProcessSearchData(String search) {
                    // Empty queries are ignored; otherwise the text is placed in the search view
                    // without submitting it again, and the search runs.
                    if (!TextUtils.isEmpty(search)) {
                        searchView.setQuery(search, false);
                        goToSearch(search);
                    }
                }

                @Override
                public void onClickSearchView() {

                }

                @Override
                public void onCloseSearchView() {

                }

                @Override
                public void onStartSuggestion(String suggestion) {

                }
            });

            // Adds the cast route button only when a cast manager exists.
            if (mYPYCastManager != null) {
                mYPYCastManager.setUpMediaRoutMenuItem(menu, R.id.action_route_menu_item);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only when inflating or setting up the menu throws.
        return false;
    }

    private void goToSearch(String search) {
        hiddenKeyBoardForSearchView();
        // Reuses an open search fragment with the new query; otherwise opens one in the container
        // with type 10 and refresh off.
        FragmentSearchVideo fragment = (FragmentSearchVideo) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_DETAIL_SEARCH");
        if (fragment != null) {
            fragment.startSearch(search);
        } else {
            setActionBarTitle(R.string.title_search);
            showHideLayoutContainer(true);
            Bundle data = new Bundle();
            data.putInt("type", 10);
            data.putBoolean("allow_refresh", false);
            data.putString("name_screen", getString(R.string.title_search));
            data.putString("query", search);
            goToFragment("TAG_FRAGMENT_DETAIL_SEARCH", R.id.container, FragmentSearchVideo.class.getName(), 0, data);
        }
    }

    @Override
    public void updateWhenCastConnect(boolean isConnected) {
        // Only delegates to the parent.
        super.updateWhenCastConnect(isConnected);
    }

    /**
     * A non-static inner class, so it uses the activity's package name and notifyFavorite.
     */
    public class BroadcastFavReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                try {
                    String action = intent.getAction();
                    if (action != null && !TextUtils.isEmpty(action)) {
                        // The action is compared case-insensitively; only the favourite action is
                        // acted on.
                        if (action.equalsIgnoreCase(getPackageName() + ".ACTION_FAV")) {
                            boolean isFav = intent.getBooleanExtra("is_fav", false);
                            // A missing video_id becomes 0 and a missing is_fav becomes false.
                            long video_id = intent.getLongExtra("video_id", 0);
                            notifyFavorite(video_id, isFav);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
