package cn.zenbedex.android.readphone.telephony;

/**
 * Telephony values, each read from a TelephonyManager by its own reader.
 */
public final class TelephonyInfo {
    private TelephonyInfo() {
    }

    /**
     * Reads one telephony value; read returns it boxed.
     */
    public interface ValueReader {
        Object read();
    }
}
