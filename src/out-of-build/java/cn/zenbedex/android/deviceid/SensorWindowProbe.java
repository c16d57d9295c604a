package cn.zenbedex.android.deviceid;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.WindowManager;

final class SensorWindowProbe implements ThrowingSupplier {
    private final Context context;
    private final SensorManager sensorManager;
    private final WindowManager windowManager;

    private SensorWindowProbe(Context context, SensorManager sensorManager, WindowManager windowManager) {
        this.context = context;
        this.sensorManager = sensorManager;
        this.windowManager = windowManager;
    }

    /**
     * The constructor is private, so this factory is the only way to build the probe; the three
     * references are stored as given.
     */
    public static SensorWindowProbe create(Context context, SensorManager sensorManager, WindowManager windowManager) {
        return new SensorWindowProbe(context, sensorManager, windowManager);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.readSensorWindow(context, sensorManager, windowManager);
    }
}
