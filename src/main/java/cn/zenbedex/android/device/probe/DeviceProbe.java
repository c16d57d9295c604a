package cn.zenbedex.android.device.probe;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Proxy;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Debug;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Display;

import java.io.File;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * Describes one method by the name of its declaring class, its method name and its parameter
 * types, tagged with a numeric id. The static registry holds these, and the no-arg instance
 * gathers ids per API name.
 */
public class DeviceProbe {

    /**
     * Filled once by the static initializer. findId scans it in insertion order, so when several
     * probes fit, the earlier entry wins.
     */
    public static final List<DeviceProbe> PROBES = new ArrayList<>();
    public int id;
    public String className;
    public String methodName;
    public Class[] paramTypes;

    public DeviceProbe(int id, String className, String method, Class[] paramTypes) {
        this.id = id;
        this.className = className;
        this.methodName = method;
        this.paramTypes = paramTypes;
    }

    /**
     * Matches by substring, not by parsing: the three names may appear anywhere in content, in any
     * order. Returns -1 when nothing matches and throws on null content.
     */
    public static int findId(String content) {
        for (DeviceProbe deviceProbe : PROBES) {
            // A probe with no parameter types yields an empty name, which contains() always
            // accepts, so those probes match on class and method alone.
            if (content.contains(deviceProbe.className) && content.contains(deviceProbe.methodName) &&
                    content.contains(paramTypesName(deviceProbe.paramTypes))) {
                return deviceProbe.id;
            }
        }
        return -1;
    }

    /**
     * Uses Class.getName(), so primitives appear as "int" or "boolean", joined by the decoded
     * separator.
     */
    private static String paramTypesName(Class[] paramTypes) {
        StringBuilder paramsBuilder = new StringBuilder();
        for (Class paramType : paramTypes) {
            if (paramsBuilder.length() > 0) {
                paramsBuilder.append(decode("7d", 71));
            }
            paramsBuilder.append(paramType.getName());
        }
        return paramsBuilder.toString();
    }

