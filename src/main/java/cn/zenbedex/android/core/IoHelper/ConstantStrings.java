/*
 * Holds a table of string constants, each computed once when the class is initialized by passing a
 * hex text and an integer key to the private decode routine. decode turns pairs of hex digits into
 * bytes and then undoes a chained XOR, so each output byte depends on the one before it. Any
 * failure inside decode is printed and yields an empty string, so a constant can end up empty
 * rather than stopping the class from loading.
 */
package cn.zenbedex.android.core.IoHelper;

public class ConstantStrings {

    public static final String STR_01 = decode("2d386167323925",66);
    public static final String STR_02 = decode("2d5e0700414b424554170a430750",36);
    public static final String STR_03 = decode("312b3733347e22377a20253c2228232437786d2c363e34262c77773c26",93);
    public static final String STR_04 = decode("3a434d0c115a58504b554f55494e0f035f52414a484d5d4815155f",37);
    public static final String STR_05 = decode("31435f5b5c164a5f16490105445e565c4e441f1f544e041150554942595208333848005d4256505a56141b46435e",53);
    public static final String STR_06 = decode("2c6a79207e",1);
    public static final String STR_07 = decode("31534f4b4c065a4f135b05045911005e56525f050f445e",37);
    public static final String STR_08 = decode("312a3632357f23367b21243d233c227f6c2d373f35272d76763d27",92);
    public static final String STR_09 = decode("312a3632357f23367a3b757d206879272f2b267c763d27",92);
    public static final String STR_10 = decode("310a1612155f03165d175e5d004859070f0b065c561d07",124);
    public static final String STR_11 = decode("315b4743440e52470a50554c524b411a1d5c464e44565c07074c56",45);
    public static final String STR_12 = decode("312e3236317b27327f25203927223f383d7d6829333b31232972723923",88);
    public static final String STR_13 = decode("2d706276",10);
    public static final String STR_14 = decode("314f5357501a46531a4557424554090948525a50424813135842081d5c59454e555e043f34440c514e5a5c565a18174a4f52",57);
    public static final String STR_15 = decode("384c49555e454e",41);
    public static final String STR_16 = decode("31011d191e54081d540b190c0b1a4747061c141e0c065d5d160c",119);
    public static final String STR_17 = decode("31524e4a4d075b4e07581014554f474d5f550e0e455f",36);
    public static final String STR_18 = decode("31574b4f48025e4b0d46495d1511504a42485a500b0b405a",33);
    public static final String STR_19 = decode("31425e5a5d174b5e045800154800114f47434e141e554f",52);
    public static final String STR_20 = decode("762564617d766d663c070c7c34697662646e62202f72776a",1);
    public static final String STR_21 = decode("31766a6e69237f6a306c7f7c3430716b63697b712a2a617b",0);
    public static final String STR_22 = decode("77064c1542",54);
    public static final String STR_23 = decode("3812033d2c0f0b",105);
    public static final String STR_24 = decode("6d1a1f1f1b1b16",106);
    public static final String STR_25 = decode("0d000b0c1c1014121c1c1d",122);
    public static final String STR_26 = decode("31617d797e34687d34696e7a6b2327667c747e6c663d3d766c",23);
    public static final String STR_27 = decode("313c2024236935207c3421367e7a3b212923313b60602b31",74);
    public static final String STR_28 = decode("2d257c6c2838",95);
    public static final String STR_29 = decode("31392521266c30256832372e30727f3e242c26343e65652e34",79);
    public static final String STR_30 = null;
    public static final String STR_31 = null;
    public static final String STR_32 = null;
    public static final String STR_33 = null;
    public static final String STR_34 = null;
    /**
     * These six constants are null rather than decoded, so any code that reads them must handle
     * null.
     */
    public static final String STR_35 = null;

    /**
     * The key is mixed with 0x6a before use, so key 66 (0x42) gives the key byte 0x42 ^ 0x6a =
     * 0x28.
     */
    private static String decode(String input, int key) {
        try {
            // An odd-length input drops its final character, because only whole pairs of digits
            // are read.
            int len = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] decoded = new byte[len];
            
            // Hex to bytes
            for (int i = 0; i < len; i++) {
                // The high digit is shifted four bits and ORed with the low digit, so "a3" gives
                // 163, which is stored as the signed byte -93.
                decoded[i] = (byte) (("0123456789abcdef".indexOf(chars[i * 2]) << 4) | 
                               "0123456789abcdef".indexOf(chars[i * 2 + 1]));
            }
            
            // XOR decryption
            byte prevByte = 0x59;
            byte keyByte = (byte) (key ^ 0x6a);

            // The first byte has no predecessor, so it is XORed with the fixed seed instead of a
            // previous byte.
            decoded[0] = (byte) (decoded[0] ^ prevByte);
            for (int i = 1; i < decoded.length; i++) {
                // decoded[i-1] has already been rewritten by the previous step, so each byte is
                // XORed with the decoded value before it; the loop must therefore run front to
                // back.
                decoded[i] = (byte) (decoded[i] ^ decoded[i-1] ^ keyByte);
            }

            return new String(decoded, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
