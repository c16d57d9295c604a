/*
 * Provides one shared, lazily created SharedTaskRunner holding its own MainHandlerFactory, beside
 * a static SwitchingExecutor built with 1.
 */
package taskrunner;

import app.asset.SwitchingExecutor;

import app.util3.AccountManager;

public final class SharedTaskRunner extends AccountManager {
    public static final SwitchingExecutor executor = new SwitchingExecutor(1);
    public static volatile SharedTaskRunner instance;
    public final MainHandlerFactory factory = new MainHandlerFactory();

    public static SharedTaskRunner getInstance() {
        if (instance != null) {
            return instance;
        }
        // The second null check inside the lock stops two racing threads from both constructing,
        // and volatile makes the stored instance visible to other threads.
        synchronized (SharedTaskRunner.class) {
            if (instance == null) {
                instance = new SharedTaskRunner();
            }
        }

        return instance;
    }
}
