package cn.zenbedex.android.codec;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the SDK's background tasks one after another on its own thread.
 */
public class TaskDispatcher {

    private final ExecutorService executor;

    TaskDispatcher(FactoryToken token) {
        executor = Executors.newSingleThreadExecutor(new ZenbedexThreadFactory(token));
    }

    public static void dispatch(Runnable task) {
        ExecutorHolder.dispatcher.executor.execute(task);
    }
}
