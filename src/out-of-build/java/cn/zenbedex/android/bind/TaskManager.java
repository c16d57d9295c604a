package cn.zenbedex.android.bind;

import android.content.Context;

import cn.zenbedex.android.bind.service.BaseProbe;
import cn.zenbedex.android.bind.service.probe.ActProbe;
import cn.zenbedex.android.bind.service.probe.NetworkProbe;
import cn.zenbedex.android.bind.service.probe.DeviceProbe;
import cn.zenbedex.android.bind.service.probe.PackageProbe;
import cn.zenbedex.android.bind.service.probe.PhoneProbe;
import cn.zenbedex.android.bind.service.probe.ProcessProbe;
import cn.zenbedex.android.bind.service.probe.Probes;
import cn.zenbedex.android.bind.service.probe.AppListProbe;
import cn.zenbedex.android.bind.service.probe.RootProbe;
import cn.zenbedex.android.bind.service.probe.SensorProbe;
import cn.zenbedex.android.bind.service.probe.StorageProbe;
import cn.zenbedex.android.bind.service.probe.BatteryProbe;
import cn.zenbedex.android.bind.service.probe.WifiProbe;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public class TaskManager {

    /**
     * Volatile is required by the double-checked locking in getInstance, so no thread can see a
     * partly constructed instance.
     */
    private static volatile TaskManager instance = null;
    private final static String HIDDEN_STRING = decode("14041d1f1009", 52);
    /**
     * One pool, sized to the CPU count, runs every probe task and is also handed to the probes
     * through getExecutor.
     */
    private final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(Runtime.getRuntime().availableProcessors());
    /**
     * Base time for the elapsed milliseconds stored with each entry.
     */
    private long startTime;
    private EntryStore entryStore;

    private TaskManager() {
    }

    public static TaskManager getInstance() {
        // 是否已经创建实例
        if (instance == null) {
            synchronized (TaskManager.class) {
                if (instance == null) {
                    // 创建一个实例
                    instance = new TaskManager();
                }
            }
        }
        // 返回实例
        return instance;
    }

    public EntryStore getEntryStore() {
        return entryStore;
    }

    private String stackTraceOf(Exception e) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    /**
     * Each call replaces entryStore. If submitting any probe throws, the rest are skipped without
     * notice.
     */
    private void initProbes(Context context) {
        entryStore = new EntryStore();
        ManagerListener listener = new ManagerListener(this);
        BaseProbe[] entries = {

                new SensorProbe(context, listener),
                new ActProbe(context, listener),
                new StorageProbe(context, listener),
                new WifiProbe(context, listener),
                new NetworkProbe(context, listener),
                new Probes(context, listener),
                new RootProbe(context, listener),
                new DeviceProbe(context, listener),
                new AppListProbe(context, listener),
                new PhoneProbe(context, listener),
                new PackageProbe(context, listener),
                new ProcessProbe(context, listener),
                new BatteryProbe(context, listener)
        };
        for (BaseProbe entry : entries) {
            try {
                execute(new ProbeTask(this, entry));
            } catch (Exception e) {
                return;
            }
        }
    }

    /**
     * Each hex pair becomes one byte. The first byte is XORed with 67, and each later byte with
     * the already decoded byte before it and with key ^ 46 (for key 52 that is 26). Any failure
     * returns "".
     */
    private static String decode(String str, int key) {

        try {

            byte[] buffer = new byte[str.length() / 2];
            char[] chars = str.toCharArray();
            String base = "0123456789abcdef";
            for (int i = 0; i < buffer.length; i += 1) {
                buffer[i] = (byte) ((base.indexOf(chars[i * 2]) << 4) | base.indexOf(chars[i * 2 + 1]));
            }

            byte flag = (byte) (key ^ 46);
            buffer[0] = (byte) (67 ^ buffer[0]);
            for (int i = 1; i < buffer.length; i += 1) {
                buffer[i] = (byte) (buffer[i] ^ buffer[i - 1] ^ flag);
            }

            return new String(buffer, "UTF-8");

        } catch (Exception e) {

            e.printStackTrace();
        }

        return "";
    }

    public static ScheduledThreadPoolExecutor getExecutor(TaskManager manager) {
        return manager.executor;
    }

    /**
     * Exceptions from setup are swallowed, so a failed start leaves no sign.
     */
    public void start(Context context) {
        try {
            startTime = System.currentTimeMillis();
            initProbes(context);
        } catch (Exception e) {
            return;
        }
    }

    private void runProbe(BaseProbe home) {

        // The time is read before taking the lock, so waiting for the lock is not counted.
        final long time = System.currentTimeMillis();
        // This class lock, also used by getInstance, serializes adds to entryStore from pool
        // threads.
        synchronized (TaskManager.class) {
            try {

                // 获取结果，生成 CollectEntry
                if (home.hasResult() || home.getResult() != null) {

                    entryStore.add(CollectEntry.fromProbe(home, time - startTime));
                }

            } catch (Exception e) {

                // A failing probe is still recorded, as an error entry carrying its stack trace.
                entryStore.add(CollectEntry.fromError(stackTraceOf(e), time - startTime));
            }
        }
    }

    public static void schedule(TaskManager manager, BaseProbe home) {
        manager.runProbe(home);
    }

    private void execute(Runnable runnable) {
        // The returned Future is dropped, so an exception thrown inside the task is never seen
        // here.
        executor.submit(runnable);
    }
}
