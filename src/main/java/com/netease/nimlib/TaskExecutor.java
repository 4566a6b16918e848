/*
 * Runs Runnables on a thread pool whose queue orders work by priority, then by submission order.
 * Every execute wraps the command in a PriorityTask, which the queue's comparator relies on.
 * submit drops work without notice while the pool is unstarted or shut down, and start can build a
 * fresh pool after shutdown. Two shared PoolConfig presets describe a pool whose idle core threads
 * may time out and a single-thread pool that keeps its thread.
 */
package com.netease.nimlib;

import android.os.Build;

import com.netease.nimlib.log.core.Logger;

import java.util.Comparator;
import java.util.Queue;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaskExecutor implements Executor {

    /**
     * Runs the command synchronously on the caller's thread, with no queueing.
     */
    public final static Executor directExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };

    public static PoolConfig highPriority = new PoolConfig(3, 5, true);
    public static PoolConfig lowPriority = new PoolConfig(1, 1, false);
    private final String name;
    private final PoolConfig config;
    /**
     * Casts both sides to PriorityTask, so only wrapped tasks may enter the queue; execute
     * guarantees this by wrapping every command.
     */
    Comparator<Runnable> comparator = new Comparator<Runnable>() {
        @Override
        public int compare(Runnable runnable, Runnable t1) {
            return PriorityTask.compare((PriorityTask) runnable, (PriorityTask) t1);
        }
    };
    private ExecutorService executor;

    public TaskExecutor(String name, PoolConfig config) {
        this(name, config, true);
    }

    public TaskExecutor(String name, PoolConfig config, boolean defaultStart) {
        this.name = name;
        this.config = config;

        if (defaultStart) {
            start();
        }
    }

    /**
     * Holding the lock keeps start and shutdown from swapping the executor in the middle of a
     * submit.
     */
    private void submit(Runnable task) {
        synchronized (this) {
            if (executor == null || executor.isShutdown()) {
                return;
            }

            executor.execute(task);
        }
    }

    public final void execute(Runnable command) {
        submit(new PriorityTask(command, 0));
    }

    public final void execute(Runnable command, int priority) {
        submit(new PriorityTask(command, priority));
    }

    public final void start() {
        synchronized (this) {
            if (executor != null && !executor.isShutdown()) {
                return;
            }

            PoolConfig conf = config;
            // The priority queue is unbounded, so ThreadPoolExecutor queues tasks rather than
            // growing past coreSize. DiscardPolicy drops rejected tasks without throwing.
            ThreadPoolExecutor pool = new ThreadPoolExecutor(conf.coreSize, conf.maxSize, conf.keepAliveMs, TimeUnit.MILLISECONDS,
                    new PriorityBlockingQueue<Runnable>(11, comparator), new NamedThreadFactory(name), new ThreadPoolExecutor.DiscardPolicy());
            boolean allowCoreThreadTimeout = conf.allowCoreThreadTimeout;

            // allowCoreThreadTimeOut exists only from API level 9.
            if (Build.VERSION.SDK_INT >= 9)
                pool.allowCoreThreadTimeOut(allowCoreThreadTimeout);

            executor = pool;
        }
    }

    /**
     * Detaches the executor under the lock, then shuts it down outside it. Tasks already queued
     * still run, while new submissions are dropped until start is called again.
     */
    public final void shutdown() {
        ExecutorService toShutdown = null;
        synchronized (this) {
            if (executor != null) {
                toShutdown = executor;
                executor = null;
            }
        }

        if (toShutdown != null && !toShutdown.isShutdown()) {
            toShutdown.shutdown();
        }
    }

    /**
     * Returns 0 when no pool exists; otherwise logs and returns the number of waiting tasks, not
     * counting ones already running.
     */
    public final int getQueueSize() {
        ExecutorService es = executor;
        int queueSize = 0;
        if (es != null && es instanceof ThreadPoolExecutor) {
            ThreadPoolExecutor pool = (ThreadPoolExecutor) es;
            Queue<Runnable> imQueue = pool.getQueue();
            if (imQueue != null) {
                queueSize = imQueue.size();
            }
            Logger.info("response queue size = " + queueSize);
        }

        return queueSize;
    }

    static final class NamedThreadFactory implements ThreadFactory {

        private final AtomicInteger counter = new AtomicInteger(1);
        private final ThreadGroup group;
        private final String prefix;

        NamedThreadFactory(String name) {
            SecurityManager s = System.getSecurityManager();
            group = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
            prefix = name + "#";
        }

        public Thread newThread(Runnable r) {
            // Threads are named like name#1, name#2, and are set to non-daemon and normal priority
            // whatever the creating thread's settings.
            Thread t = new Thread(group, r, prefix + counter.getAndIncrement(), 0);
            if (t.isDaemon())
                t.setDaemon(false);

            if (t.getPriority() != Thread.NORM_PRIORITY)
                t.setPriority(Thread.NORM_PRIORITY);

            return t;
        }
    }

    private static final class PriorityTask implements Runnable {
        private static int counter = 0;
        private int priority;
        private int sequence;
        private Runnable task;

        /**
         * sequence comes from a class-wide counter taken under the class lock, so it rises in
         * submission order across all executors.
         */
        public PriorityTask(Runnable task, int priority) {
            this.task = task;
            this.priority = priority;
            synchronized (PriorityTask.class) {
                this.sequence = (counter++);
            }
        }

        // 优先级高的先执行，优先级相同时按提交顺序执行
        public static final int compare(PriorityTask lhs, PriorityTask rhs) {
            // Example: priorities 5 and 0 give 0 - 5 = -5, so the priority-5 task comes first.
            // Equal priorities with sequences 3 and 7 give -4, so task 3 comes first.
            if (lhs.priority != rhs.priority)
                return rhs.priority - lhs.priority;

            return lhs.sequence - rhs.sequence;
        }

        public final void run() {
            if (task != null) {
                task.run();
            }
        }
    }

    public static final class PoolConfig {
        public int coreSize;
        public int maxSize;
        public int keepAliveMs;
        public boolean allowCoreThreadTimeout;

        public PoolConfig(int coreSize, int maxSize, boolean timeoutAllowed) {
            this.coreSize = coreSize;
            this.maxSize = maxSize;
            // keepAliveMs is fixed at 30 seconds. It governs idle threads above coreSize, and core
            // threads too when allowCoreThreadTimeout is set.
            this.keepAliveMs = 30000;
            this.allowCoreThreadTimeout = timeoutAllowed;
        }
    }
}
