/*
 * Exposes the external storage root path and a PLDroidPlayer cache directory beneath it.
 */
package com.milelix.junbanpt.module.newmain.util;

import android.os.Environment;

public class Config {
    public static final String SDCARD_DIR = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String DEFAULT_CACHE_DIR = SDCARD_DIR + "/PLDroidPlayer";
}
