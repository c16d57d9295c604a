package app.platform;

/**
 * The Android API level the code runs on, or null off Android (read reflectively, so plain JVM code
 * can load this class).
 */
public final class PlatformInfo {
    public static final Integer apiLevel = readApiLevel();

    private PlatformInfo() {
    }

    private static Integer readApiLevel() {
        try {
            Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            return value instanceof Integer ? (Integer) value : null;
        } catch (Throwable e) {
            return null;
        }
    }
}
