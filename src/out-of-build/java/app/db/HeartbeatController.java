package app.db;

import android.content.Context;
import android.os.UserManager;

import app.events.Task;

import app.util3.TaskUtils;

import components.LazyValue;

import java.util.Set;
import java.util.concurrent.Executor;

import providers.Provider;

public final class HeartbeatController implements HeartbeatRecorder, FlowHandlerImpl {
    public final Provider collectionProvider;
    public final Context context;
    public final LazyValue store;
    public final Executor executor;
    public final Set providers;

    public HeartbeatController(Context context, String appId, Set providers,
                                                Provider collectionProvider, Executor executor) {
        // The store is created lazily on first get(), so building the controller does not touch
        // storage.
        LazyValue lazyValue = new LazyValue(new ComponentProvider(0, context, appId));
        this.store = lazyValue;
        this.providers = providers;
        this.executor = executor;
        this.collectionProvider = collectionProvider;
        this.context = context;
    }

    public final Task getHeartbeatsHeader() {
        // While the user is still locked, the header is an empty string and no stored heartbeats
        // are read or drained.
        if (!context.getSystemService(UserManager.class).isUserUnlocked()) {
            return TaskUtils.forResult("");
        }
        HeartbeatCallable heartbeatCallable = new HeartbeatCallable(this, 1);
        Executor executor = this.executor;
        return TaskUtils.call(executor, heartbeatCallable);
    }

    /**
     * Nothing is stored when no providers are registered or the user is locked. The returned tasks
     * are not kept in either case.
     */
    public final void storeHeartbeat() {
        if (providers.size() <= 0) {
            TaskUtils.forResult(null);
            return;
        }
        if (!context.getSystemService(UserManager.class).isUserUnlocked()) {
            TaskUtils.forResult(null);
            return;
        }
        HeartbeatCallable heartbeatCallable = new HeartbeatCallable(this, 0);
        Executor executor = this.executor;
        TaskUtils.call(executor, heartbeatCallable);
    }
}
