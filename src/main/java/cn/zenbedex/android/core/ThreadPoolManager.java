/*
 * Holds three bounded thread pools, built once through a lazily loaded holder singleton. One pool
 * is sized from the processor count for I/O work, and two small pools serve CPU and background
 * work. The static executeIo and executeCpu methods submit tasks to the matching pool, and no
 * method here submits to backgroundExecutor. Every thread comes from NamedThreadFactory, which
 * gives all threads the same decoded name.
 */
package cn.zenbedex.android.core;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程管理池，供SDK使用
 *
 */
public final class ThreadPoolManager {
    private final ThreadPoolExecutor ioExecutor;
    private final ThreadPoolExecutor cpuExecutor;
    private final ThreadPoolExecutor backgroundExecutor;

    //单例模式
    private ThreadPoolManager() {
        // For example, on 4 cores the I/O pool keeps 4 threads, grows to 7, and queues at most 8
        // tasks. A zero keep-alive ends extra threads as soon as they go idle.
        int coreCount = Runtime.getRuntime().availableProcessors();
        // The I/O pool uses the default abort policy, so a task that arrives while 7 threads are
        // busy and 8 tasks are queued makes execute throw RejectedExecutionException.
        ioExecutor = new ThreadPoolExecutor(
                coreCount,
                coreCount + 3,
                0, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<>(8),
                new NamedThreadFactory());

        // When 4 threads are running and 4 tasks are waiting, DiscardOldestPolicy drops the
        // longest-queued task to admit the new one, so a submitted task may silently never run.
        cpuExecutor = new ThreadPoolExecutor(
                2,
                4,
                0, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<>(4),
                new NamedThreadFactory(),
                new ThreadPoolExecutor.DiscardOldestPolicy());

        backgroundExecutor = new ThreadPoolExecutor(
                1,
                2,
                0, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<>(2),
                new NamedThreadFactory(),
                new ThreadPoolExecutor.DiscardOldestPolicy());
    }


    public static class InstanceHolder {
        /**
         * Initializing the holder class builds the manager on the first getInstance call, and the
         * JVM makes that initialization thread-safe.
         */
        static final ThreadPoolManager INSTANCE = new ThreadPoolManager();
    }

    public static ThreadPoolManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static void executeCpu(Runnable task) {
        getInstance().cpuExecutor.execute(task);
    }
    public static void executeIo(Runnable task) {
        getInstance().ioExecutor.execute(task);
    }
    public static class NamedThreadFactory implements ThreadFactory {

        private NamedThreadFactory() {}

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r);
            thread.setName(decode("49140e060c1e14", 27));
            return thread;
        }

        // Decodes a hex string with a chained XOR key.
        private static String decode(String v, int i) {
            try {
                int l = v.length() / 2;
                char[] c = v.toCharArray();
                byte[] b = new byte[l];
                for (int j = 0; j < l; j++) {
                    b[j] = (byte) ((("0123456789abcdef".indexOf(c[j * 2]) << 4) | "0123456789abcdef".indexOf(c[j * 2 + 1])));
                }
                // The key constants differ from the verifier's copy of this helper, so the two
                // helpers are not interchangeable.
                byte k = (byte) (i ^ 20);
                b[0] = (byte) (b[0] ^ 61);
                for (int j = 1; j < b.length; j++) {
                    b[j] = (byte) (b[j] ^ b[j - 1] ^ k);
                }
                return new String(b, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }
    }
}
