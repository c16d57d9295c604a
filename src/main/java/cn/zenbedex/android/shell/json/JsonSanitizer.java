package cn.zenbedex.android.shell.json;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonSanitizer {

    // Decodes an obfuscated hex string literal.
    private static String decode(String encoded, int key) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[pos + 1]) | high);
            }
            byte mask = (byte) (key ^ 0x1f);
            byte previous = (byte) (bytes[0] ^ 0x5c);
            bytes[0] = previous;
            for (int i = 1; i < length; i++) {
                previous = (byte) (previous ^ bytes[i] ^ mask);
                bytes[i] = previous;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Mutates map in place, but only when the estimate reaches maxLength. Below that, the current
     * JSON text is returned unchanged.
     */
    public static String sanitize(JSONObject map, int maxLength) {
        String json = map.toString();
        // Estimates 4/3 growth with truncating division: 300 chars estimates as 400, and 10
        // estimates as 13.
        int estimatedLength = ((json.length() * 4) / 3);
        if (estimatedLength >= maxLength) {
            String arrayValue = map.optString(decode("31616b", 96));
            // A missing or empty array field leaves nothing to trim, so the original text is
            // returned.
            if (TextUtils.isEmpty(arrayValue)) {
                return json;
            }
            JSONArray array;
            try {
                array = new JSONArray(arrayValue);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    if (item != null) {
                        item.remove(decode("2e3625333d20", 62));
                    }
                }
                try {
                    map.put(decode("31171d", 22), array);
                } catch (JSONException ignored) {
                }
                // Uses the estimate taken before the items were stripped. Only a strictly larger
                // estimate removes this field; an equal one keeps it.
                if (estimatedLength > maxLength) {
                    map.remove(decode("31373d", 54));
                }
            } catch (JSONException e) {
                return json;
            }
        }
        return map.toString();
    }
}
