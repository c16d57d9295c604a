package cn.zenbedex.android.common.proxy;

import cn.zenbedex.android.codec.ConfigCollector;
import cn.zenbedex.android.codec.PayloadCodec;

import java.util.Map;

public class PayloadEncoder extends PayloadCodec {

    /**
     * One collector instance is shared by every encode call in the process.
     */
    private static ConfigCollector collector = new DefaultConfigCollector();

    public static String encode(String requestType, Map paramBag, byte[] paramBytes, int encodeBase64) throws Exception {
        return PayloadCodec.encode(requestType, paramBag, paramBytes, encodeBase64, collector);
    }

    /**
     * Decodes a hex string whose bytes are chained by XOR with the previous encoded byte and a seed.
     */
    public static String decrypt(String src, int seed) {
        try {
            int l = src.length() / 2;
            char[] chars = src.toCharArray();
            byte[] data = new byte[l];

            for (int i = 0; i < l; i++) {
                int pos = i * 2;
                data[i] = (byte) ("0123456789abcdef".indexOf(chars[pos]) << 4 | "0123456789abcdef".indexOf(chars[pos + 1]));
            }

            byte[] seeds = new byte[1];
            seeds[0] = (byte) (seed ^ 3);

            byte lastb = (byte) (125 ^ data[0]);
            data[0] = lastb;

            for (int i = 1; i < l; i++) {
                byte originb = data[i];
                byte s = seeds[i % seeds.length];
                data[i] = (byte) (lastb ^ originb ^ s);

                lastb = originb;
            }

            return new String(data, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
