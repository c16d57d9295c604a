/*
 * Holds the context and listener that probes share, and collects text lines that getInfo joins
 * into one string. Lines come from addLine or from exceptions passed to addError. getError returns
 * null here.
 */
package cn.zenbedex.android.bind.service;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ProbeBase implements Probe {
    private static final String TAG = decode("5310090b041d", 114);
    protected Context context;
    protected ProbeListener listener;
    /**
     * Holds only Strings, because addLine and addError are its only writers; getInfo casts each
     * entry.
     */
    private List lines = new ArrayList();

    public ProbeBase(Context context, ProbeListener listener){
        this.context = context;
        this.listener = listener;
    }

    @Override
    public String getInfo() {
        StringBuilder sb = new StringBuilder();
        Iterator iter = lines.iterator();
        while (iter.hasNext()) {
            sb.append((String) iter.next());
            sb.append('\n');
        }
        String info = sb.toString();
        // With no lines, the empty text is reported as null; lines "a" and "b" give "a\nb\n".
        return TextUtils.isEmpty(info)?null:info;
    }

    @Override
    public String getError() {
        return null;
    }

    // Decodes a hex string whose bytes are chained with XOR under the given key
    private static String decode(String enc, int key) {
        try {
            // Each pair of hex characters forms one byte, so an odd trailing character is dropped.
            int bsize = enc.length() / 2;
            String alph = "0123456789abcdef";
            char[] chars = enc.toCharArray();
            byte[] b = new byte[bsize];
            for (int i=0; i<bsize; i++) {
                b[i] = (byte) ((alph.indexOf(chars[2*i]) << 4) | alph.indexOf(chars[2*i + 1]));
            }
            byte middle = (byte) (key ^ 0x7c);
            byte last = (byte) (4 ^ b[0]);
            b[0] = last;
            // Each output byte depends on the previous output byte, so the bytes must be processed
            // in order.
            for (int i=1; i<bsize; i++) {
                last = (byte) (last ^ b[i] ^ middle);
                b[i] = last;
            }
            return new String(b, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public void addError(Exception e) {
        // Stores a fixed decoded prefix followed by the exception's toString.
        lines.add(decode("4114322f3c2d342f287d33", 85)+e);
    }

    public void addLine(String line) {
        lines.add(line);
    }
}
