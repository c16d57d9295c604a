/*
 * Abstract Binder base for the same interface the proxy implements. Its static initializer sets
 * NO_ERROR and calls decode, so the proxy's first read of NO_ERROR runs that step. Its decode has
 * the same structure as the proxy's but uses the constants 0x1b and 81, so the two can give
 * different bytes for the same input.
 */
package app.ipc;

import android.os.Binder;

public abstract class ServiceStub extends Binder implements CounterStateChange {
    public static final int NO_ERROR;

    static {
        NO_ERROR = 0;
        // The result is discarded. Any exception is printed inside decode and does not stop class
        // initialization.
        decode("", 14);
    }

    public static String decode(String str, int i) {
        try {
            int dataLen = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] data = new byte[dataLen];
            for (int index = 0; index < dataLen; index++) {
                int scratch = index * 2;
                data[index] = (byte) ("".indexOf(chars[scratch]) << 4 | "".indexOf(chars[scratch + 1]));
            }
            byte dyn = (byte) (i ^ 0x1b);
            byte tempData = (byte) (81 ^ data[0]);
            data[0] = tempData;

            for (int idx = 1; idx < dataLen; idx++) {
                tempData = (byte) (tempData ^ data[idx] ^ dyn);
                data[idx] = tempData;
            }

            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
