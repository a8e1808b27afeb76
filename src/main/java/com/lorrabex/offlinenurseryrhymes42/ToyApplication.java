/*
 * Application class built on MultiDexApplication; in onCreate, after the base setup, it turns on
 * caching for YPYFireBaseDatabase once at process start.
 */
package com.lorrabex.offlinenurseryrhymes42;

import androidx.multidex.MultiDexApplication;

import com.lorrabex.offlinenurseryrhymes42.constants.ToyConstants;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.firebasedb.YPYFireBaseDatabase;

public class ToyApplication extends MultiDexApplication implements ToyConstants {

    @Override
    public void onCreate() {
        super.onCreate();
        YPYFireBaseDatabase.enableCache(true);
    }
}
