/*
 * Holds app-wide state in one lazily created instance: the configuration parsed from a bundled
 * asset, ad and playlist limits set by callers, the list now playing, and a cache model that saves
 * typed lists in a hidden ".temp" folder under the cache directory. Lists are read, changed and
 * saved through the cache model by type number. After the favorites type is read, each item in it
 * is flagged favorite, and updateFavoriteForList copies that membership onto other lists by id.
 * Downloaded videos live in a "downloaded" cache subfolder, and a path is returned only for files
 * that exist and whose model is in the downloaded list. onDestroy releases the cache model and
 * clears the static instance, so the next getInstance builds a fresh one.
 */
package com.lorrabex.offlinenurseryrhymes42.dataMng;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lorrabex.offlinenurseryrhymes42.constants.ToyConstants;
import com.lorrabex.offlinenurseryrhymes42.model.AbstractModel;
import com.lorrabex.offlinenurseryrhymes42.model.ChannelModel;
import com.lorrabex.offlinenurseryrhymes42.model.ConfigureModel;
import com.lorrabex.offlinenurseryrhymes42.setting.ISettingConstantsToy;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.cache.YPYCacheDataModel;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.utils.ApplicationUtils;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.utils.IOUtils;

import java.io.File;
import java.util.ArrayList;

public class ToyTotalDataManager implements ToyConstants, ISettingConstantsToy {
    /**
     * -2 means "never set", and getRateViewAds reports 1 for it, so an explicit 0 or -1 from
     * setRateViewAds is still returned as given.
     */
    private long rateViewAds = -2;
    private long rateSplashAds;
    private long currentTime;
    private ArrayList<ChannelModel> listPlayingVideos;
    private YPYCacheDataModel mYPYCacheModel;
    private static ToyTotalDataManager totalDataManager;
    private ConfigureModel configureModel;
    private long maxVideoInPlaylist;
    private long maximumFreeVideo;
    private boolean isAllowShowSaleOff;
    private boolean isShowRate;
    private String urlMoreApp;

    private ToyTotalDataManager(Context mContext) {
        // dir root
        mYPYCacheModel = new YPYCacheDataModel(() -> getDirectoryTemp(mContext));
        // type 3: favorite videos, saved as a list of ChannelModel
        mYPYCacheModel.addSaveMode(3, new TypeToken<ArrayList<ChannelModel>>() {
        }.getType());
    }