    // Hex-decodes the input and undoes a chained XOR keyed by y.
    public static String decode(String x, int y) {
        // Expects lowercase hex of even length; an odd trailing digit is dropped, and any other
        // character makes indexOf return -1, which corrupts the byte. Empty input fails on cs[0]
        // and returns "".
        try {
            int l = x.length() / 2;
            char[] chars = x.toCharArray();
            byte[] cs = new byte[l];
            for (int i = 0; i < l; i++) {
                cs[i] = (byte) (("0123456789abcdef".indexOf(chars[i * 2]) << 4) | "0123456789abcdef".indexOf(chars[i * 2 + 1]));
            }
            // Only the low 8 bits of y count. For example, y = 0x41 gives a key of 0x01, and y =
            // 0x40 gives 0, which leaves only the chaining.
            byte a = (byte) (0x40 ^ y);
            // Only the first byte is XORed with the fixed 0x51. Every later byte is XORed with the
            // key and the previous encoded byte, so one bad input byte spoils two output bytes.
            byte b = (byte) (0x51 ^ cs[0]);
            cs[0] = b;
            for (int i = 1; i < l; i++) {
                byte c = cs[i];
                cs[i] = (byte) (a ^ b ^ c);
                // Chains on the encoded byte c, not the decoded value just written.
                b = c;
            }
            // Any failure is printed and turned into an empty string, so callers never see an
            // exception.
            return new String(cs, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    static {
        // Ids are unique but not in list order. A new probe must take an unused id, or findId
        // results become ambiguous.
        PROBES.add(new DeviceProbe(0, Settings.System.class.getName(), decode("367f7658515e4a5943", 61), new Class[]{ContentResolver.class, String.class}));
        PROBES.add(new DeviceProbe(1, SharedPreferences.Editor.class.getName(), decode("214c716b566d4d6a44", 9), new Class[]{String.class, String.class}));
        PROBES.add(new DeviceProbe(3, TelephonyManager.class.getName(), decode("365c767b506c417c50675b604c5b61", 30), new Class[0]));
        PROBES.add(new DeviceProbe(4, TelephonyManager.class.getName(), decode("360876305337586327583f573840", 74), new Class[0]));
        PROBES.add(new DeviceProbe(5, TelephonyManager.class.getName(), decode("364276725761486b4e4763", 0), new Class[0]));
        PROBES.add(new DeviceProbe(6, TelephonyManager.class.getName(), decode("3648766a4f6c456a6d46654347785f775860", 10), new Class[0]));
        PROBES.add(new DeviceProbe(7, TelephonyManager.class.getName(), decode("364b766c4c68725e65456d484f73577c506b", 9), new Class[0]));
        PROBES.add(new DeviceProbe(8, TelephonyManager.class.getName(), decode("3617762d5d3c5e24433d6b11710a6b0c603c5a20", 85), new Class[0]));
        PROBES.add(new DeviceProbe(9, TelephonyManager.class.getName(), decode("3604763e5d2f5e37432e6711720661137a0e46214a29", 70), new Class[0]));
        PROBES.add(new DeviceProbe(10, TelephonyManager.class.getName(), decode("367a765d4c596e667b71686473794f56435e", 56), new Class[0]));
        PROBES.add(new DeviceProbe(11, TelephonyManager.class.getName(), decode("367a765e4e594f527e7f776a", 56), new Class[0]));
        PROBES.add(new DeviceProbe(12, TelephonyManager.class.getName(), decode("364276785d695e7143687c457550", 0), new Class[0]));
        PROBES.add(new DeviceProbe(13, TelephonyManager.class.getName(), decode("3656766150685048734471516c576d", 20), new Class[0]));
        PROBES.add(new DeviceProbe(14, TelephonyManager.class.getName(), decode("361c762c573f48354e03720a6009761a6129523e53245525", 94), new Class[0]));
        PROBES.add(new DeviceProbe(15, WifiInfo.class.getName(), decode("3665765c5a5e787b786d6f7b6f", 39), new Class[0]));
        PROBES.add(new DeviceProbe(16, WifiInfo.class.getName(), decode("3602763f4f0e6a0e7c196a19", 64), new Class[0]));
        PROBES.add(new DeviceProbe(17, WifiInfo.class.getName(), decode("36477660767a7b", 5), new Class[0]));
        PROBES.add(new DeviceProbe(18, WifiInfo.class.getName(), decode("3678764e674e7d43", 58), new Class[0]));
        PROBES.add(new DeviceProbe(19, WifiManager.class.getName(), decode("361f76285a295a225c3541334014671c6e", 93), new Class[0]));
        PROBES.add(new DeviceProbe(20, WifiManager.class.getName(), decode("363376035a0849316e3967", 113), new Class[0]));
        PROBES.add(new DeviceProbe(21, WifiManager.class.getName(), decode("366f7648464a49767e607879607e", 45), new Class[0]));
        PROBES.add(new DeviceProbe(22, NetworkInterface.class.getName(), decode("366f76555d445e5c434561627b736c676b656d73", 45), new Class[0]));
        PROBES.add(new DeviceProbe(23, Proxy.class.getName(), decode("36747648515456", 54), new Class[]{Context.class}));
        PROBES.add(new DeviceProbe(24, Proxy.class.getName(), decode("3671765549484f", 51), new Class[]{Context.class}));
        PROBES.add(new DeviceProbe(25, System.class.getName(), decode("363b761f54024b175c1151", 121), new Class[]{String.class}));
        PROBES.add(new DeviceProbe(26, PackageManager.class.getName(), decode("3613762e513356265b26523170007208780e7a2555295d", 81), new Class[]{String.class}));
        PROBES.add(new DeviceProbe(27, PackageManager.class.getName(), decode("364a766e476c4f66496465436d4a", 8), new Class[]{String.class, int.class}));
        PROBES.add(new DeviceProbe(28, PackageManager.class.getName(), decode("360a7637512a563f5b3f523e660f64076e016c17", 72), new Class[]{int.class}));
        PROBES.add(new DeviceProbe(29, File.class.getName(), decode("36007635552449275026411370066c", 66), new Class[0]));
        PROBES.add(new DeviceProbe(30, ActivityManager.class.getName(), decode("367d765b51405147564e657b77636f", 63), new Class[]{int.class}));
        PROBES.add(new DeviceProbe(31, ComponentName.class.getName(), decode("3644766047624f68496a62456e4d", 6), new Class[0]));
        PROBES.add(new DeviceProbe(32, Modifier.class.getName(), decode("387a545541485e5b", 32), new Class[]{int.class}));
        PROBES.add(new DeviceProbe(33, Debug.class.getName(), decode("387b5e5a594d4b4d495a787679767270656164", 33), new Class[0]));
        PROBES.add(new DeviceProbe(34, android.os.Process.class.getName(), decode("3c00443949", 84), new Class[0]));
        PROBES.add(new DeviceProbe(35, TimeZone.class.getName(), decode("3625760345157d3c7d296b38", 103), new Class[0]));
        PROBES.add(new DeviceProbe(36, TimeZone.class.getName(), decode("366d765d615a66687177767e62", 47), new Class[0]));
        PROBES.add(new DeviceProbe(37, Locale.class.getName(), decode("361e76265b29523b463d44", 92), new Class[0]));
        PROBES.add(new DeviceProbe(38, Intent.class.getName(), decode("361c7621513b40305a", 94), new Class[]{String.class}));
        // Below Android P only. On newer releases ids 2, 39 and 63 are never registered, so findId
        // cannot return them.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            PROBES.add(new DeviceProbe(39, Intent.class.getName(), decode("363576044b084d1b", 119), new Class[]{String.class}));
            // Here the class name is also decoded rather than taken from a Class literal.
            PROBES.add(new DeviceProbe(2, decode("305b6b4d764b7b013a1d67604d6a4a7b4246605b7f4e6848754463", 20), decode("366776", 37), new Class[]{String.class, String.class}));
            PROBES.add(new DeviceProbe(63, decode("300a6b1c761a7b503a4c67314d3b4a2a4217600a7f1f6819751563", 69), decode("367276", 48), new Class[]{String.class}));
        }
        PROBES.add(new DeviceProbe(40, Intent.class.getName(), decode("3609763f5b3f58365c3977047b0268", 75), new Class[]{String.class, boolean.class}));
        PROBES.add(new DeviceProbe(41, Intent.class.getName(), decode("365276644d695c4961456756", 16), new Class[]{String.class, byte.class}));
        PROBES.add(new DeviceProbe(42, Intent.class.getName(), decode("367376544d53505561686d6e7e", 49), new Class[]{String.class, short.class}));
        PROBES.add(new DeviceProbe(43, Intent.class.getName(), decode("3659766e5d674e50735c754f", 27), new Class[]{String.class, char.class}));
        PROBES.add(new DeviceProbe(44, Intent.class.getName(), decode("362d7610510a60376c317f", 111), new Class[]{String.class, int.class}));
        PROBES.add(new DeviceProbe(45, Intent.class.getName(), decode("3636760e550f5c2d61216732", 116), new Class[]{String.class, long.class}));
        PROBES.add(new DeviceProbe(46, Intent.class.getName(), decode("366076525c51524463796f7f7c", 34), new Class[]{String.class, float.class}));
        PROBES.add(new DeviceProbe(47, Intent.class.getName(), decode("366776575d4d4a4343637e6f787c", 37), new Class[]{String.class, double.class}));
        PROBES.add(new DeviceProbe(48, Intent.class.getName(), decode("362d760a510c4a0b43297e257836", 111), new Class[]{String.class}));
        PROBES.add(new DeviceProbe(49, Display.class.getName(), decode("366a764948445858", 40), new Class[0]));
        PROBES.add(new DeviceProbe(50, Display.class.getName(), decode("3647767b5b77557849", 5), new Class[0]));
        PROBES.add(new DeviceProbe(51, BluetoothAdapter.class.getName(), decode("36737646534645515351", 49), new Class[0]));
        PROBES.add(new DeviceProbe(52, Settings.Secure.class.getName(), decode("365e7679517f4a7843", 28), new Class[]{ContentResolver.class, String.class}));
        PROBES.add(new DeviceProbe(53, ActivityManager.class.getName(), decode("360e76375e3f5c225712701a79", 76), new Class[]{ActivityManager.MemoryInfo.class}));
        PROBES.add(new DeviceProbe(54, StatFs.class.getName(), decode("365376655866546e6c547f4b", 17), new Class[0]));
        PROBES.add(new DeviceProbe(55, StatFs.class.getName(), decode("363a760c580f54076c3d7f2256015708", 120), new Class[0]));
        PROBES.add(new DeviceProbe(56, StatFs.class.getName(), decode("360176375834543c7c10660b7c", 67), new Class[0]));
        PROBES.add(new DeviceProbe(57, StatFs.class.getName(), decode("366a765c585f54577c7b66607c585f5956", 40), new Class[0]));
        PROBES.add(new DeviceProbe(58, StatFs.class.getName(), decode("361d7628413f493a44394a306d1e6e12660a", 95), new Class[0]));
        PROBES.add(new DeviceProbe(59, StatFs.class.getName(), decode("366a765f4148494d444e4a476d696e65667d595e5857", 40), new Class[0]));
        PROBES.add(new DeviceProbe(60, Location.class.getName(), decode("366176595b4c4651474046", 35), new Class[0]));
        PROBES.add(new DeviceProbe(61, Location.class.getName(), decode("3611762955285c2641275026", 83), new Class[0]));
        PROBES.add(new DeviceProbe(62, InetAddress.class.getName(), decode("38535670566f446c46646c416c577b417b", 9), new Class[0]));
        PROBES.add(new DeviceProbe(64, LocationManager.class.getName(), decode("3612762a5b385c077906611f433c4f3e5a235c22", 80), new Class[]{String.class}));
    }

    /**
     * Maps each API name to a raw List of Integer ids. It is a plain HashMap with no
     * synchronization.
     */
    private Map idsByName = new HashMap();

    /**
     * Leaves the descriptor fields at null and 0. This instance serves only as an id collector.
     */
    public DeviceProbe() {
    }

    public void clear() {
        idsByName.clear();
    }

    @Override
    public String toString() {
        // Each list becomes a JSON array under its API name. An empty collector gives "{}".
        return new JSONObject(idsByName).toString();
    }

    /**
     * Appends without checking, so repeated ids for the same API are kept in arrival order.
     */
    public void add(String api, int id) {
        if (idsByName.containsKey(api)) {
            // Values are always Lists created below, so the cast holds as long as only add()
            // writes to the map.
            List ids = (List) idsByName.get(api);
            ids.add(id);
        } else {
            List ids = new ArrayList();
            ids.add(id);
            idsByName.put(api, ids);
        }
    }
}
