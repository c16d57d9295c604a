package cn.zenbedex.android.packagelists.permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

public class PermissionChecker {

    public static final String ENCODED_NAME = decode(
            "52434d0c0040455952494205115a58504b554f55494e0f264d5e44594852485a424f464e54515e4f4c",
            126);

    /**
     * Reads pairs of lowercase hex digits as bytes, so an odd last character is ignored. Returns
     * "" if decoding throws, including for an empty input.
     */
    private static String decode(String encodedStr, int dk) {
        try {
            int n = encodedStr.length() / 2;
            char[] cs = encodedStr.toCharArray();
            byte[] bs = new byte[n];
            for (int i = 0; i < n; ++i) {
                bs[i] = (byte) (("0123456789abcdef".indexOf(cs[2 * i]) << 4) |
                        "0123456789abcdef".indexOf(cs[1 + 2 * i]));
            }
            // With dk of 0x31 the key is 0, so each output byte is just the previous output byte
            // XOR the input byte.
            byte k = (byte) (dk ^ 0x31);
            byte[] decodestr = new byte[n];
            decodestr[0] = (byte) (bs[0] ^ 0x31);
            for (int i = 1; i < n; ++i) {
                // Each byte depends on the previous decoded byte, so decoding must run in order
                // from the first byte.
                decodestr[i] = (byte) (decodestr[i - 1] ^ bs[i] ^ k);
            }
            return new String(decodestr, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * True only when the lookup succeeds, the owning package matches and the base level is
     * dangerous. Any lookup failure gives false.
     */
    private static boolean hasExpectedPermissionInfo(Context context) {
        try {
            PermissionInfo permissionInfo = context.getPackageManager()
                    .getPermissionInfo(decode("52242a6b6727223e352e2562763d3f372c3228322e2968412a39233e2f352f3d25282129333639282b"
                                    , 25),
                            0);
            if (permissionInfo != null && decode("50282d313a212a", 22).equals(permissionInfo.packageName)) {
                // The mask drops the flag bits so only the base protection level is compared.
                return ((permissionInfo.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS);
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Checks the permission only when the expected dangerous permission definition exists.
     *
     * @return whether the permission is granted, or true if the definition is not found
     */
    public static boolean isAllowed(Context context) {
        // When the definition is absent or doesn't match, the grant is never checked and true is
        // returned.
        if (hasExpectedPermissionInfo(context))
            if (isGranted(context, decode("52404e0f0343465a514a410612595b5348564c564a4d0c254e5d475a4b514b59414c454d57525d4c4f"
                    , 125)))
                return true;
            else
                return false;
        else
            return true;
    }

    /**
     * Checks against this process's pid and uid. The parameter hides the static field of the same
     * name.
     */
    public static boolean isGranted(Context context, String ENCODED_NAME) {
        return PackageManager.PERMISSION_GRANTED == context.checkPermission(ENCODED_NAME,
                android.os.Process.myPid(), android.os.Process.myUid());
    }
}
