package com.renmevo.jiemida.utils.base;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池
 */
public class ThreadPoolUtil {

    private static ExecutorService sCachedThreadPool;
    private static ExecutorService sSingleThreadPool;

    /**
     * One shared pool that grows as needed; tasks may run at the same time.
     */
    public static synchronized ExecutorService getCachedThreadPool() {
        if (sCachedThreadPool == null) {
            sCachedThreadPool = Executors.newCachedThreadPool();
        }
        return sCachedThreadPool;
    }

    /**
     * One shared worker thread, so tasks run one after another in submission order.
     */
    public static synchronized ExecutorService getSingleThreadPool() {
        if (sSingleThreadPool == null) {
            sSingleThreadPool = Executors.newSingleThreadExecutor();
        }
        return sSingleThreadPool;
    }
}
