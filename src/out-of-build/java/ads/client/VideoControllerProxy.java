/*
 * Client-side proxy for a remote video controller. Its one call sends a lifecycle-callbacks
 * interface as transaction code 8.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import ads.client2.ParcelUtils;
import ads.client2.ProxyBase;

public final class VideoControllerProxy extends ProxyBase implements VideoController {
    public VideoControllerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IVideoController", 0);
    }

    @Override // ads.client.VideoController
    public final void setVideoLifecycleCallbacks(AdManagerCreatorInterface adManagerCreatorInterface) {
        Parcel obtainParcel = obtainParcel();
        // VideoLifecycleCallbacksStub implements this parameter type, so it can be passed here to
        // receive the remote notifications.
        ParcelUtils.writeInterface(obtainParcel, adManagerCreatorInterface);
        transact(obtainParcel, 8);
    }
}
