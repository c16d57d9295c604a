package cn.zenbedex.android.device.collector;

import cn.zenbedex.android.shell.inter.InvokeHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

class ParamMapInvokeHandler implements InvokeHandler {
    final String[] params;

    public ParamMapInvokeHandler(String[] params) {
        this.params = params;
    }

    // Decodes a hex string whose bytes are XOR-chained with a key derived from the given value.
    private static String decode(String strHex,int key)
    {
        try{
            int tmp = strHex.length();
            char[] c = strHex.toCharArray();
            // An odd-length input drops its last char. An empty input makes bytes[0] throw, which
            // is caught and yields "".
            byte[] bytes = new byte[(tmp / 2)];
            for (int j = 0;j < bytes.length;j++)
            {
                int p = c[(j * 2)];
                // Only lowercase hex is accepted; any other char gives -1 and a wrong byte, not an
                // error.
                bytes[j] = (byte)(("0123456789abcdef".indexOf(p) << 4) | "0123456789abcdef".indexOf(c[(j * 2 + 1)]));
            }
            byte c2 = (byte)(key ^ 0x7b);
            byte p1 = bytes[0];
            p1 ^= 0x3e;
            bytes[0] = p1 ;
            for (int i1 = 1;i1 < bytes.length;i1++)
            {
                // Each byte is chained to the previous output byte, so decoding must run in order.
                p1 = (byte)( bytes[i1]^p1);
                p1 ^= c2;
                bytes[i1] = p1;
            }
            return new String(bytes, "UTF-8");
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public Object invoke() {
        return toMap();
    }

    public Map toMap(){
        ArrayList<String> list = new ArrayList<>();
        Collections.addAll(list, params);

        String firstDecoded = decode("11603d223373732c3a23383736",68);
        String secondDecoded = decode("04",119);
        return cn.zenbedex.android.device.files.FileUtils.parseKeyValues(firstDecoded,list,secondDecoded);
    }
}
