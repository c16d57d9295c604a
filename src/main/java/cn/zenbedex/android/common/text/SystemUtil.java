package cn.zenbedex.android.common.text;

import java.lang.reflect.Method;

/**
 * Reads system properties.
 */
public final class SystemUtil {
    private SystemUtil() {
    }

    /**
     * The property's value, or "" when it is unset or cannot be read.
     */
    public static String getProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            String value = (String) get.invoke(null, key);
            return value == null ? "" : value;
        } catch (Exception e) {
            return "";
        }
    }
}
