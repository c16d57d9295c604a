package cn.zenbedex.android.collector;

import android.content.Context;

import cn.zenbedex.android.ipc.client.DeviceInfo;
import cn.zenbedex.android.deviceid.vivo.BuildCollector;
import cn.zenbedex.android.collector.source.impl.EnvironmentCollector;
import cn.zenbedex.android.deviceid.vivo.ContentProviderInfoProvider;
import cn.zenbedex.android.deviceid.vivo.RequestCallback;
import cn.zenbedex.android.deviceid.vivo.SensorCollector;
import cn.zenbedex.android.deviceid.vivo.ServiceInfoProvider;
import cn.zenbedex.android.deviceid.vivo.SettingsCollector;
import cn.zenbedex.android.deviceid.vivo.SignatureInfoProvider;
import cn.zenbedex.android.deviceid.vivo.VivoIdSupplier;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public class DeviceCollector {
    /**
     * Decoded once when the class loads, with this class's own constants.
     */
    private static final String DECODED_CONSTANT = decode("374a504f5a5c", 31);
    private static DeviceCollector instance = null;
    private IInfoProvider infoProvider;
    private static ScheduledThreadPoolExecutor executor = null;
    private long startTime;

    private DeviceCollector() {
    }

    /**
     * Static route to the private collectInfo; deviceCollector must not be null.
     */
    public static void collectInfo(DeviceCollector deviceCollector, DeviceInfo deviceInfo) {
        deviceCollector.collectInfo(deviceInfo);
    }

    private void initTasks(Context context) {

        // Each call replaces the provider, so reports collected before a repeated init are no
        // longer reachable through getInfoProvider.
        infoProvider = new IInfoProvider();
        ServiceInfoBase bridge = new ServiceInfoBase(this);
        DeviceInfo[] collectors = new DeviceInfo[]{
                new BuildCollector(context, bridge),
                new EnvironmentCollector(context, bridge),
                new SignatureInfoProvider(context, bridge),
                new VivoIdSupplier(context, bridge),
                new SettingsCollector(context, bridge),
                new ServiceInfoProvider(context, bridge),
                new SensorCollector(context, bridge),
                new RequestCallback(context, bridge),
                new ContentProviderInfoProvider(context, bridge)
        };
        // The first failed submission ends the loop, so the remaining collectors are never
        // submitted and nothing is reported.
        try {
            for (DeviceInfo deviceInfo : collectors) {
                submitTask(new CollectTask(this, deviceInfo));
            }
        } catch (Exception ignored) {
        }
    }

    //单例模式，保证只有一个实例来进行信息收集
    public static DeviceCollector getInstance() {
        if (instance == null) {
            synchronized (DeviceCollector.class) {
                if (instance == null) {
                    instance = new DeviceCollector();
                }
            }
        }
        return instance;
    }

    public IInfoProvider getInfoProvider() {
        return infoProvider;
    }

    /**
     * The pool is created on first use and shared by every task, with one core thread per
     * available processor.
     */
    private static void submitTask(Runnable runnable) {
        if (executor == null) {
            executor = new ScheduledThreadPoolExecutor(Runtime.getRuntime().availableProcessors());
        }
        executor.submit(runnable);
    }

    private String stackTraceOf(final Exception exception) {
        final StringWriter stringWriter = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(stringWriter);
        exception.printStackTrace(printWriter);
        printWriter.flush();
        return stringWriter.toString();
    }

    private void collectInfo(final DeviceInfo deviceInfo) {
        // Taken before the lock, so time spent waiting behind other reports is not counted in the
        // elapsed value.
        final long currentTimeMillis = System.currentTimeMillis();
        // Locking on the class serialises all reports into infoProvider.
        synchronized (DeviceCollector.class) {
            try {
                // A collector with neither a result nor a fifth value produces no report.
                if (deviceInfo.hasResult() || deviceInfo.getFifthValue() != null) {
                    this.infoProvider.collect(CollectReport.create(deviceInfo, currentTimeMillis - this.startTime));
                }
            } catch (Exception e) {
                // A failure while building the report is itself reported, with the stack trace
                // text as its only payload.
                final CollectReport collectReport = CollectReport.create(this.stackTraceOf(e), currentTimeMillis - this.startTime);
                this.infoProvider.collect(collectReport);
            }
        }
    }

    public void init(Context context) {
        try {
            //记录开始时间
            startTime = System.currentTimeMillis();
            //构造各个采集任务并提交执行
            initTasks(context);
        } catch (Exception ignored) {

        }
    }

    //解码十六进制编码的混淆字符串
    public static String decode(final String s, final int n) {
        try {
            // Two hex characters per byte, and an odd trailing character is ignored. For example
            // "4f" gives 4 << 4 | 15 = 79.
            final int n2 = s.length() / 2;
            final char[] charArray = s.toCharArray();
            final byte[] array = new byte[n2];
            for (int i = 0; i < n2; ++i) {
                array[i] = (byte) ("0123456789abcdef".indexOf(charArray[i * 2]) << 4 | "0123456789abcdef".indexOf(charArray[i * 2 + 1]));
            }
            final byte b = (byte) (n ^ 0x4b);
            // previous keeps the raw input byte, so each later byte becomes raw[j-1] ^ raw[j] ^ (n
            // ^ 0x4b).
            byte previous = (byte) (array[0] ^ 0x60);
            array[0] = previous;
            for (int j = 1; j < n2; ++j) {
                final byte b2 = array[j];
                array[j] = (byte) (previous ^ b2 ^ b);
                previous = b2;
            }
            return new String(array, "utf-8");
        } catch (Exception e) {
            // Empty input fails at array[0] and lands here, returning an empty string.
            e.printStackTrace();
            return "";
        }
    }
}
