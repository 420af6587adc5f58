/*
 * Picks a writable storage root and builds per-type file and directory paths beneath it. At class
 * load the static block reads vold.fstab into VoldFstab records and then computes FULL_ROOT_DIR.
 * getRootDir prefers mounted external storage, then the first readable and writable vold mount
 * point, then the app's internal files directory. It returns null only when no context is given.
 * getFileType turns a file extension into a type code, getFileDir maps that code to a subdirectory
 * of the root, and the create variants make the folders or the file through FileUtil.
 */
package com.renmevo.jiemida.utils.base;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.renmevo.jiemida.app.JMiApplication;
import com.renmevo.jiemida.common.constant.FileCst;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

public class StorageUtil {

    /**
     * One dev_mount line of vold.fstab, split on single spaces into label, mount point, partition
     * and sysfs paths.
     */
    private static class VoldFstab {

        public String mLabel;
        public String mMountPoint;
        public String mPart;

        public String[] mSysfs;
    }

    private final static String DEV_MOUNT = "dev_mount";
    private static ArrayList<VoldFstab> mVolds = new ArrayList<VoldFstab>();
    private static final String tag = StorageUtil.class.getSimpleName();
    /**
     * Assigned at the end of the static block below, once mVolds has been filled. JMiApplication
     * must already exist when this class loads.
     */
    public static String FULL_ROOT_DIR;

