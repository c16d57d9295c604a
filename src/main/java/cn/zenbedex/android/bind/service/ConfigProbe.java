/*
 * Binds to the service described by a subclass's intent and reports failures to the listener.
 * Calling setExecutor stores the executor and starts the bind. The connection callback then posts
 * a task to that executor, and the task calls onConnected or reports a failure. If no executor was
 * set, post first creates a pool sized to the processor count.
 */
package cn.zenbedex.android.bind.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import cn.zenbedex.android.shell.common.HelperJNI;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public abstract class ConfigProbe extends ProbeBase {

    private ServiceConnection connection;
    /**
     * Stays null until setExecutor stores one or post creates a pool.
     */
    private ScheduledThreadPoolExecutor executor = null;

    public ConfigProbe(Context context, ProbeListener listener) {
        super(context, listener);
    }

    public static void notifyFailure(ConfigProbe probe) {
        probe.notifyFailure();
    }

    private void notifyFailure() {
        if (listener != null) listener.onBindFailed(this);
    }

    public ServiceConnection createConnection() {
        return new CarrierProbe(ConfigProbe.this);
    }

    public void bindService() {
        // A throwable during binding or a false result from bindService is reported as a
        // failure.
        try {
            Intent intent = createIntent();
            connection = createConnection();
            // Read before binding so it can be compared with the package after the call; a null
            // package skips the comparison.
            String pkg1 = intent.getPackage();
            boolean bindSuccess = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            String pkg2 = intent.getPackage();
            // Report when binding changed the intent's target package
            if (pkg1 != null && !pkg1.equals(pkg2)) {
                HelperJNI.P₣₣₣P₣₣PPP₣₱₱₱PP₱₣₣(51, new Object[] {pkg2});
            }
            // A false result means the system did not bind, so no connection callback follows for
            // this attempt.
            if (!bindSuccess) notifyFailure();
        } catch (Throwable e) {
            notifyFailure();
        }
    }

    static public void runOn(ConfigProbe probe, Runnable task) {
        probe.post(task);
    }

    private void post(Runnable task) {
        // The pool keeps one core thread per available processor.
        if (executor == null)
            executor = new ScheduledThreadPoolExecutor(Runtime.getRuntime().availableProcessors());
        executor.submit(task);
    }

    @Override
    public void setExecutor(ScheduledThreadPoolExecutor executor) {
        this.executor = executor;
        // The executor is stored before binding starts, so the connection callback finds it in
        // place.
        bindService();
    }

    public abstract void onConnected(ComponentName name, IBinder binder);

    public abstract Intent createIntent();
}
