package com.lorrabex.offlinenurseryrhymes42.ypylibs.executor;

import android.os.Process;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's shared pool for background work.
 */
public class YPYExecutorSupplier {

    /**
     * There are at least 2 threads even on a single core: 8 cores give 8 threads, 1 core gives 2.
     */
    private static final int NUMBER_OF_THREADS = Math.max(2, Runtime.getRuntime().availableProcessors());
    private static YPYExecutorSupplier sInstance;

    private final ThreadPoolExecutor mForBackgroundTasks;

    private YPYExecutorSupplier() {
        PriorityThreadFactory priorityFactory = new PriorityThreadFactory(Process.THREAD_PRIORITY_BACKGROUND);
        // Daemon threads: an idle pool never keeps the process from ending.
        ThreadFactory factory = runnable -> {
            Thread thread = priorityFactory.newThread(runnable);
            thread.setDaemon(true);
            return thread;
        };
        // Core and max sizes are equal and the queue is unbounded. The pool never grows past
        // NUMBER_OF_THREADS, and extra tasks wait in the queue.
        mForBackgroundTasks = new ThreadPoolExecutor(NUMBER_OF_THREADS, NUMBER_OF_THREADS, 60L,
                TimeUnit.SECONDS, new LinkedBlockingQueue<>(), factory) {
            // Counts tasks from execute() until they finish, so getActiveCount()==0 with an empty
            // queue means no work is pending (the plain count misses a task a thread is just
            // picking up).
            private final AtomicInteger mPending = new AtomicInteger();

            @Override
            public void execute(Runnable command) {
                // submit() goes through execute(), so submitted tasks are counted too.
                mPending.incrementAndGet();
                try {
                    super.execute(command);
                } catch (RuntimeException e) {
                    // A rejected task is uncounted again, so the count does not stay high.
                    mPending.decrementAndGet();
                    throw e;
                }
            }

            @Override
            protected void afterExecute(Runnable r, Throwable t) {
                // afterExecute also runs when a task throws, so every accepted task is counted
                // down exactly once.
                mPending.decrementAndGet();
            }

            @Override
            public int getActiveCount() {
                return mPending.get();
            }
        };
    }

    /**
     * Synchronized lazy creation gives one pool per process.
     */
    public static synchronized YPYExecutorSupplier getInstance() {
        if (sInstance == null) {
            sInstance = new YPYExecutorSupplier();
        }
        return sInstance;
    }

    public ThreadPoolExecutor forBackgroundTasks() {
        return mForBackgroundTasks;
    }
}
