package cn.zenbedex.android.shell.common;

/**
 * The errors ErrorLog records, each under its own key.
 */
public enum ErrorCode {
    ERROR_INIT,
    ERROR_SHORT_INTERVAL,
    ERROR_PROFILE_DELAY,
    ERROR_PROFILE_FAILED,
    ERROR_ALWAYS_DEMOTION,
    ERROR_JSONERROR,
    ERROR_DECRYPT_FAILED;

    public String key() {
        return name();
    }

    public static String keyOf(ErrorCode error) {
        return error.key();
    }
}
