package cn.zenbedex.android.device.collector;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps at most five formatted readings per sensor type in static lists, so every instance shares
 * them until clearAll empties them.
 */
public class SensorRecorder implements SensorEventListener {
    /**
     * Last accepted event time per type in wall-clock milliseconds, shared by every registered
     * instance.
     */
    private static long lastGravityTime;    //重力
    private static long lastAccelTime;  //加速度
    private static long lastOrientationTime;    //方向
    private static long lastGyroTime;   //陀螺仪
    private static long lastLightTime;  //光线
    private static long lastMagneticTime;   //磁场

    private final static List<String> gravityValues = new CopyOnWriteArrayList<>();
    private final static List<String> accelValues = new CopyOnWriteArrayList<>();
    private final static List<String> magneticValues = new CopyOnWriteArrayList<>();
    private final static List<String> gyroValues = new CopyOnWriteArrayList<>();
    private final static List<String> lightValues = new CopyOnWriteArrayList<>();
    private final static List<String> orientationValues = new CopyOnWriteArrayList<>();

    /**
     * US symbols keep the decimal separator a dot whatever the device locale is.
     */
    private final DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
    private final DecimalFormat formatter = new DecimalFormat(decode("17060b0b151515",23), symbols);

    /**
     * The list prints as "[a, b, ...]", and an empty list gives "[]".
     */
    public synchronized static String getGyroValues() {
		return gyroValues.toString();
	}

    public synchronized static String getLightValues() {
        return lightValues.toString();
    }

    public synchronized static String getGravityValues() {
        return gravityValues.toString();
    }

    public synchronized static String getMagneticValues() {
        return magneticValues.toString();
    }

    public synchronized static String getAccelValues() {
        return accelValues.toString();
    }

    /**
     * Empties the lists so each type can take five new readings again. The timestamps are kept.
     */
    public static void clearAll() {
		accelValues.clear();
        gravityValues.clear();
        magneticValues.clear();
        gyroValues.clear();
        lightValues.clear();
        orientationValues.clear();
	}

	@Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Shorter events are dropped before the type is checked, for every sensor type.
        if (event.values.length < 3) {
            return;
        }
		// A failure must not escape into the sensor callback, so the reading is simply lost.
		try {
			record(event);
        } catch (Throwable e) {
        }
    }

	// Hex-decodes the string, then unmasks it with a chained XOR keyed by the second argument.
	private static String decode(String encode, int key) {
		try {
			// An odd trailing character is ignored. An empty string fails at bytes[0] and falls
			// through to return "".
			int len = encode.length() / 2;
			char[] chars = encode.toCharArray();
			String HEX = "0123456789abcdef";
			byte[] bytes = new byte[len];

			for (int i = 0; i < len; i++) {
				bytes[i] = (byte) (HEX.indexOf(chars[i * 2 ]) << 4 | HEX.indexOf(chars[i * 2 + 1]));
			}

			// Key 23 gives a mask of 23 ^ 2 = 21.
			byte k = (byte) (key ^ 2);
			byte last = (byte) (bytes[0] ^ 52);
			bytes[0] = last;

			// Each byte is XORed with the previous decoded byte, so the string decodes only as a
			// whole.
			for (int i = 1; i < len; i++) {
				last = (byte) (last ^ bytes[i] ^ k);
				bytes[i] = last;
			}

			return new String(bytes, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Each type is throttled on its own: 80 ms, 40 ms for the accelerometer and 50 ms for
	 * orientation. The test is strict, so an event exactly at the interval is skipped.
	 */
	private void record(SensorEvent event) {
        String value;
        long time = System.currentTimeMillis();
        int type = event.sensor.getType();

        switch (type) {
            case Sensor.TYPE_GRAVITY:
                if (time - lastGravityTime > 80L) {
                    float x = event.values[0];
                    float y = event.values[1];
                    float z = event.values[2];
                    
                    // Readings past the fifth are discarded until clearAll runs.
                    if (gravityValues.size() < 5) {
						value = decode("1c", 100) + formatter.format(x) + decode("18", 95) + formatter.format(y) + decode("18", 118) + formatter.format(z) + decode("1d", 76);
                        gravityValues.add(value);
                    }
                    // The time advances even when the list is full, so later events stay
                    // throttled. It is read afresh rather than taken from time.
                    lastGravityTime = System.currentTimeMillis();
                }
                break;
            case Sensor.TYPE_ACCELEROMETER:
                if (time - lastAccelTime > 40L) {
                    float x = event.values[0];
                    float y = event.values[1];
                    float z = event.values[2];

                    if (accelValues.size() < 5) {
						value = decode("1c", 91) + formatter.format(x) + decode("18", 26) + formatter.format(y) + decode("18", 41) + formatter.format(z) + decode("1d", 22);
                        accelValues.add(value);
                    }
                    lastAccelTime = System.currentTimeMillis();
                }
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                if (time - lastMagneticTime > 80L) {
                    float x = event.values[0];
                    float y = event.values[1];
                    float z = event.values[2];

                    if (magneticValues.size() < 5) {
						value = decode("1c", 3) + formatter.format(x) + decode("18", 29) + formatter.format(y) + decode("18", 8) + formatter.format(z) + decode("1d", 78);
                        magneticValues.add(value);
                    }
                    lastMagneticTime = System.currentTimeMillis();
                }
                break;
            case Sensor.TYPE_GYROSCOPE:
                if (time - lastGyroTime > 80L) {
                    float x = event.values[0];
                    float y = event.values[1];
                    float z = event.values[2];

                    if (gyroValues.size() < 5) {
						value = decode("1c", 32) + formatter.format(x) + decode("18", 109) + formatter.format(y) + decode("18", 103) + formatter.format(z) + decode("1d", 53);
                        gyroValues.add(value);
                    }
                    lastGyroTime = System.currentTimeMillis();
                }
                break;
            case Sensor.TYPE_LIGHT:
                if (time - lastLightTime > 80L) {
                    // Light reports lux in values[0], and the fraction is cut off, so 12.9 becomes
                    // "12".
                    int light = (int) event.values[0];
                    
                    if (lightValues.size() < 5) {
                        value = String.valueOf(light);
                        lightValues.add(value);
                    }
                    lastLightTime = System.currentTimeMillis();
                }
                break;
            case Sensor.TYPE_ORIENTATION:
                if (time - lastOrientationTime > 50L) {
                    float x = event.values[0];
                    float y = event.values[1];
                    float z = event.values[2];

                    if (orientationValues.size() < 5) {
						value = decode("1c", 92) + formatter.format(x) + decode("18", 91) + formatter.format(y) + decode("18", 79) + formatter.format(z) + decode("1d", 77);
                        orientationValues.add(value);
                    }
                    lastOrientationTime = System.currentTimeMillis();
                }
                break;
            default:
                break;
        }
    }
}
