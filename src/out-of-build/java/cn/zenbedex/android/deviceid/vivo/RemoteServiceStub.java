/*
 * Turns an IBinder into an IRemoteInfoService. A null binder gives null, and a same-process object
 * that already implements the interface is returned directly. Anything else is wrapped in a
 * RemoteServiceProxy.
 */
package cn.zenbedex.android.deviceid.vivo;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class RemoteServiceStub extends Binder implements IRemoteInfoService {
    public static IRemoteInfoService asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface iInterface = iBinder.queryLocalInterface(ServiceConstants.DESCRIPTOR);
        if (iInterface != null && (iInterface instanceof IRemoteInfoService)) {
            return (IRemoteInfoService) iInterface;
        }
        return new RemoteServiceProxy(iBinder);
    }
}
