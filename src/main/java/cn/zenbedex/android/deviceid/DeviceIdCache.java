/*
 * Keeps one process-wide device id in memory and loads it lazily from app storage. getDeviceId
 * fills the field in a fixed order. First it migrates a legacy preference key. Then a non-empty
 * value under the current preference key takes over. Only if the field is still empty does it read
 * the id file under getFilesDir. Once the field holds a non-empty value it is returned without
 * touching storage again.
 */
package cn.zenbedex.android.deviceid;

import android.content.Context;
import android.text.TextUtils;

import cn.zenbedex.android.core.util.PrefsHelper;
import cn.zenbedex.android.device.files.FileUtils;

import java.io.File;

public class DeviceIdCache {
    /**
     * Null until getDeviceId or setDeviceId stores something; setDeviceId never stores an empty
     * string, but getDeviceId assigns the file read result unchecked.
     */
    private String deviceId = null;
    private static final DeviceIdCache INSTANCE = new DeviceIdCache();
    private static final String CACHE_KEY = decodeString("387a4f6052715f", 98);
    private static final String ID_KEY = decodeString("387a4f66436647644b6846", 98);
    private static final String ID_FILE_NAME = decodeString("42483e4f36", 26);

    private DeviceIdCache() {
    }

    /**
     * Reads the field as it stands without loading from storage, so it gives null before any id
     * has been set or loaded.
     */
    public static String currentDeviceId(DeviceIdCache cache) {
        return cache.deviceId;
    }

    // Hex-decodes the input, then undoes a chained XOR over the bytes
    public static String decodeString(String str, int key) {
        String resultStr = "";
        try {
            int len = str.length() / 2;
            char[] encArr = str.toCharArray();
            final String hex = "0123456789abcdef";
            byte bs[] = new byte[len];
            for (int i = 0; i < len; i++) {
                int b1 = hex.indexOf(encArr[i * 2]) << 4;
                int b2 = hex.indexOf(encArr[i * 2 + 1]);
                bs[i] = (byte) (b1 | b2);
            }
            // Input must be lowercase hex digits. Byte 1 is unmasked with the already decoded byte
            // 0, but later bytes use the previous encoded byte. Example: input "1020" with key 8
            // gives _key 0, byte 0 = 0x10^0x6c = 0x7c, byte 1 = 0x7c^0x20 = 0x5c.
            byte _key = (byte) (key ^ 8);
            byte prev = (byte) (bs[0] ^ 0x6c);
            bs[0] = prev;
            for (int i = 1; i < len; i++) {
                byte c = bs[i];
                bs[i] = (byte) (prev ^ c ^ _key);
                prev = c;
            }
            resultStr = new String(bs, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultStr;
    }


    private static void writeIdFile(Context context, String value) {
        File file = new File(context.getFilesDir().getAbsolutePath(), ID_FILE_NAME);
        FileUtils.writeFile(file, value);
    }

    private static void storeId(Context context, String value) {
        PrefsHelper.putPref(context, ID_KEY, value);
    }

    private static String readIdFile(Context context) {
        File file = new File(context.getFilesDir().getAbsolutePath(), ID_FILE_NAME);
        return FileUtils.readTextFile(file.getAbsolutePath());
    }

    private static String readStoredId(Context context) {
        String result = PrefsHelper.getPref(context, ID_KEY, "");
        return TextUtils.isEmpty(result) ? null : result;
    }

    /**
     * The legacy value becomes the field and is saved in the background, then its key is removed,
     * so later calls find nothing left to migrate.
     */
    private void migrateFromCache(Context context) {
        String result = PrefsHelper.getPref(context, CACHE_KEY, "");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        setDeviceId(result);
        startSave(context);
        PrefsHelper.removePref(context, CACHE_KEY);
    }

    public static void saveIdFile(Context context, String value) {
        writeIdFile(context, value);
    }

    public static void saveDeviceId(Context context, String value) {
        storeId(context, value);
    }

    /**
     * Does nothing while no id is held, so no save thread starts for an empty id.
     */
    public void startSave(Context context) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        SaveDeviceIdTask saveTask = new SaveDeviceIdTask(this, context);
        Thread thread = new Thread(saveTask);
        thread.setName(decodeString("1874757d766c6d30", 103));
        thread.start();
    }

    public static DeviceIdCache getInstance() {
        return INSTANCE;
    }

    public String getDeviceId(Context ctx) {
        if (ctx == null) {
            return null;
        }
        if (TextUtils.isEmpty(deviceId)) {
            // 如果之前用老的方式存储，要先迁移，然后删除原来的存储
            migrateFromCache(ctx);
            // A non-empty stored id replaces whatever migrateFromCache just set; an empty one keeps
            // it.
            setDeviceId(readStoredId(ctx));
        }

        if (TextUtils.isEmpty(deviceId)) {
            // Last resort; the file read result, even null, is stored and returned as is.
            deviceId = readIdFile(ctx);
        }

        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        this.deviceId = deviceId;
    }

}
