/*
 * A thread whose behavior is fixed by the constructor used. Mode 0 drains a shared queue until it
 * reaches the entry held in AppSettings.current. Mode 1 lowers its priority and waits until
 * interrupted. Mode 2 runs its Runnable at priority 9.
 */
package app.io;

import android.os.Process;

import java.util.concurrent.locks.ReentrantLock;

import pc.TaskPool;

public final class WorkerThread extends Thread {
    public final int mode;

    public WorkerThread(String str) {
        super(str);
        this.mode = 0;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // InterruptedException from take is caught outside the inner loop, so an interrupt
                // restarts the drain instead of ending the thread. Only reaching the current entry
                // returns.
                while (true) {
                    try {
                        while (true) {
                            // The lock is held around take and the compare-and-clear of current,
                            // so that pair is atomic against other holders of queueLock.
                            ReentrantLock scopeLock = AppSettings.queueLock;
                            scopeLock.lock();
                            AppSettings scope;
                            try {
                                scope = TaskPool.take();
                                // the current entry marks the end of the queue
                                if (scope == AppSettings.current) {
                                    AppSettings.current = null;
                                    return;
                                }
                            } finally {
                                scopeLock.unlock();
                            }
                            // The task runs after the lock is released, so a long task does not
                            // block the queue. A null result is skipped.
                            if (scope != null) {
                                scope.run();
                            }
                        }
                    } catch (InterruptedException e) {
                    }
                }
            case 1:
                Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
                // wait needs this monitor. The endless loop waits again after any notify, so only
                // an interrupt reaches the return.
                synchronized (this) {
                    try {
                        while (true) {
                            wait();
                        }
                    } catch (InterruptedException e) {
                    }
                }
                return;
            default:
                // On Android a positive value lowers priority below the default of 0.
                Process.setThreadPriority(9);
                // Thread.run runs the Runnable given to the mode 2 constructor.
                super.run();
                return;
        }
    }

    public WorkerThread(ThreadGroup group, String str) {
        super(group, str);
        this.mode = 1;
    }

    public WorkerThread(Runnable runnable) {
        super(runnable);
        this.mode = 2;
    }
}
