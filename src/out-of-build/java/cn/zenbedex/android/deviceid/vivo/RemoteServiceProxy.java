/*
 * Client-side binder proxy. queryInfo writes the interface token and three strings into a Parcel,
 * sends transaction code 1 to the remote binder, and reads one string back.
 */
package cn.zenbedex.android.deviceid.vivo;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class RemoteServiceProxy implements IRemoteInfoService {

    public IBinder remote;

    public RemoteServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    /**
     * The interface token is written first so the receiver can check the caller's interface.
     * readException rethrows an exception raised by the remote side. Both parcels are recycled in
     * finally, even on failure.
     */
    public String queryInfo(String packageName, String context, String key) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        String _result;
        try {
            _data.writeInterfaceToken(ServiceConstants.DESCRIPTOR);
            _data.writeString(packageName);
            _data.writeString(context);
            _data.writeString(key);
            remote.transact(1, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
