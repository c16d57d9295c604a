package cn.zenbedex.android.device.report;

import android.text.TextUtils;

import cn.zenbedex.android.core.ResultCallbacks;
import cn.zenbedex.android.device.collector.ReportSender;

import java.util.List;
import java.util.Map;

/**
 * Takes a list from the result map and forwards at most one parameter value per matching entry to
 * the ReportSender singleton.
 */
class ReportHandler implements ResultCallbacks.Callback {
    @Override
    public void onResult(Map results) {
        try {
            if (results != null) {
                List list = (List) results.get(decodeString("19496e2611537f7b7d73", 89));
                if((null != list) && list.size()>0) {
                    for (int i = 0, s = list.size(); i < s; ++i) {
                        String item = (String) list.get(i);
                        if (item.contains(decodeString("126d7c6014", 75))) {
                            for (String param : item.split(decodeString("71", 115))) {
                                if (param.startsWith(decodeString("12180915", 62))) {
                                    // Drops the first five characters of the matched parameter. An
                                    // empty remainder is not sent, and the scan moves on to the
                                    // next parameter of the same entry.
                                    param = param.substring(5, param.length());
                                    if (!TextUtils.isEmpty(param)) {
                                        ReportSender.getInstance().send(param);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    // Decodes a hex string with a chained XOR keyed by spcialByte
    private static String decodeString(String str, int spcialByte){
        try {
            // An odd trailing hex digit is ignored. Empty input fails at bx[0] and yields "" from
            // the catch below.
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] bx = new byte[len];
            for (int i = 0; i < len; ++i) {
                int high = "0123456789abcdef".indexOf(chars[i * 2]) << 4;
                bx[i] = (byte) ("0123456789abcdef".indexOf(chars[i * 2 + 1]) | high);
            }
            byte key = (byte) (spcialByte ^ 0x26);
            byte prev = (byte) (bx[0] ^ 0x4a);
            bx[0] = prev;
            for (int i = 1; i < len; ++i) {
                prev = (byte) (prev ^ bx[i] ^ key);
                bx[i] = prev;
            }
            return new String(bx, "UTF-8");
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }
}
