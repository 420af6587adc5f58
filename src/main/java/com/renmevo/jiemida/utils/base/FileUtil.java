package com.renmevo.jiemida.utils.base;

import java.io.File;
import java.io.IOException;

/**
 * 文件操作
 */
public class FileUtil {

    /**
     * Makes the folder and any missing parents. True when the folder exists afterwards; false for
     * an empty path.
     */
    public static boolean makeFolders(String folderPath) {
        if (StringUtil.isEmpty(folderPath)) {
            return false;
        }
        File folder = new File(folderPath);
        return (folder.exists() && folder.isDirectory()) || folder.mkdirs();
    }

    /**
     * Makes an empty file, and its parent folders if missing. True when the file exists
     * afterwards, including a file that was already there.
     */
    public static boolean createFile(String filePath) {
        if (StringUtil.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        if (file.exists()) {
            return file.isFile();
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            return file.createNewFile() || file.exists();
        } catch (IOException e) {
            LogUtil.e("FileUtil", "createFile " + filePath, e);
            return false;
        }
    }

    /**
     * The entries of the folder, or null when the path is empty or is not a readable folder.
     */
    public static File[] getFilePathListByFolderPath(String folderPath) {
        if (StringUtil.isEmpty(folderPath)) {
            return null;
        }
        File folder = new File(folderPath);
        if (!folder.isDirectory()) {
            return null;
        }
        return folder.listFiles();
    }
}
