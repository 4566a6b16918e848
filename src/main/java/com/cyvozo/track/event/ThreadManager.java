/*
 * Singleton that runs submitted tasks on an Executor if one was set, otherwise on an RxJava
 * Scheduler. If neither was initialised, execute drops the runnable without running it.
 */
package com.cyvozo.track.event;

import io.reactivex.Scheduler;

import java.util.concurrent.Executor;

/**
 * 统一线程管理类，优先使用Executor，否则使用Scheduler
 */
public class ThreadManager {

    private Executor mThreadExecutor;

    private Scheduler mThreadScheduler;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private volatile static ThreadManager sInstance = null;

    private ThreadManager() {

    }

    public static ThreadManager getInstance() {
        if (sInstance == null) {
            synchronized (ThreadManager.class) {
                if (sInstance == null) {
                    sInstance = new ThreadManager();
                }
            }
        }
        return sInstance;
    }

    public void execute(Runnable runnable) {
        if (mThreadExecutor != null) {
            mThreadExecutor.execute(runnable);
        } else if (mThreadScheduler != null) {
            mThreadScheduler.scheduleDirect(runnable);
        }
    }

    void initThread(Executor executor) {
        mThreadExecutor = executor;
    }

    void initThread(Scheduler scheduler){
        mThreadScheduler = scheduler;
    }
}
