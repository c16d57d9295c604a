package logging;

import android.util.Log;

import tags.LogTag;

/**
 * Debug messages of the location reporter.
 */
public final class DebugLogger {
    private DebugLogger() {
    }

    public static void log(String msg) {
        Log.d(LogTag.TAG, msg);
    }
}
