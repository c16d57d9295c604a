package cn.zenbedex.android.device.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import cn.zenbedex.android.device.util.NetworkUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ConnectivityReceiver extends BroadcastReceiver {
    public interface Listener {
        void onConnected();
        void onDisconnected();
        void onFirstConnected();
    }

    private List listeners = new ArrayList();
    /**
     * -1 means no type has been seen yet, so the first broadcast always dispatches.
     */
    private int state = -1;
    private static boolean registered = false;

    public static class Holder {
        private static final ConnectivityReceiver INSTANCE = new ConnectivityReceiver();

        public static ConnectivityReceiver getInstance() {
            return INSTANCE;
        }
    }

    public static void register(Context context) {
        IntentFilter filter = new IntentFilter(decode("7a787d616a717a3d377c662d3a7b7677371a7b76777c71606a68686a7a716b7c7e787e75", 13));

        // registerReceiver returns the current sticky broadcast, if there is one. Passing it to
        // onReceive records the starting state at once instead of waiting for the next change.
        Intent registered = context.registerReceiver(Holder.getInstance(), filter, decode("78050b4a571c1e160d1309130f0849451914070c0e0b1b0e535319", 115), null);
        if (registered != null) {
            Holder.getInstance().onReceive(context, registered);
        }
        ConnectivityReceiver.registered = true;
    }

    public static void unregister(Context context) {
        // The static flag keeps a second unregister from calling unregisterReceiver on a receiver
        // that is no longer registered.
        if (registered) {
            context.unregisterReceiver(Holder.getInstance());
            registered = false;
        }
    }

    public static void addListener(Listener listener) {
        // Null and duplicate listeners are ignored, so each listener is called once per change.
        if (listener != null && !Holder.getInstance().listeners.contains(listener)) {
            Holder.getInstance().listeners.add(listener);
        }
    }

    // Hex-decodes the input, then undoes a chained XOR with the given key.
    private static String decode(String encoded, int key_int) {
        try{
            byte[] buf = new byte[encoded.length() / 2];
            char[] chars = encoded.toCharArray();

            for (int i = 0; i < buf.length; i++) {
                buf[i] = (byte) ((("0123456789abcdef".indexOf(chars[i * 2]) << 4) | "0123456789abcdef".indexOf(chars[i * 2 + 1])));
            }
            // Each class uses its own masks, so a string encoded for one class does not decode
            // with another class's decode.
            byte key = (byte) (key_int ^ 0x7a);
            // buf[i - 1] is already decoded when byte i is processed, so each byte depends on the
            // plain byte before it.
            buf[0] = (byte)(buf[0] ^ 0x1B);
            for (int i = 1; i < buf.length; i++) {
                buf[i] = (byte)(buf[i] ^ buf[i - 1] ^ key);
            }
            return new String(buf, "UTF-8");
        } catch (Exception e){
            e.printStackTrace();
        }
        // Empty input fails on buf[0], and that exception is caught, so it returns "".
        return "";
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (intent != null && decode("7a42475b504b40070d465c1700414c4d0d20414c4d464b5a50525250404b51464442444f", 55).equals(intent.getAction())) {
                dispatch(context, NetworkUtils.getNetworkType(context));
            }
        } catch (Throwable e) { }

    }

    // Notifies the listeners only when the state differs from the last one seen.
    private void dispatch(Context context, int state) {
        // Repeated broadcasts with the same network type notify nobody.
        if (this.state == state) {
            return;
        }

        if (NetworkUtils.isConnected(context)) {
            for (Iterator iterator = listeners.iterator(); iterator.hasNext();) {
                Listener listener = (Listener) iterator.next();
                if (null != listener) {
                    listener.onConnected();
                }
            }

            // This fires only when the previous type was 0, never straight from -1, so it cannot
            // fire on the very first broadcast.
            if (this.state == 0) {
                for (Iterator iterator2 = listeners.iterator(); iterator2.hasNext();) {
                    Listener listener = (Listener) iterator2.next();
                    if (null != listener) {
                        listener.onFirstConnected();
                    }
                }
            }
        } else {
            for (Iterator iterator3 = listeners.iterator(); iterator3.hasNext();) {
                Listener listener = (Listener) iterator3.next();
                if (null != listener) {
                    listener.onDisconnected();
                }
            }
        }
        // If a listener throws, this is skipped and the old state stays, so the next broadcast
        // with the same type dispatches again.
        this.state = state;
    }
}
