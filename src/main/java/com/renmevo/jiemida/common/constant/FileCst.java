package com.renmevo.jiemida.common.constant;

/**
 * @see 文件目录常量
 * Folders under the storage root chosen by StorageUtil.getRootDir, one per file type.
 */
public class FileCst {

    private static final String DIR_ROOT = "jiemida/";

    public static final String DIR_AUDIO = DIR_ROOT + "audio";
    public static final String DIR_VIDEO = DIR_ROOT + "video";
    public static final String DIR_APK = DIR_ROOT + "apk";
    public static final String DIR_TXT = DIR_ROOT + "txt";
    public static final String DIR_LOG = DIR_ROOT + "log";
    public static final String DIR_DATA = DIR_ROOT + "data";
    public static final String DIR_ZIP = DIR_ROOT + "zip";
    /** 其他文件, 也用作图片缓存目录 */
    public static final String DIR_UNKNOWN = DIR_ROOT + "unknown";

    private FileCst() {}
}
