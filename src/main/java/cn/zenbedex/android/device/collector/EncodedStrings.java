package cn.zenbedex.android.device.collector;

/**
 * Holds sixteen fixed strings, all restored once when the class is initialised.
 */
public class EncodedStrings
{
    /**
     * Each entry carries its own key, so an entry cannot be moved or copied without it.
     */
    public static final String[] VALUES = {decode("543c2f1a06393f351812242524", 100), decode(
            "5472615756676160616b7b77674b5d", 42), decode("5470634a577579260d496a7d7565", 40),
            decode("546c7f5e4f7d7164684243", 52), decode("542b380b102f232f0105212c0b1231262e3e",
            115), decode("541506302d132921000c1f1a352c0f181000", 77), decode(
            "5424371c0d37253e3b3f0e0a3c3d3c202d161c3a", 124), decode(
            "546073584973617a7f7b465d77757177797f5e4d6e6a", 56), decode(
            "544f5c77665c4e5550546972585a5e585650", 23), decode(
            "540013253806203d17151117191f3e2d0e0a", 88), decode("542132071b242228120e2a36", 121),
            decode("544152796852405b5e5a7c6e4a56", 25), decode("5452416776595070735c52454d5651", 10),
            decode("54584b6071565455505747415d537e7c535a7f7d5253", 0), decode(
            "540b183c2409262f00092c2e0100", 83), decode(
            "5467745544767a6f6353596c7766737672565672647f6364", 63)};

    // Hex-decodes the input, then undoes a chained XOR keyed by the given number.
    private static String decode(String input, int key) {
        // Any failure returns "", so an entry can be empty rather than missing.
        try {
            String str = "0123456789abcdef";
            int length = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int offset = i * 2;
                bytes[i] = ((byte) ((str.indexOf(chars[offset]) << 4) | str.indexOf(chars[(offset + 1)])));
            }
            // These constants differ from the file collector's decoder, so a string encoded for
            // one does not decode with the other.
            byte b1 = (byte) (key ^ 0x5A);
            byte b2 = (byte) (bytes[0] ^ 0x33);
            bytes[0] = b2;
            // Each byte depends on the previous result, so order matters.
            for (int i = 1; i < length; i++) {
                b2 = (byte) (b2 ^ bytes[i] ^ b1);
                bytes[i] = b2;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
