// Stand-in for Blankj utilcode 1.x (served only in versions without these members).
package com.blankj.utilcode.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Wraps one executor chosen by type; corePoolSize counts only for the fixed pool, and an unknown
 * type gets a cached pool.
 */
public class ThreadPoolUtils {
    public static final int FixedThread = 0;
    public static final int CachedThread = 1;
    public static final int SingleThread = 2;

    private final ExecutorService exec;

    public ThreadPoolUtils(int type, int corePoolSize) {
        switch (type) {
            case FixedThread:
                exec = Executors.newFixedThreadPool(corePoolSize);
                break;
            case SingleThread:
                exec = Executors.newSingleThreadExecutor();
                break;
            default:
                exec = Executors.newCachedThreadPool();
                break;
        }
    }

    public void execute(Runnable command) {
        exec.execute(command);
    }

    public void shutDown() {
        exec.shutdown();
    }
}
