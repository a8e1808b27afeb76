/*
 * Supplies the directory where cached files should be saved.
 */
package com.lorrabex.offlinenurseryrhymes42.ypylibs.cache;

import java.io.File;

public interface IYPYCacheListener {
    File getSavePath();
}
