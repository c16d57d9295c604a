/*
 * Stores three float readings in one JSON object, under keys that exist in the source only in
 * encoded form and are produced at run time by the static decode routine. setValues writes into
 * the single JSON object owned by the instance, so a later call replaces the keys of an earlier
 * one.
 */
package cn.zenbedex.android.device.probe;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorValuesPayload extends Payload  {

    private static final String encodedA = decode("004b745c6b4166", 100);
    private static final String encodedB = decode("00026c1f700f7c1069", 38);

    private JSONObject json = new JSONObject();

    public void setValues(float x, float y, float z) {
        try {
            // A JSONException, which org.json throws for non-finite numbers such as NaN, is
            // swallowed, so any puts made before the failing one stay in the object.
            json.put(decode("1f", 15), x);
            json.put(decode("1e", 45), y);
            json.put(decode("1d", 11), z);
        } catch (JSONException ignore) {}
    }

    // Hex-decodes the input, then undoes a chained XOR keyed by the given value.
    public static String decode(String encoded, int prev) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            String filterValue = "0123456789abcdef";
            for (int i = 0; i < length; i++) {
                int j = i * 2;
                int high = filterValue.indexOf(chars[j]) << 4;
                bytes[i] = (byte) (filterValue.indexOf(chars[j + 1]) | high);
            }
            // The mask mixes the key with a fixed constant; with prev 0x3a the mask is 0, and each
            // byte then depends only on its encoded neighbour.
            byte mask = (byte) (prev ^ 0x3a);
            byte pre = (byte) (bytes[0] ^ 0x67);
            bytes[0] = pre;
            for (int i = 1; i < length; i++) {
                byte next = bytes[i];
                // Each byte is XORed with the previous encoded byte, not the decoded one, which is
                // why next is saved before bytes[i] is overwritten.
                bytes[i] = (byte) (pre ^ next ^ mask);
                pre = next;
            }
            return new String(bytes, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "" ;
        }
    }


}
