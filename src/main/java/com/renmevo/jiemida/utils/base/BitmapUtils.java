package com.renmevo.jiemida.utils.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片处理
 */
public class BitmapUtils {

    private static final String TAG = "BitmapUtils";

    /**
     * RGB_565: half the memory of ARGB_8888, without alpha.
     */
    public static Bitmap.Config getRGBConfig() {
        return Bitmap.Config.RGB_565;
    }

    /**
     * Scales the bitmap down, keeping its aspect ratio, so that its longer side is at most
     * maxSize pixels. A bitmap already within the limit is returned as it is.
     */
    public static Bitmap smallBitmap(Bitmap bitmap, int maxSize) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int longer = Math.max(width, height);
        if (longer <= maxSize) {
            return bitmap;
        }
        float scale = (float) maxSize / longer;
        int newWidth = Math.max(1, Math.round(width * scale));
        int newHeight = Math.max(1, Math.round(height * scale));
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

    /**
     * Writes the bitmap to filePath (full quality), replacing the file. Failures are logged
     * only.
     */
    public static void saveBitmap(Bitmap bitmap, String filePath, Bitmap.CompressFormat format) {
        if (bitmap == null || StringUtil.isEmpty(filePath)) {
            return;
        }
        FileOutputStream out = null;
        try {
            File file = new File(filePath);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            out = new FileOutputStream(file, false);
            bitmap.compress(format, 100, out);
            out.flush();
        } catch (IOException e) {
            LogUtil.e(TAG, "saveBitmap " + filePath, e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    LogUtil.e(TAG, "saveBitmap close", e);
                }
            }
        }
    }

    /**
     * JPEG bytes of the bitmap (quality 100); recycles the bitmap afterwards when needRecycle is
     * true.
     */
    public static byte[] bmpToByteArray1(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (IOException e) {
            LogUtil.e(TAG, "bmpToByteArray1 close", e);
        }
        return result;
    }

    /**
     * {width, height, file size in bytes} of an image file, read without decoding the pixels.
     * Width and height are -1 when the file is not a readable image.
     */
    public static int[] getImageInfo(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        File file = new File(filePath);
        return new int[] { options.outWidth, options.outHeight, (int) file.length() };
    }
}
