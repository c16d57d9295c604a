/*
 * Client side of a Binder interface: each request method puts an interface token and one string
 * into a fresh Parcel, sends it to the remote binder under its own transaction code, and returns
 * the string the reply carries. The token comes from decode, which turns character pairs into
 * bytes and then undoes a chained XOR keyed by its int argument. Every request follows the same
 * order: write the token, write the argument, transact, check the reply for a remote exception,
 * read the result, then recycle both parcels.
 */
package app.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ServiceProxy implements CounterStateChange {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    /**
     * Each pair of input characters becomes one byte, high nibble first, found by lookup in a
     * table string; dataLen is length/2, so a trailing odd character is dropped, e.g. a
     * 5-character input gives 2 bytes. An input shorter than two characters leaves data empty, so
     * data[0] throws, and the catch prints the trace and returns an empty string.
     */
    public static String decode(String str, int i) {
        try {
            int dataLen = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] data = new byte[dataLen];
            for (int index = 0; index < dataLen; index++) {
                int scratch = index * 2;
                data[index] = (byte) ("".indexOf(chars[scratch]) << 4 | "".indexOf(chars[scratch + 1]));
            }
            // The per-call key comes from the argument, e.g. i = 31 gives 31 ^ 0x4e = 81.
            byte dyn = (byte) (i ^ 0x4e);
            byte tempData = (byte) (112 ^ data[0]);
            data[0] = tempData;

            // The chain runs in order from index 1, because each output byte is the previous
            // output byte XORed with the current input byte and the key.
            for (int idx = 1; idx < dataLen; idx++) {
                tempData = (byte) (tempData ^ data[idx] ^ dyn);
                data[idx] = tempData;
            }

            // An unsupported charset name throws here and is handled by the catch.
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public final String requestSecondary(String val) throws RemoteException {
        Parcel dataBundle = Parcel.obtain();
        Parcel replyBundle = Parcel.obtain();

        try {
            dataBundle.writeInterfaceToken(decode("", 31));
            dataBundle.writeString(val);
            // Code 3. Binder's transact returns false when the receiver did not handle the code;
            // the reply is still read afterwards.
            if (!remote.transact(3, dataBundle, replyBundle, 0)) {
                // touches the stub class so that it is initialised
                int noError = ServiceStub.NO_ERROR;
            }
            // This must run before the result is read, because an AIDL-style reply writes its
            // exception header first. A remote exception is thrown again on this side.
            replyBundle.readException();
            return replyBundle.readString();
        } finally {
            // The parcels are recycled in finally, so they return to the pool even when transact
            // or readException throws.
            replyBundle.recycle();
            dataBundle.recycle();
        }

    }

    public final String requestThird(String val) throws RemoteException {
        Parcel dataBundle = Parcel.obtain();
        Parcel replyBundle = Parcel.obtain();

        try {
            dataBundle.writeInterfaceToken(decode("", 103));
            dataBundle.writeString(val);
            // Code 2. Apart from the code and the decode key, this path is the same as
            // requestSecondary.
            if (!remote.transact(2, dataBundle, replyBundle, 0)) {
                // touches the stub class so that it is initialised
                int noError = ServiceStub.NO_ERROR;
            }
            replyBundle.readException();
            return replyBundle.readString();
        } finally {
            replyBundle.recycle();
            dataBundle.recycle();
        }
    }

    public final String requestText(String val) throws RemoteException {
        Parcel demonizer = Parcel.obtain();
        Parcel parcelReceiver = Parcel.obtain();

        String secretBlob;

        try {
            demonizer.writeInterfaceToken(decode("", 69));
            demonizer.writeString(val);
            // Code 4. The token, argument and reply are handled the same way as in the other two
            // requests.
            if (!remote.transact(4, demonizer, parcelReceiver, 0)) {
                // touches the stub class so that it is initialised
                int noError = ServiceStub.NO_ERROR;
            }
            parcelReceiver.readException();
            secretBlob = parcelReceiver.readString();
            return secretBlob;
        } finally {
            parcelReceiver.recycle();
            demonizer.recycle();
        }
    }
}
