/*
 * Derives a device id from two stored copies: an encrypted preference value and an encrypted id
 * file, each decrypted with its own numbered key obtained through HelperJNI. When no copy decrypts
 * to a usable value, a fresh UUID-based id is made. Otherwise the copies are tallied and the first
 * entry under CountComparator wins. Either way the chosen id goes to SaveIdTask on a new thread
 * and is returned at once. The static failFlags, candidateCounts and sourceInfo are set as a side
 * effect and exposed through the getters.
 */
package cn.zenbedex.android.deviceid;

import android.content.Context;
import android.text.TextUtils;

import cn.zenbedex.android.core.util.PrefsHelper;
import cn.zenbedex.android.common.config.ConfigStrings;
import cn.zenbedex.android.common.crypto.SymmetricCrypto;
import cn.zenbedex.android.device.files.FileUtils;
import cn.zenbedex.android.common.text.StringUtils;
import cn.zenbedex.android.shell.common.HelperJNI;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class DeviceIdGenerator {
    // Bits 1-3: stored value missing, 0x10 << n: decryption failed, 0x200/0x400: source disagrees with result
    private static int failFlags = 0;
    /**
     * Rebuilt only when at least one copy decrypts; a call that makes a new id leaves the previous
     * map in place.
     */
    private static Map candidateCounts = null;
    private static String sourceInfo = null;

    private static String generateUuid() {
        return (String) HelperJNI.exprot(2, new Object[]{UUID.randomUUID().toString()});
    }

    /**
     * Returns null for a null value, a missing key or any encryption error; unlike decryption, a
     * failure here sets no flag.
     */
    private static String encryptWithKey(int keyNo, String value) {
        if (value == null) {
            return null;
        }
        String key = (String) HelperJNI.exprot(3, new Object[]{keyNo});
        if (key == null) {
            return null;
        }
        String result = null;
        try {
            byte encData[] = SymmetricCrypto.encrypt(value.getBytes(ConfigStrings.CHARSET), key.getBytes(ConfigStrings.CHARSET));
            result = new String(encData, ConfigStrings.CHARSET);
        } catch (Exception e) {
        }
        return result;
    }

    private static String decryptWithKey(int keyNo, String value) {
        String key = (String) HelperJNI.exprot(3, new Object[]{keyNo});
        if (key == null) {
            return null;
        }
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        String result = null;
        try {
            byte encData[] = SymmetricCrypto.decrypt(value.getBytes(ConfigStrings.CHARSET), key.getBytes(ConfigStrings.CHARSET));
            result = new String(encData, ConfigStrings.CHARSET);
        } catch (Exception e) {
            // Key 1 sets 0x20 and key 2 sets 0x40, so a failure on each copy stays
            // distinguishable.
            failFlags |= (0x10 << keyNo);
        }


        return result;
    }

    public static String encrypt(int keyNo, String value) {
        return encryptWithKey(keyNo, value);
    }

    private static void writeIdFile(Context context, String value) {

        File file = new File(context.getFilesDir().getAbsolutePath(), ConfigStrings.ID_FILE_NAME);
        FileUtils.writeFile(file, value);
    }

    private static void writeConfigValue(Context context, String value) {
        PrefsHelper.putPref(context, ConfigStrings.CONFIG_KEY, value);
    }

    private static String readIdFile(Context context) {
        File file = new File(context.getFilesDir().getAbsolutePath(), ConfigStrings.ID_FILE_NAME);
        String result = FileUtils.readTextFile(file.getAbsolutePath());
        return result;
    }

    private static String readConfigValue(Context context) {
        String result = PrefsHelper.getPref(context, ConfigStrings.CONFIG_KEY, "");
        // An empty preference becomes null, which generateDeviceId counts as a missing copy.
        result = result.equals("") ? null : result;
        return result;
    }

    public static void saveIdFile(Context context, String value) {
        writeIdFile(context, value);
    }

    public static void saveConfigValue(Context context, String value) {
        DeviceIdGenerator.writeConfigValue(context, value);
    }

    public static Map getCandidateCounts() {
        return candidateCounts;
    }

    public static int getFailFlags() {
        return failFlags;
    }

    public static String getSourceInfo() {
        return sourceInfo;
    }

    public static String generateDeviceId(Context context) {
        // Reset on each call, so the flags describe only this run.
        failFlags = 0;
        String[] values = new String[4];
        String[] rawValues = new String[4];
        rawValues[0] = "";
        // Slot 1 is the preference copy and slot 2 the file copy. The slot index is also the key
        // number used to decrypt it and the shift for its flag bit, so a missing preference sets
        // 0x02 and a missing file sets 0x04.
        rawValues[1] = readConfigValue(context);
        rawValues[2] = readIdFile(context);
        for (int i = 1; i < rawValues.length; i++) {
            if (rawValues[i] == null || rawValues[i].length() == 0) {
                failFlags |= (0x01 << i);
            }
        }
        values[1] = decryptWithKey(1, rawValues[1]);
        values[2] = decryptWithKey(2, rawValues[2]);
        if (StringUtils.isAllBlank(values)) {
            // Nothing decrypted to a usable value, so a new id is made and saved in the
            // background, and sourceInfo keeps its earlier value.
            String value = generateUuid();
            Thread thread = new Thread(new SaveIdTask(context, value));
            thread.setName(decodeString("496b756276736d2c", 127));
            thread.start();
            return value;
        } else {
            candidateCounts = new HashMap();

            String temp = "";
            String keyTemp;
            for (int i = 1; i < values.length; i++) {
                temp = values[i];
                // Counts each non-empty decrypted copy except one excluded value; for example,
                // both copies decrypting to the same string give that string a count of 2.
                if (!TextUtils.isEmpty(temp) && !decodeString("53397739", 45).equals(temp)) {
                    if (candidateCounts.containsKey(temp)) {
                        keyTemp = temp;
                        int count = ((Integer) candidateCounts.get(temp)).intValue();
                        candidateCounts.put(keyTemp, count + 1);
                    } else {
                        candidateCounts.put(temp, 1);
                    }
                }
            }

            // The order comes from CountComparator, and its first key is taken as the winning id.
            // With no candidate left (every copy held the excluded value), a new id is made, as
            // when all copies are blank.
            TreeMap sortCount = new TreeMap(new CountComparator());
            sortCount.putAll(candidateCounts);
            keyTemp = sortCount.isEmpty() ? generateUuid() : (String) sortCount.firstKey();
            Thread thread = new Thread(new SaveIdTask(context, keyTemp));
            thread.setName(decodeString("4949754076516d0e", 93));
            thread.start();
            // A copy that decrypted but differs from the winner sets 0x200 for the preference or
            // 0x400 for the file.
            if (values[1] != null && !keyTemp.equals(values[1])) {
                failFlags |= (0x200);
            }
            if (values[2] != null && !keyTemp.equals(values[2])) {
                failFlags |= (0x400);
            }

            // Joins slots 1 to 3 with separator strings. An empty slot adds nothing, but its
            // separator still appears, so each slot keeps its position.
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(values[1])) {
                builder.append(values[1]);
            }
            builder.append(decodeString("1e", 123));
            if (!TextUtils.isEmpty(values[2])) {
                builder.append(values[2]);
            }
            builder.append(decodeString("1e", 111));
            if (!TextUtils.isEmpty(values[3])) {
                builder.append(values[3]);
            }
            sourceInfo = builder.toString();
            return keyTemp;
        }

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
            // Same scheme as the decoder in DeviceIdCache, but the key and first-byte constants
            // differ, so the same input and key give different output here.
            byte _key = (byte) (key ^ 0xf);
            byte prev = (byte) (bs[0] ^ 0x3d);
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
}
