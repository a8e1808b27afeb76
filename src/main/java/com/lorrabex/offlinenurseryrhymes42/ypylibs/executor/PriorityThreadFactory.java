/*
 * Builds threads that set their own Android process priority before running the submitted task.
 * The priority call sits inside a wrapper runnable so that it executes on the new thread rather
 * than on the caller's thread. The factory tracks only the thread it created most recently, so
 * onDestroy interrupts that one thread and then forgets it.
 */
package com.lorrabex.offlinenurseryrhymes42.ypylibs.executor;

import java.util.concurrent.ThreadFactory;

public class PriorityThreadFactory implements ThreadFactory {

    private final int mThreadPriority;
    /**
     * Overwritten by each newThread call, so it holds only the latest thread.
     */
    private Thread mThread;

    public PriorityThreadFactory(int threadPriority) {
        this.mThreadPriority = threadPriority;
    }

    @Override
    public Thread newThread(final Runnable runnable) {
        Runnable wrapperRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    android.os.Process.setThreadPriority(mThreadPriority);
                } catch (Throwable t) {
                    // A failed priority change is only printed, and the task still runs at the
                    // default priority.
                    t.printStackTrace();
                }
                runnable.run();
            }
        };

        mThread = new Thread(wrapperRunnable);
        return mThread;
    }

    public void onDestroy() {
        try {
            if (mThread != null) {
                mThread.interrupt();
                mThread = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