    static {
        BufferedReader reader = null;
        try {
            // Environment.getRootDirectory() is the system partition, so this reads etc/vold.fstab
            // there.
            File fstab = new File(Environment.getRootDirectory().getAbsoluteFile() + File.separator + "etc"
                    + File.separator + "vold.fstab");
            reader = new BufferedReader(new FileReader(fstab));

            String s = "";
            while ((s = reader.readLine()) != null) {
                s = s.trim();
                if (s.startsWith(DEV_MOUNT)) {
                    // Fields 1 to 4 are read without a length check; a shorter line throws into
                    // the catch below, which ends parsing and keeps the records added so far.
                    String[] infos = s.split(" ");
                    VoldFstab vold = new VoldFstab();
                    vold.mLabel = infos[1];
                    // Only the part before the first colon is kept as the mount point.
                    vold.mMountPoint = infos[2].split(":")[0];
                    vold.mPart = infos[3];
                    vold.mSysfs = infos[4].split(":");
                    mVolds.add(vold);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        FULL_ROOT_DIR = getRootDir(JMiApplication.getInstance().getApplicationContext());
    }

    /**
     * get root directory
     *
     * @return
     */
    public static String getRootDir(Context context) {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            // Reached only when external storage is not mounted; an empty list, as when vold.fstab
            // was missing, falls through to the internal files directory.
            if (mVolds != null) {
                for (VoldFstab vold : mVolds) {
                    File file = new File(vold.mMountPoint);
                    if (file.exists() && file.canRead() && file.canWrite()) {
                        return file.getAbsolutePath();
                    }
                }
            }
        }
        if (context != null) {
            return context.getFilesDir().getAbsolutePath();
        } else {
            LogUtil.e(tag, "Context is null");
        }
        return null;
    }

    /**
     * get file type by file name.
     *
     * @param name
     * @return the type. return 1 for an empty name, 0 if nothing matches.
     */
    public static int getFileType(String name) {
        if (name == null || name.trim().length() == 0)
            return 1;

        // Lower-casing first makes matching ignore case: "Photo.JPG" and "a.gif" both return 6.
        name = name.toLowerCase();
        if (name.endsWith(".png") || name.endsWith(".jpg")
                || name.endsWith(".jpe") || name.endsWith(".jpeg")
                || name.endsWith(".bmp") || name.endsWith(".gif")) {
            return 6;
        } else if (name.endsWith(".mp4") || name.endsWith(".3gpp")
                || name.endsWith(".m4a")) {
            return 2;
        } else if (name.endsWith(".vid")) {
            return 3;
        } else if (name.endsWith(".apk") || name.endsWith(".dex")) {
            return 8;
        } else if (name.endsWith(".txt")) {
            return 4;
        } else if (name.endsWith(".log")) {
            return 5;
        } else if (name.endsWith(".rar") || name.endsWith(".zip")) {
            return 9;
        } else if (name.endsWith(".db")) {
            return 7;
        } else {
            return 0;
        }
    }

    /**
     * file directory by file type.
     *
     * @param context
     * @param fileType
     * @return
     * @see #getFileType(String)
     */
    public static String getFileDir(Context context, int fileType) {

        String rootDir = getRootDir(context);

        // A null root, from getRootDir without a context, ends here with null.
        if (StringUtil.isEmpty(rootDir))
            return null;

        String fileDir = null;
        // Type 1 and any code not listed leave fileDir null, so the method returns null; e.g. type
        // 6 on mounted storage gives the external root plus /.jiemida.
        switch (fileType) {
            case 2:
                fileDir = FileCst.DIR_AUDIO;
                break;
            case 3:
                fileDir = FileCst.DIR_VIDEO;
                break;
            case 8:
                fileDir = FileCst.DIR_APK;
                break;
            case 4:
                fileDir = FileCst.DIR_TXT;
                break;
            case 5:
                fileDir = FileCst.DIR_LOG;
                break;
            case 7:
                fileDir = FileCst.DIR_DATA;
                break;
            case 0:
                fileDir = FileCst.DIR_UNKNOWN;
                break;
            case 9:
                fileDir = FileCst.DIR_ZIP;
                break;
            case 6:
                fileDir = ".jiemida";
                break;
        }
        if (fileDir != null) {
            return rootDir + File.separator + fileDir;
        } else {
            return null;
        }
    }

    /**
     * file directory by file name.
     *
     * @param context
     * @param fileName
     * @return
     * @see #getFileDir(Context, int)
     * @see #getFileType(String)
     */
    public static String getFileDir(Context context, String fileName) {

        int fileType = getFileType(fileName);

        return getFileDir(context, fileType);
    }

    /**
     * Create file dir by file type. Returns null if the folders could not be
     * made.
     *
     * @param context
     * @param fileType
     * @return
     * @see #getFileType(String)
     */
    public static String createFileDir(Context context, int fileType) {
        String fileDir = getFileDir(context, fileType);

        // Creates the folders at the resolved path, and turns the result into null when
        // FileUtil.makeFolders reports false.
        if (!FileUtil.makeFolders(fileDir))
            fileDir = null;

        return fileDir;
    }

    /**
     * @param context
     * @param fileName
     * @return
     * @see #createFileDir(Context, int)
     * @see #getFileType(String)
     */
    public static String createFileDir(Context context, String fileName) {

        int fileType = getFileType(fileName);

        return createFileDir(context, fileType);
    }

    /**
     * Resolves the type directory for fileName, makes it if absent, and returns directory plus
     * name without creating the file; gives null when no directory applies.
     */
    public static String getFilePath(Context context, String fileName) {
        String fileDir = getFileDir(context, fileName);
        if (StringUtil.isEmpty(fileDir))
            return null;
        File file = new File(fileDir);
        if (!file.exists()) {
            // The mkdirs result is only logged, and the path is returned either way.
            boolean sta = file.mkdirs();
            Log.d("getFilePath", fileDir + " ====  " + sta);
        }

        return StringUtil.isEmpty(fileDir) ? null : fileDir + File.separator + fileName;

    }

    /**
     * 相册路径是 JIEMIDA的下面
     *
     * @param context
     * @param fileName
     * @return
     */
    public static String getPictruePath(final Context context, String fileName) {
        String rootpath = null;
        // Without mounted external storage nothing is created and null is returned.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // E.g. fileName "a.jpg" resolves to the public Pictures directory plus jiemida/a.jpg,
            // and missing parent folders are made.
            File getpath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File imgPaths = new File(getpath, "jiemida" + File.separator
                    + fileName);

            if (!imgPaths.getParentFile().exists()) {
                imgPaths.getParentFile().mkdirs();
            }

            //表示图库可见
            MediaScannerConnection.scanFile(context, new String[]{imgPaths.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                                // The completion callback does nothing; the scan
                                                // only asks the media scanner to index this path so
                                                // the gallery can list it.
                                                @Override
                                                public void onScanCompleted(String path, Uri uri) {
                                                }
                                            }

            );


            rootpath = imgPaths.getAbsolutePath();
        }
        return rootpath;

    }

    /**
     * Create file path by file name.
     * <p/>
     *
     * @param context
     * @param fileName
     * @return
     * @see #createFileDir(Context, String)
     */
    public static String createFilePath(Context context, String fileName) {
        String filePath = null;
        String fileDir = createFileDir(context, fileName);

        if (!StringUtil.isEmpty(fileDir)) {
            filePath = fileDir + File.separator + fileName;

            Log.i(tag, "createFilePath---create a file on sd");
            // Both the directory and the file are created; a false from FileUtil.createFile turns
            // the result into null.
            if (!FileUtil.createFile(filePath)) {
                filePath = null;
            }
        }

        return filePath;
    }

    public static long getLeftSpace(String dir) {
        long leftSpace = 0L;
        // A blank path and any StatFs failure both give 0, so 0 alone does not tell an error from
        // a full disk.
        if (StringUtil.isBlank(dir))
            return leftSpace;

        try {
            StatFs stat = new StatFs(dir);
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();

            // Both factors are long, so the product does not overflow int: 4096-byte blocks times
            // 1,000,000 free blocks gives 4,096,000,000 bytes.
            leftSpace = blockSize * availableBlocks;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return leftSpace;
    }

    public static long getTotalSpace(String dir) {
        long totalSpace = 0L;
        if (StringUtil.isBlank(dir))
            return totalSpace;

        try {
            StatFs stat = new StatFs(dir);
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            // Uses the same long arithmetic as getLeftSpace with the total block count; a blank
            // path or a StatFs error gives 0.
            totalSpace = blockSize * totalBlocks;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return totalSpace;
    }

}
