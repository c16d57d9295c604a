/*
 * Exposes a singleton instance and a static, raw-typed concurrent map shared process-wide.
 */
package app.download;

import java.util.concurrent.ConcurrentHashMap;

public final class DownloadRegistry {

    public final static DownloadRegistry INSTANCE = new DownloadRegistry();

    public final static ConcurrentHashMap tasks = new ConcurrentHashMap<>();
}
