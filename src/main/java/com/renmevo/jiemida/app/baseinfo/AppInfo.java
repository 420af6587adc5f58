/*
 * Collects app-level values once through init and keeps them in static fields: the context, the
 * calling thread's id, the package name, the version code and name from the package manager, a
 * channel id read from the "channelId" asset, and a fixed path prefix. Each lookup that fails is
 * logged and leaves its field at the default (null or -1). The getters simply return the stored
 * values, so they give those defaults until init has run.
 */
package com.renmevo.jiemida.app.baseinfo;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/**
 * <pre>
 * 应用信息
 * </pre>
 */
public final class AppInfo
{
    /** Log标识 */
    private static String TAG = AppInfo.class.getSimpleName();

    /** UI线程ID */
    private static long uiTid = -1;

    /** 应用上下文 */
    private static Context context = null;

    /** 包名 */
    private static String packageName = null;

    /** 版本号 */
    private static int versionCode = -1;

    /** 版本名称 */
    private static String versionName = null;

    /** 渠道ID */
    private static String channelId = null;

    /** 客户端平台类型android. */
    private static String clientType = "android";

    /** 应用文件目录前缀 */
    private static String prePath = null;

    /**
     * Whichever thread calls init becomes the thread that isRunUiThread later recognises.
     */
    public static void init(Context ctx)
    {
        Log.i(TAG, new StringBuilder(TAG).append("::init()").toString());

        context = ctx;

        uiTid = Thread.currentThread().getId();

        packageName = context.getPackageName();
        try
        {
            // Version code and name come from two separate lookups, each with its own catch, so
            // one can succeed while the other fails.
            versionCode = context.getPackageManager().getPackageInfo(
                context.getPackageName(), 0).versionCode;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            Log.e(TAG, "classNotFound::" + e);
        }

        try
        {
            versionName = context.getPackageManager().getPackageInfo(
                context.getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            Log.e(TAG, "classNotFound::" + e);
        }

        channelId = ReadChannelId(context);

        prePath = APP_FOLDER_FILE_NAME;

        Log.i(TAG, println());
    }

    private static final String CHANNEL_ID_FILE_NAME = "channelId";

    /**
     * Returns the asset's whole text decoded as UTF-8 without trimming, so a trailing newline in
     * the file stays in the id. A missing asset, an empty one or a read error gives null.
     */
    private static String ReadChannelId(Context context)
    {
        InputStream is;
        try
        {
            is = context.getAssets().open(CHANNEL_ID_FILE_NAME);
        }
        catch (IOException e)
        {
            Log.e(TAG, "open(channelId) fail! " + e);
            return null;
        }

        try
        {
            // available() sizes the buffer; zero means an empty asset and leads to the null at the
            // end.
            if (is.available() != 0)
            {
                byte[] asset = new byte[is.available()];
                is.read(asset);
                return new String(asset, "UTF-8");
            }

        }
        catch (UnsupportedEncodingException e)
        {
            Log.e(TAG, "open chinnelId UnsupportedEncodingException! " + e);
        }
        catch (IOException e)
        {
            Log.e(TAG, "open chinnelId IOException! " + e);
        }
        finally
        {
            // Runs on every path once the open has succeeded, including the return inside the try.
            try
            {
                is.close();
            }
            catch (IOException e)
            {
                Log.e(TAG, "close chinnelId IOException! " + e);
            }
        }
        return null;
    }

    /**
     * 打印信息 -- 测试
     */
    private static String println()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("\npackageName=").append(packageName);
        sb.append("\nversionCode=").append(versionCode);
        sb.append("\nversionName=").append(versionName);
        sb.append("\nchannelId=").append(channelId);
        return sb.toString();
    }

    public static Context getContext()
    {
        return context;
    }

    /**
     * Before init, uiTid is -1 and Java thread ids are positive, so this returns false for every
     * thread until init runs.
     */
    public static boolean isRunUiThread(long threadId)
    {
        return uiTid == threadId;
    }

    public static String getPackageName()
    {
        return packageName;
    }

    public static int getVersionCode()
    {
        return versionCode;
    }

    public static double getAppVersion()
    {
        // Parses versionName as a number, e.g. "2.5" gives 2.5. A name such as "2.5.1" throws
        // NumberFormatException, and a null name (init not run, or the lookup failed) throws
        // NullPointerException.
        return Double.parseDouble(versionName);
    }

    public static String getVersionName()
    {
        return versionName;
    }

    public static String getChannelId()
    {
        return channelId;
    }

    public static String getClientType()
    {
        return clientType;
    }

    /**
     * 应用文件目录前缀
     */
    public static String getPrefixPath()
    {
        return prePath;
    }

    public static String getAppShortName()
    {
        return APP_SHORT_NAME;
    }
    /** 应用程序文件目录 */
    private static final String APP_FOLDER_FILE_NAME = "/jiemi";
    /** 应用英文简写 */
    private static final String APP_SHORT_NAME = "jiemi";
}
