package cn.zenbedex.android.bind;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import cn.zenbedex.android.bind.service.CollectSource;

public class CollectEntry {
    public String first;
    public String second;
    public String fifth;
    public String fourth;
    public String sixth;
    public String third;
    public long timestamp;

    public static CollectEntry of(String value, long time) {
        return new CollectEntry(value, time);
    }

    public static CollectEntry from(CollectSource collectSource, long time) {
        return new CollectEntry(collectSource, time);
    }

    /**
     * Only sixth and timestamp are set, so hasAny() is false. The entry is empty when value is
     * null or "".
     */
    private CollectEntry(String value, long time) {
        this.sixth = value;
        this.timestamp = time;
    }

    /**
     * collectSource must not be null, since every field is read from its getters.
     */
    private CollectEntry(CollectSource collectSource, long time) {
        this.first = collectSource.getFirst();
        this.second = collectSource.getSecond();
        this.third = collectSource.getThird();
        this.fourth = collectSource.getFourth();
        this.fifth = collectSource.getFifth();
        this.sixth = collectSource.getSixth();
        this.timestamp = time;
    }

    /**
     * Returns null when isEmpty(). Otherwise all fields sit under one wrapper key; null fields are
     * left out because JSONObject.put with a null value removes the key.
     */
    public JSONObject toJson() {
        if (isEmpty()) {
            return null;
        }
        try {
            JSONObject json = new JSONObject();
            json.put(decode("24060005", 83), this.first);
            json.put(decode("2a5b5356", 0), this.second);
            json.put(decode("3d5b4441", 23), this.third);
            json.put(decode("2950534f4a", 27), this.fourth);
            json.put(decode("3d2420362d3136", 108), this.fifth);
            json.put(decode("2647594f5d494d", 20), this.sixth);
            // A long is always written, even when it is 0.
            json.put(decode("3f4a535f717b4b50", 12), this.timestamp);
            JSONObject wrapper = new JSONObject();
            wrapper.put(decode("26545050", 6), json);
            return wrapper;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Only first, second and third count; fifth and sixth never make this true.
     */
    public boolean hasAny() {
        return !(this.first == null && this.second == null && this.third == null);
    }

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
            // These constants differ in each class, so a literal only decodes correctly with the
            // decode of its own class.
            byte mask = (byte) (key ^ 0x5b);
            byte previous = (byte) (bytes[0] ^ 0x4b);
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
     * Unlike hasAny, fifth and sixth count here, but only when non-empty. first, second and third
     * count even when set to "".
     */
    public boolean isEmpty() {
        return this.first == null && this.second == null && this.third == null && TextUtils.isEmpty(this.fifth) && TextUtils.isEmpty(this.sixth);
    }
}
