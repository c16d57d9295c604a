package cn.zenbedex.android.device.collector;

import cn.zenbedex.android.shell.inter.InvokeHandler;
import cn.zenbedex.android.device.files.FileUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/**
 * Collects files for the configured names; invoke and collect do the same work.
 */
class FileCollectorHandler implements InvokeHandler {
    final String[] names;

    // Hex-decodes the input, then undoes a chained XOR keyed by the given number.
    private static String decode(String input, int key) {
        try {
            String str = "0123456789abcdef";
            // An odd trailing hex digit is dropped, and empty input fails at bytes[0] and returns
            // "".
            int length = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int offset = i * 2;
                // Each pair gives one byte, so "7f" gives 0x7F; only lowercase hex digits are
                // recognised.
                bytes[i] = ((byte) ((str.indexOf(chars[offset]) << 4) | str.indexOf(chars[(offset + 1)])));
            }
            // Only the low eight bits of the key have any effect.
            byte b1 = (byte) (key ^ 0x6C);
            byte b2 = (byte) (bytes[0] ^ 0x43);
            bytes[0] = b2;
            for (int i = 1; i < length; i++) {
                // Each byte depends on the previous result, so decoding must run front to back.
                b2 = (byte) (b2 ^ bytes[i] ^ b1);
                bytes[i] = b2;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public FileCollectorHandler(String[] names) {
        this.names = names;
    }

    @Override
    public Object invoke() {
        return collect();
    }

    public Map collect()  {
        ArrayList arrayList = new ArrayList();
        Collections.addAll(arrayList, names);
        return FileUtils.parseKeyValues(decode("6c702d322363633c2a33282726", 67), arrayList, decode("79", 50));
    }

}
