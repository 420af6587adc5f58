/*
 * Sets up the application process. In the main process (whose name equals the package name) it
 * starts a background service, registers a login broadcast receiver, configures the shared image
 * loader, restores the signed-in user into Global, and initialises chat and settings. It also acts
 * as a process-wide singleton reached through getInstance, holding a main-thread Handler, a
 * foreground/background flag, the current main activity and a lazily loaded current user. The
 * login receiver reads Global's user and replaces the push tags so that only that user's uid stays
 * tagged.
 */
package com.renmevo.jiemida.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.Log;

import com.baidu.android.pushservice.PushManager;
import com.baidu.frontia.FrontiaApplication;
import com.baidu.mapapi.SDKInitializer;
import com.renmevo.jiemida.common.constant.FileCst;
import com.renmevo.jiemida.common.helper.JMiChatUtil;
import com.renmevo.jiemida.data.cache.Global;
import com.renmevo.jiemida.data.domain.bizentity.UserInfoVO;
import com.renmevo.jiemida.data.http.HttpResponseListener;
import com.renmevo.jiemida.data.localsetting.db.dao.UserDao;
import com.renmevo.jiemida.data.localsetting.pref.JMiPreferences;
import com.renmevo.jiemida.manager.SettingManager;
import com.renmevo.jiemida.service.JMiService;
import com.renmevo.jiemida.ui.activity.base.MainFragmentActivity;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.renmevo.jiemida.utils.base.LogUtil;
import com.renmevo.jiemida.utils.base.StorageUtil;
import com.renmevo.jiemida.utils.base.StringUtil;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class JMiApplication extends FrontiaApplication implements
        HttpResponseListener {

    /**
     * Assigned in onCreate, so getInstance returns null for any code that runs before the
     * application has been created.
     */
    private static JMiApplication mInstance = null;

    /**
     * onCreate sets this to true; after that only setAppInBackground changes it.
     */
    private boolean mIsInBackground = false;

    private MainFragmentActivity mMainFragment;

    /**
     * Static cache for getUserInfo, kept apart from Global's user. setUserInfo only replaces it
     * with a non-null value, so once set it cannot be cleared through this class.
     */
    private static UserInfoVO mCurrUserInfo;

    /**
     * Created in the field initializer while the framework constructs the Application on the main
     * thread. The Handler is therefore bound to the main looper, and everything posted through it
     * runs there.
     */
    private Handler mHandler = new Handler();

    private static final String tag = "JMiApplication";

    private LoginedReceiver mLoginedReceiver;

    /**
     * The map SDK is initialised before super.onCreate and before every other step; the remaining
     * setup runs only in the main process.
     */
    @Override
    public void onCreate() {
        // 在使用SDK各组件之前初始化context信息，传入ApplicationContext
        SDKInitializer.initialize(this);
        mInstance = this;
        mIsInBackground = true;
        super.onCreate();
        Log.i(tag, "WRITE_EXTERNAL_STORAGE??"
                + this.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE"));
        LogUtil.w(tag,
                "onCreate. processName = " + JMiUtil.getProcessName(this)
                        + "---packagenName = " + getPackageName());
        String processName = JMiUtil.getProcessName(this);
        // getProcessName may return null. In that case, or in any process whose name differs from
        // the package name, none of the six init steps run, so the service, receiver, image
        // loader, Global user and settings are left untouched there.
        if (processName != null && processName.equals(this.getPackageName())) {
            // The receiver registered next gets its broadcasts on the main thread, which is busy
            // until onCreate returns. So by the time onReceive runs, initRamData below has already
            // restored Global's user.
            initService();
            initReceiver();
            initImageLoader();
            initRamData();
            JMiChatUtil.initEMChat();
            initSettingManager();
        }

    }

    /**
     * Copies the stored user row for Global's user id into Global. If the id is null nothing is
     * loaded, and if the row is missing Global keeps whatever user it already had.
     */
    private void initRamData() {
        UserDao uDao = new UserDao(this);
        if (Global.getUserId() != null) {
            UserInfoVO user = uDao.getUser(Global.getUserId());
            if (user != null) {
                Global.setUserInfo(user);
            }
            // The extra-log flag defaults to false and is read only when a user id exists. Without
            // a signed-in user, Global's flag is never touched here.
            boolean b = JMiPreferences.getValue(this,
                    "KEY_SENDMOREINFOLOG", false);
            Global.setSendMoreInfoLog(b);
        }
    }

    /**
     * Required by HttpResponseListener; every response is ignored.
     */
    @Override
    public void onResponse(int code, Object jsonObject, Object userData) {
    }

    @Override
    public void onLowMemory() {
        // 什么时候调用，还是一个疑问。有疑问慎用。
        super.onLowMemory();
        LogUtil.i(tag, "onLowMemory");
    }

    @Override
    public void onTerminate() {
        // 什么时候调用，还是一个疑问。有疑问慎用。
        super.onTerminate();
        LogUtil.i(tag, "onTerminate");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only logs the level; nothing is released here.
        LogUtil.i(
                tag,
                "onTrimMemory,level is: " + level
                        + ".if level bigger than 60, app is in danger !");
    }

    /**
     * Runs once per main-process launch; calling startService on a service that is already running
     * just delivers another start intent.
     */
    private void initService() {
        Intent serIntent = new Intent(this, JMiService.class);
        this.startService(serIntent);
    }

    /**
     * Registered on the application itself, so the receiver stays active for the life of the
     * process and reacts only to the login action string added below.
     */
    private void initReceiver() {
        // 监听指定action的广播
        mLoginedReceiver = new LoginedReceiver();
        IntentFilter commentFilter = new IntentFilter();
        commentFilter
                .addAction("com.renmevo.jiemida.BROADCAST_ACTION.LOGINED_ACTION");
        this.registerReceiver(mLoginedReceiver, commentFilter);
    }

    public boolean isAppInBackground() {
        return mIsInBackground;
    }

    /**
     * 设置应用是否处于后台。
     * 
     * @param isBack true:后台， false:前台
     */
    public void setAppInBackground(boolean isBack) {
        mIsInBackground = isBack;
    }

    /**
     * Both branches build the same loader settings: 3 threads, priority NORM_PRIORITY - 2 = 3, a
     * 3,145,728-byte frequency-limited memory cache, one cached size per image, and LIFO order so
     * the newest request loads first. They differ only in the disk cache.
     */
    private void initImageLoader() {
        String cacheDir = StorageUtil.getFileDir(this, FileCst.DIR_UNKNOWN);

        // With no app file directory, the loader keeps its default disk location, capped at 300 *
        // 1024 * 1024 = 314,572,800 bytes.
        if (cacheDir == null) {
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                    this)
                    .threadPoolSize(3)
                    .threadPriority(Thread.NORM_PRIORITY - 2)
                    .denyCacheImageMultipleSizesInMemory()
                    .memoryCache(new UsingFreqLimitedMemoryCache(3 * 1024 * 1024))
                    .memoryCacheExtraOptions(720, 800)
                    .memoryCacheSizePercentage(5)
                    .discCacheSize(300 * 1024 * 1024)
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .defaultDisplayImageOptions(
                            DisplayImageOptions.createSimple())
                    .imageDownloader(
                            new BaseImageDownloader(this))
                    .build();
            ImageLoader.getInstance().init(config);
        } else {
            // A null cache (the folder can't be opened) leaves the loader's own default.
            DiskCache discCache = null;
            try {
                // An LRU cache in the app directory with the same 314,572,800-byte cap and
                // hash-code file names; the constructor throws IOException when the folder cannot
                // be used.
                discCache = new LruDiskCache(new File(cacheDir), new HashCodeFileNameGenerator(),
                        300 * 1024 * 1024);
            } catch (IOException e) {
                LogUtil.e(tag, "disc cache in " + cacheDir + ": " + e);
            }
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                    this)
                    .threadPoolSize(3)
                    .threadPriority(Thread.NORM_PRIORITY - 2)
                    .denyCacheImageMultipleSizesInMemory()
                    .memoryCache(new UsingFreqLimitedMemoryCache(3 * 1024 * 1024))
                    .memoryCacheExtraOptions(720, 800)
                    .memoryCacheSizePercentage(5)
                    .discCache(discCache)
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .defaultDisplayImageOptions(
                            DisplayImageOptions.createSimple())
                    .imageDownloader(
                            new BaseImageDownloader(this))
                    .build();
            ImageLoader.getInstance().init(config);
        }
    }

    /**
     * Returns null until onCreate has run.
     */
    public static JMiApplication getInstance() {
        return mInstance;
    }

    /**
     * Posts to the main-thread handler; the runnable runs later on the main thread even when the
     * caller is already on it.
     */
    public void executeInMainthread(Runnable r) {
        mHandler.post(r);
    }

    /**
     * Works like executeInMainthread but with a delay, e.g. a delayInMillis of 500 runs the
     * runnable about half a second after the call, on the main thread.
     */
    public void executeInMainThreadWithDelay(Runnable r, long delayInMillis) {
        mHandler.postDelayed(r, delayInMillis);
    }

    public Handler getHandler() {
        return mHandler;
    }

    /**
     * Returns whatever activity was last passed to setmMainFragment, or null until then.
     */
    public MainFragmentActivity getmMainFragment() {
        return mMainFragment;
    }

    public void setmMainFragment(MainFragmentActivity mMainFragment) {
        this.mMainFragment = mMainFragment;
    }

    private void initSettingManager() {
        SettingManager.getInstance().initOptions(this);
    }

    /**
     * A null argument is ignored, and the cached user stays as it was.
     */
    public void setUserInfo(UserInfoVO info) {
        LogUtil.v(tag, "Global.setUserInfo is called");
        if (info != null) {
            mCurrUserInfo = info;
        }
    }

    /**
     * While nothing is cached, loads the user whose id is saved in JMiPreferences from UserDao. A
     * blank id or a missing row returns null, and the lookup is tried again on the next call.
     */
    public UserInfoVO getUserInfo() {
        if (mCurrUserInfo == null) {
            String userId = JMiPreferences.getUserId(JMiApplication
                    .getInstance());
            if (StringUtil.isNotBlank(userId)) {
                UserDao mDao = new UserDao(JMiApplication.getInstance());
                UserInfoVO infoVo = mDao.getUser(userId);
                if (infoVo != null) {
                    mCurrUserInfo = infoVo;
                }
            }
        }
        return mCurrUserInfo;
    }

    /**
     * 登录后重新设置推送Tag：删除本地所有用户的Tag，再设置当前用户的Tag。
     */
    private class LoginedReceiver extends BroadcastReceiver {

        /**
         * On every login broadcast, the push tags of all locally stored accounts are removed
         * first, then only the current uid is set. This way pushes target just the logged-in
         * account. Removal uses the same uids the tags were set with. Does nothing when
         * Global has no user.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Global.getUserInfo() != null) {
                String userId = Global.getUserInfo().getUid();
                UserDao userDao = new UserDao(context);
                // An empty user table sends an empty list to delTags before the current uid is
                // set.
                List<UserInfoVO> userList = userDao.getUsers();
                List<String> userTags = new ArrayList<>();
                for (UserInfoVO user : userList) {
                    userTags.add(user.getUid());
                }
                // 删除所有的user id
                PushManager.delTags(context, userTags);
                List<String> tags = new ArrayList<>();
                tags.add(userId);
                // Tags are set through the application context, while removal above uses the
                // context passed to onReceive.
                PushManager.setTags(getApplicationContext(), tags);
                Log.d("JmiApplication", "set====userId====" + userId);
            }
        }
    }

}
