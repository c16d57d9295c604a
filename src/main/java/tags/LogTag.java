package tags;

/**
 * The log tag of the location reporter.
 */
public final class LogTag {
    public static final String TAG = "LocationReporter";

    private LogTag() {
    }
}
