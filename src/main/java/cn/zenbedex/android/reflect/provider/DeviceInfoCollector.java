package cn.zenbedex.android.reflect.provider;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.HashMap;
import java.util.Map;

public class DeviceInfoCollector extends ReflectiveBase {

    public static final String VALUE = decode("28410c16574d454f5d570c0343465a514a4106105b484958544b4d4707802c6dbf4c4c4c4c4c4cfe2c7fadfe2c6d0d2c6d0d2c7f1f2c7f1f2c6dbffe2c7fad4cfe2c6d0d2c7fa2414e", 48);

    public DeviceInfoCollector(Class targetClazz) {
        // A null class makes the super constructor throw.
        super(targetClazz);
        tag = decode("38736b223b736061707c63656f", 24);
        detail = decode("28460b11504a42485a500b0444415d564d4601175c4f4e5f534c4a4000872b6ab84b4b4b4b4b4bf92b78aaf92b6a0a2b6a0a2b78182b78182b6ab8f92b78aa4bf92b6a0a2b78a54649", 55);
    }

    public String readValue(Context context) {
        // This is null when the method is missing or throws, because invokeMethod swallows errors.
        return (String) invokeMethod(decode("2521", 2), new Object[]{context});
    }

    public Map collectInfo(Context context, TelephonyManager telephonyManager) {
        // getExtras returns null here, so the target method gets a null map unless a subclass
        // overrides getExtras.
        return (Map) invokeMethod(decode("2548", 106), context, getExtras(), telephonyManager);
    }

    public HashMap getExtras() {
        return null;
    }

    // Hex-decodes the input, then undoes a chained XOR with the given key.
    private static String decode(String encoded, int key_int) {
        try{
            byte[] buf = new byte[encoded.length() / 2];
            char[] chars = encoded.toCharArray();

            for (int i = 0; i < buf.length; i++) {
                buf[i] = (byte) ((("0123456789abcdef".indexOf(chars[i * 2]) << 4) | "0123456789abcdef".indexOf(chars[i * 2 + 1])));
            }
            byte key = (byte) (key_int ^ 0x7c);
            buf[0] = (byte)(buf[0] ^ 0x4B);
            for (int i = 1; i < buf.length; i++) {
                buf[i] = (byte)(buf[i] ^ buf[i - 1] ^ key);
            }
            return new String(buf, "UTF-8");
        } catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }
}
