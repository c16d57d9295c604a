package ads.client;

import android.os.Parcel;

import ads.client2.ParcelUtils;
import ads.client2.StubBase;

/**
 * Binder stub for paid-event notifications. Code 1 reads a PaidEventParcel and acknowledges it
 * without keeping it. Code 2 replies with the int 1, and every other code returns false.
 */
public final class PaidEventListenerStub extends StubBase {
    @Override // ads.client2.StubBase
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        if (i != 1) {
            if (i != 2) {
                return false;
            }
            parcel2.writeNoException();
            ClassLoader classLoader = ParcelUtils.classLoader;
            parcel2.writeInt(1);
            return true;
        }
        PaidEventParcel paidEventParcel = (PaidEventParcel) ParcelUtils.readParcelable(parcel, PaidEventParcel.CREATOR);
        ParcelUtils.enforceNoDataAvail(parcel);
        parcel2.writeNoException();
        return true;
    }

    public PaidEventListenerStub() {
        // Unlike the stubs that take their descriptor from a caller, this one fixes it here.
        super("com.google.android.gms.ads.internal.client.IOnPaidEventListener");
    }
}
