package cn.zenbedex.android.collector;

import android.text.TextUtils;

import cn.zenbedex.android.ipc.client.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One collector's values plus the milliseconds elapsed since init.
 */
public class CollectReport {
    public String firstValue;
    public String secondValue;
    public String thirdValue;
    public String fourthValue;
    public String fifthValue;
    public String sixthValue;
    public long elapsedMillis;

    /**
     * Error form: only sixthValue carries text, so hasAnyIdentifier is false.
     */
    private CollectReport(String str, long collectElapsed) {
        sixthValue = str;
        elapsedMillis = collectElapsed;
    }

    private CollectReport(DeviceInfo deviceInfo, long collectElapsed) {
        firstValue = deviceInfo.getFirstValue();
        secondValue = deviceInfo.getSecondValue();
        thirdValue = deviceInfo.getThirdValue();
        fourthValue = deviceInfo.getFourthValue();
        fifthValue = deviceInfo.getFifthValue();
        sixthValue = deviceInfo.getSixthValue();
        elapsedMillis = collectElapsed;
    }

    public static CollectReport create(String str, long collectElapsed) {
        return new CollectReport(str, collectElapsed);
    }

    public static CollectReport create(DeviceInfo deviceInfo, long collectElapsed) {
        return new CollectReport(deviceInfo, collectElapsed);
    }

    public boolean hasAnyIdentifier() {
        return firstValue != null || secondValue != null || thirdValue != null;
    }

    /**
     * fourthValue is not checked, so a report holding only it counts as empty. Fifth and sixth
     * also count as absent when "".
     */
    public boolean isEmpty() {
        return firstValue == null && secondValue == null && thirdValue == null
                && TextUtils.isEmpty(fifthValue) && TextUtils.isEmpty(sixthValue);
    }


    /**
     * Returns null when empty or when a put fails. Null fields are left out, because put with a
     * null value removes the key. The field map is nested under a single outer key.
     */
    public JSONObject toJson() {
        if (!isEmpty()) {
            try {
                JSONObject content = new JSONObject();
                content.put(decode("4f41674c", 0), this.firstValue);
                content.put(decode("41156918", 90), this.secondValue);
                content.put(decode("566c7e61", 52), this.thirdValue);
                content.put(decode("426871677b", 55), this.fourthValue);
                content.put(decode("561361127b147a", 79), this.fifthValue);
                content.put(decode("4d507b5069566b", 23), this.sixthValue);
                content.put(decode("546a7062564e4a49", 56), this.elapsedMillis);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(decode("4d646069", 34), content);
                return jsonObject;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }


    //解码十六进制编码的混淆字符串
    public static String decode(String str, int i) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bytes = new byte[length];
            for (int i2 = 0; i2 < length; i2++) {
                bytes[i2] = (byte) ("0123456789abcdef".indexOf(charArray[i2 * 2]) << 4 | "0123456789abcdef".indexOf(charArray[(i2 * 2) + 1]));
            }
            // These constants (79, 32) differ from DeviceCollector.decode (0x4b, 0x60), so a
            // string encoded for one decodes wrongly in the other.
            byte b = (byte) (i ^ 79);
            byte previous = (byte) (bytes[0] ^ 32);
            bytes[0] = previous;
            for (int i3 = 1; i3 < length; i3++) {
                byte b2 = bytes[i3];
                bytes[i3] = (byte) ((previous ^ b2) ^ b);
                previous = b2;
            }
            return new String(bytes, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
