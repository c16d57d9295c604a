/*
 * Keeps one process-wide device identifier in memory, filling it lazily from shared preferences
 * and then from a text file in the app's files directory, and can write the value to either store.
 * getDeviceId drives the lookup. As a side effect, loadFromPrefs adopts a stored value, starts a
 * background report thread and removes a preference entry. Every preference key, file name and
 * thread name is kept hex-encoded and turned into text by decode at the point of use.
 */
package cn.zenbedex.android.device.collector;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

import cn.zenbedex.android.core.util.PrefsHelper;
import cn.zenbedex.android.device.files.FileUtils;

public class DeviceIdCache {

    private static final String PRIMARY_KEY = decode("45515a5b5c504c", 64);

    private static final String SECONDARY_KEY = decode("45202b2c3c3034323c3c3d", 49);

    private static final String FILE_NAME = decode("3f0e44535c", 85);

    /**
     * Created eagerly at class load; with the private constructor it is the only instance the
     * class itself creates, reached through getInstance.
     */
    private static final DeviceIdCache INSTANCE = new DeviceIdCache();

    /**
     * Null until getDeviceId or setCachedId fills it; startReport and getDeviceId treat null and
     * empty alike through TextUtils.isEmpty.
     */
    private String cachedId = null;

    private DeviceIdCache() {
    }

    private static String readPrefs(Context context) {
        String id = PrefsHelper.getPref(context,
                decode("45353e3929252127292928", 36), "");
        // Maps a missing or empty entry, which comes back as the default given above, to null so
        // callers see one absent value.
        return TextUtils.isEmpty(id) ? null : id;
    }

    private static String readFile(Context context) {
        File file = new File(context.getFilesDir().getAbsolutePath(),
                decode("3f357f6867", 110));
        return FileUtils.readTextFile(file.getAbsolutePath());
    }

    public static DeviceIdCache getInstance() {
        return INSTANCE;
    }

    /**
     * Acts only when the entry is non-empty: it caches the value, starts a report, then removes a
     * preference. Caching must come first because startReport returns early while cachedId is
     * empty.
     */
    private void loadFromPrefs(Context context) {
        String prefsId = PrefsHelper.getPref(context,
                decode("45666d6c6b677b", 119), "");
        if (TextUtils.isEmpty(prefsId)) {
            return;
        }
        this.setCachedId(prefsId);
        this.startReport(context);
        PrefsHelper.removePref(context, decode("452d2627202c30", 60));
    }

    public void startReport(Context context) {
        if (TextUtils.isEmpty(this.cachedId)) {
            return;
        }
        // Each call spawns a new thread that gets this cache and the context, and the caller does
        // not wait for it.
        Thread worker = new Thread(new InfoReportTask(this, context));
        worker.setName(decode("652b313933212b6c", 49));
        worker.start();
    }

    private static void writeFile(Context context, String deviceId) {
        File file = new File(context.getFilesDir().getAbsolutePath(),
                decode("3f410b1c13", 26));
        FileUtils.writeFile(file, deviceId);
    }

    private static void writePrefs(Context context, String deviceId) {
        PrefsHelper.putPref(context, decode("4509020515191d1b151514", 24), deviceId);
    }

    /**
     * Writes only to storage and leaves cachedId untouched, so this instance keeps returning its
     * old value until setCachedId replaces it.
     */
    public static void saveToFile(Context context, String deviceId) {
        writeFile(context, deviceId);
    }

    /**
     * Once an id is cached, later calls return it without touching storage; an empty result means
     * the next call searches again.
     */
    public String getDeviceId(Context context) {
        if (context == null) {
            return null;
        }
        if (TextUtils.isEmpty(cachedId)) {
            loadFromPrefs(context);
            // This overwrites anything loadFromPrefs set, unless the stored value is empty.
            setCachedId(readPrefs(context));
        }
        if (TextUtils.isEmpty(cachedId)) {
            // Assigned directly, without setCachedId's empty check, so whatever readFile yields is
            // returned as is.
            cachedId = readFile(context);
        }
        return cachedId;
    }

    /**
     * Reads the field without loading anything, so it gives null when getDeviceId has not yet
     * found an id.
     */
    public static String getCachedId(DeviceIdCache cache) {
        return cache.cachedId;
    }

    // Hex-decodes the input, then undoes a chained XOR: the first byte is masked
    // with 0x11, every later byte with the previous decoded byte and (key ^ 1).
    private static String decode(String hex, int key) {
        try {
            // Length rounds down, so an odd trailing hex digit is ignored.
            int length = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("0123456789abcdef".indexOf(chars[pos + 1]) | high);
            }
            int index = 1;
            byte mask = (byte) (key ^ 1);
            // An input shorter than two characters leaves bytes empty, so bytes[0] throws and the
            // catch returns an empty string.
            byte previous = (byte) (bytes[0] ^ 0x11);
            bytes[0] = previous;
            for (; index < length; index++) {
                // The chain runs on decoded bytes, so each output byte depends on all earlier
                // ones; with key 6, for example, the mask is 7.
                previous = (byte) (previous ^ bytes[index] ^ mask);
                bytes[index] = previous;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Like saveToFile, this changes storage only and not cachedId.
     */
    public static void saveToPrefs(Context context, String deviceId) {
        writePrefs(context, deviceId);
    }

    /**
     * Ignores null and empty input, which lets getDeviceId pass readPrefs's result straight
     * through without erasing an id loadFromPrefs just set.
     */
    public void setCachedId(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        this.cachedId = deviceId;
    }
}
