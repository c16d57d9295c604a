/*
 * Renders a byte array as text by formatting each byte with a format pattern and joining the
 * pieces in order; the pattern is an encoded string that is resolved through decode again for
 * every byte.
 */
package cn.zenbedex.android.shell.common;

public class HexUtil {
	/**
	 * An empty array gives an empty string; a null array throws NullPointerException.
	 */
	public static String toHex(byte[] b) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < b.length; i++) {
			sb.append(String.format(decode("", 29), b[i]));
		}
		return sb.toString();
	}

	public static String decode(String hex_string, int key) {
	    final String HEX = "";
	    try {
	        // convert hex string to char array
	        int len = hex_string.length()/2;
	        char[] hex = hex_string.toCharArray();
	        byte[] data = new byte[len];
	        //put 2 chars from hex into integer
	        for (int i=0; i<len; i++)
	            data[i] = (byte) ( (HEX.indexOf(hex[i*2])<<4) | HEX.indexOf(hex[i*2+1]));
	        //do the XOR decoding on the data.
	        byte a = (byte) (key ^ 0x04);
	        // Same running XOR as the other decode helpers, with this class's own pair of
	        // constants.
	        byte b = (byte) (data[0] ^ 0x72);
	        data[0] = b;
	        for(int i=1; i<len; i++){
	            byte c = data[i];
	            data[i] = (byte) (b ^ c ^ a);
	            b = c;
	        }
	        String s = new String(data, "");
	        return s;
	    } catch (Exception e) {
	        e.printStackTrace();
	        return "";
	    }
	}
}
