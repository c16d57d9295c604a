package taskrunner;

import a5.e_2;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.util3.AccountManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MainHandlerFactory extends AccountManager {
    public final Object lock = new Object();
    public volatile Handler handler;

    /**
     * Four fixed worker threads, built by WorkerThreadFactory.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(4, new WorkerThreadFactory());

    /**
     * Returns an async handler for the given looper.
     * <p>
     * Below API 28 the async handler constructor is reached by reflection;
     * if that fails, a plain handler is returned.
     * </p>
     *
     * @param looper param for handler constructor
     * @return a handler
     */
    public static Handler createHandler(Looper looper) {
        if (Build.VERSION.SDK_INT >= 28) {
            return e_2.b(looper);
        }

        try {
            // This is the Handler constructor that takes an async flag. Passing true makes the
            // handler's messages asynchronous, so sync barriers do not hold them back.
            Constructor<Handler> constructor =
                    Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE);

            return constructor.newInstance(looper, null, true);
        } catch (IllegalAccessException ignored) {
        } catch (InstantiationException ignored) {
        } catch (NoSuchMethodException ignored) {
        } catch (InvocationTargetException ignored) {
        }

        // If reflection fails, the fallback handler is synchronous. A SecurityException or another
        // runtime exception is not caught and propagates.
        return new Handler(looper);
    }
}
