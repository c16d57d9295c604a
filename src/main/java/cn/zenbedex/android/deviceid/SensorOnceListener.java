/*
 * Takes one sensor reading into a shared payload and then stops listening, so both fields must be
 * set before the listener is registered.
 */
package cn.zenbedex.android.deviceid;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import cn.zenbedex.android.device.probe.SensorValuesPayload;

final class SensorOnceListener implements SensorEventListener {

    SensorValuesPayload payload;

    SensorManager sensorManager;

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] values = event.values;
        int tye = event.sensor.getType();
        // Only gyroscope events fill the payload, but the listener unregisters after any event, so
        // a first event of another type ends listening with nothing stored.
        if (tye == Sensor.TYPE_GYROSCOPE){
            payload.setValues(values[0], values[1], values[2]);
        }

        /**
         * 取一个传感器变化数值之后直接注销该传感器
         */
        sensorManager.unregisterListener(this);
    }
}
