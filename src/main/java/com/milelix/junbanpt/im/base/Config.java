package com.milelix.junbanpt.im.base;

/**
 * Where the app saves what the user keeps from chats: folders under the external storage root that
 * module.newmain.util.Config reads. Each ends with "/" so a file name can be appended directly.
 */
public class Config {
    private static final String APP_DIR = com.milelix.junbanpt.module.newmain.util.Config.SDCARD_DIR + "/junban/";

    public static final String FILE_SAVE_DIR = APP_DIR + "file/";
    public static final String PHOTO_SAVE_DIR = APP_DIR + "photo/";
    public static final String VIDEO_SAVE_DIR = APP_DIR + "video/";
    /**
     * Saved pictures the gallery shows: the shared Pictures folder.
     */
    public static final String PHOTO_SAVE_VISIABLEDIC = com.milelix.junbanpt.module.newmain.util.Config.SDCARD_DIR + "/Pictures/";
}