    public static ToyTotalDataManager getInstance(Context mContext) {
        // Only the Context from the call that creates the instance is used; later calls get the
        // same object until onDestroy clears it.
        if (totalDataManager == null) {
            totalDataManager = new ToyTotalDataManager(mContext);
        }
        return totalDataManager;
    }
    public void getConfigureModelWithCheck(Context mContext) {
        try {
            // config.json is read at most once while parsing succeeds; any exception is printed
            // and swallowed, leaving configureModel null so a later call tries again.
            if (configureModel == null) {
                readConfigure(mContext);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void readConfigure(Context mContext) {
        String jsonConfigure = IOUtils.readStringFromAssets(mContext, "config.json");
        configureModel = (ToyJsonParsingUtils.parsingConfigureModel(jsonConfigure));
    }
    public ConfigureModel getConfigureModel() {
        return configureModel;
    }
    public long getRateViewAds() {
        if (rateViewAds == -2) {
            return 1;
        }
        return rateViewAds;
    }
    public void setRateViewAds(long rateViewAds) {
        this.rateViewAds = rateViewAds;
    }
    public long getMaxVideoInPlaylist() {
        // The field's default 0 maps to 4, so setMaxVideoInPlaylist(0) also yields 4.
        if (maxVideoInPlaylist == 0) {
            return 4;
        }
        return maxVideoInPlaylist;
    }
    public void setMaxVideoInPlaylist(long maxVideoInPlaylist) {
        this.maxVideoInPlaylist = maxVideoInPlaylist;
    }
    public ArrayList<ChannelModel> getListPlayingVideos() {
        return listPlayingVideos;
    }
    public void setListPlayingVideos(ArrayList<ChannelModel> listPlayingVideos) {
        this.listPlayingVideos = listPlayingVideos;
    }
    public boolean isShowRate() {
        return isShowRate;
    }
    public void setShowRate(boolean showRate) {
        isShowRate = showRate;
    }
    private File getDirectoryCached(Context mContext) {
        try {
            // Prefers external cache storage and falls back to the internal cache dir; null comes
            // back only when an exception is thrown.
            if (mContext.getExternalCacheDir() != null) {
                return mContext.getExternalCacheDir();
            }
            return mContext.getCacheDir();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    private File getDirectoryTemp(Context mContext) {
        File mFileRoot = getDirectoryCached(mContext);
        if (mFileRoot != null) {
            // Gives "<cache>/.temp", calling mkdirs when absent, and returns the File whether or
            // not creation succeeded.
            File mFolderTemp = new File(mFileRoot, ".temp");
            if (!mFolderTemp.exists()) {
                mFolderTemp.mkdirs();
            }
            return mFolderTemp;
        }
        return null;
    }
    /**********************************Data Manager***************************************************************/
    public ArrayList<?> getListData(int mType) {
        // Once onDestroy has run, the cache model is null and every list lookup returns null.
        if (mYPYCacheModel != null) {
            return mYPYCacheModel.getListCacheData(mType);
        }
        return null;
    }
    public void readAllCache(Context mContext) {
        if (mYPYCacheModel != null) {
            // After loading all types, each stored favorite (type 3) is flagged favorite so
            // callers can test the flag on those items directly.
            mYPYCacheModel.readAllCache();
            // Unchecked cast; type 3 was registered in the constructor with a ChannelModel list
            // type.
            ArrayList<ChannelModel> mList = (ArrayList<ChannelModel>) getListData(3);
            if (mList != null && mList.size() > 0) {
                for (ChannelModel mModel : mList) {
                    mModel.setFavorite(true);
                }
            }
        }
    }
    public void readTypeData(Context mContext, int mType) {
        if (mYPYCacheModel != null) {
            mYPYCacheModel.readCacheData(mType);
            // Same favorite flagging as readAllCache, done only when the favorites type was the
            // one read.
            if (mType == 3) {
                ArrayList<ChannelModel> mList = (ArrayList<ChannelModel>) getListData(3);
                if (mList != null && mList.size() > 0) {
                    for (ChannelModel mModel : mList) {
                        mModel.setFavorite(true);
                    }
                }
            }
        }
    }
    public void saveListCacheModel(int mType) {
        if (mYPYCacheModel != null) {
            mYPYCacheModel.saveCacheData(mType);
        }
    }
    public void addModelToCache(int mType, Object mModel) {
        if (mYPYCacheModel != null) {
            // Position 0 puts the newest entry at the front of the list.
            mYPYCacheModel.addModelInCache(mType, 0, mModel);
        }
    }
    public boolean removeModelToCache(int mType, Object mModel) {
        if (mYPYCacheModel != null) {
            return mYPYCacheModel.removeModelInCache(mType, mModel);
        }
        return false;
    }
    public int updateFavoriteForId(ArrayList<ChannelModel> mList, long id, boolean isFavorite) {
        // Flags the first item whose id matches and returns its index, or -1 for a null, empty or
        // unmatched list; e.g. ids [5, 8, 9] with id 8 gives 1.
        if (mList != null && mList.size() > 0) {
            for (ChannelModel mModel : mList) {
                if (mModel.getId() == id) {
                    mModel.setFavorite(isFavorite);
                    return mList.indexOf(mModel);
                }
            }
        }
        return -1;
    }
    public void updateFavoriteForList(ArrayList<ChannelModel> mList1) {
        ArrayList<?> mList2 = getListData(3);
        // Each item becomes favorite exactly when its id is in the stored favorites; if that list
        // is null, every item is set to false.
        if (mList1 != null && mList1.size() > 0) {
            for (ChannelModel mModel : mList1) {
                mModel.setFavorite(isInFavoriteList((ArrayList<ChannelModel>) mList2, mModel.getId()));
            }
        }
    }
    private boolean isInFavoriteList(ArrayList<ChannelModel> mList, long sId) {
        try {
            if (mList != null && mList.size() > 0) {
                // Plain linear scan by id; any exception during it is printed and treated as not
                // found.
                for (AbstractModel mModel : mList) {
                    if (mModel.getId() == sId) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    public void onDestroy() {
        if (mYPYCacheModel != null) {
            // Other holders of this instance keep working, but their cache calls return null or
            // false from then on.
            mYPYCacheModel.onDestroy();
            mYPYCacheModel = null;
        }
        currentTime = 0;
        totalDataManager = null;
    }
    public long getRateSplashAds() {
        return rateSplashAds;
    }
    public void setRateSplashAds(long showSplashAds) {
        this.rateSplashAds = showSplashAds;
    }
    public long getCurrentTime() {
        return currentTime;
    }
    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }
    public File getDownloaded(Context mContext) {
        // Gives "<cache>/downloaded", created on demand, or null when no cache directory can be
        // resolved.
        File mDownloaded = getDirectoryCached(mContext);
        return checkOrCreateFolder(mDownloaded, "downloaded");
    }
    private File checkOrCreateFolder(File mRoot, String nameFolder) {
        if (mRoot != null) {
            try {
                File mSubFile = new File(mRoot, nameFolder);
                if (!mSubFile.exists()) {
                    mSubFile.mkdirs();
                }
                return mSubFile;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    public boolean isFileDownloaded(Context mContext, ChannelModel mModel) {
        File mFileCreated = getDownloadFileNoCheck(mContext, mModel);
        // Checks only that the expected file exists as a regular file, not that the model is in
        // the downloaded list.
        return mFileCreated != null && mFileCreated.exists() && mFileCreated.isFile();
    }

    public File getDownloadFileNoCheck(Context mContext, ChannelModel mModel) {
        try {
            File mDownloaded = getDownloaded(mContext);
            if (mDownloaded != null) {
                String mNamePath;
                // Offline items use their stored path as the file name inside the downloaded
                // folder; others use ApplicationUtils.getMd5Hash of the link plus ".vdata". The
                // File is built without checking that it exists, and any exception gives null.
                if (mModel.isOffline()) mNamePath = mModel.getPath();
                else mNamePath = ApplicationUtils.getMd5Hash(mModel.getLink()) + ".vdata";
                return new File(mDownloaded, mNamePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getFileDownloaded(Context mContext, ChannelModel mModel) {
        File mFileCreated = getDownloadFileNoCheck(mContext, mModel);
        // A file on disk whose model is missing from the type-11 list still yields null.
        if (mFileCreated != null && mFileCreated.exists() && mFileCreated.isFile()) {
            // type 11: downloaded videos
            ArrayList<ChannelModel> mList_Downloaded = (ArrayList<ChannelModel>) getListData(11);
            if (mList_Downloaded != null && mList_Downloaded.size() > 0) {
                for (ChannelModel mChannel : mList_Downloaded) {
                    // Matches by equals, whereas the favorite helpers compare ids.
                    if (mChannel.equals(mModel)) {
                        return mFileCreated.getAbsolutePath();
                    }
                }
            }
        }
        return null;
    }

    public boolean isAllowShowSaleOff() {
        return isAllowShowSaleOff;
    }

    public void setAllowShowSaleOff(boolean allowShowSaleOff) {
        isAllowShowSaleOff = allowShowSaleOff;
    }

    public long getMaximumFreeVideo() {
        return maximumFreeVideo;
    }

    public void setMaximumFreeVideo(long maximumFreeVideo) {
        this.maximumFreeVideo = maximumFreeVideo;
    }

    public String getUrlMoreApp() {
        // A null or empty value falls back to a built-in address.
        if (TextUtils.isEmpty(urlMoreApp)) {
            return "https://firebasestorage.googleapis.com/v0/b/example-app.appspot.com/o/more_apps.json?alt=media&token=YOUR_TOKEN";
        }
        return urlMoreApp;
    }

    public void setUrlMoreApp(String urlMoreApp) {
        this.urlMoreApp = urlMoreApp;
    }
}
