/*
 * Binder stub that answers native-ad view delegate transactions locally without doing anything.
 * Every NativeAdViewDelegate method body is empty or returns null, and onTransact never calls
 * them. Instead, onTransact reads each call's arguments in order and writes a success reply. Code
 * 2 is the only reply that carries a value, a null binder. Unknown codes return false.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import ads.client2.MediaContent;
import ads.client2.NativeAdViewDelegate;
import ads.client2.ParcelUtils;
import ads.client2.StubBase;
import wrapper.NativeAdImage;
import wrapper.ObjectWrapper;

public final class AdsStub extends StubBase implements NativeAdViewDelegate {
    public static final int VERSION = 0;

    @Override // ads.client2.NativeAdViewDelegate
    public final void recordCustomClick(String str, ObjectWrapper wrapper) {
    }

    @Override // ads.client2.NativeAdViewDelegate
    public final void setMediaContent(MediaContent mediaContent) {
    }

    @Override // ads.client2.NativeAdViewDelegate
    public final void untrackView(ObjectWrapper wrapper) {
    }

    @Override // ads.client2.StubBase
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        if (i == 1) {
            parcel.readString();
            ObjectWrapper.unwrap(parcel.readStrongBinder());
            ParcelUtils.enforceNoDataAvail(parcel);
            // writeNoException puts the standard success header first in the reply; a caller's
            // readException expects it before any result.
            parcel2.writeNoException();
        } else if (i == 2) {
            parcel.readString();
            ParcelUtils.enforceNoDataAvail(parcel);
            parcel2.writeNoException();
            // After the header, code 2 writes a null binder, so the caller receives null for the
            // object it asked for.
            parcel2.writeStrongBinder(null);
        } else if (i == 8) {
            IBinder readStrongBinder = parcel.readStrongBinder();
            // A null binder is skipped. Otherwise the local-interface lookup runs, but its result
            // is not stored.
            if (readStrongBinder != null) {
                readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IMediaContent");
            }
            ParcelUtils.enforceNoDataAvail(parcel);
            parcel2.writeNoException();
        } else if (i == 9) {
            ObjectWrapper.unwrap(parcel.readStrongBinder());
            ParcelUtils.enforceNoDataAvail(parcel);
            synchronized (this) {
            }
            parcel2.writeNoException();
        } else {
            // Codes 3 to 7 are handled here. Code 4 takes no arguments and only acknowledges.
            switch (i) {
                case 3:
                    ObjectWrapper.unwrap(parcel.readStrongBinder());
                    ParcelUtils.enforceNoDataAvail(parcel);
                    parcel2.writeNoException();
                    break;
                case 4:
                    parcel2.writeNoException();
                    break;
                case 5:
                    ObjectWrapper.unwrap(parcel.readStrongBinder());
                    // Code 5 carries an int after the wrapped object, and it is read in that
                    // position.
                    parcel.readInt();
                    ParcelUtils.enforceNoDataAvail(parcel);
                    parcel2.writeNoException();
                    break;
                case 6:
                    ObjectWrapper.unwrap(parcel.readStrongBinder());
                    ParcelUtils.enforceNoDataAvail(parcel);
                    parcel2.writeNoException();
                    break;
                case 7:
                    ObjectWrapper.unwrap(parcel.readStrongBinder());
                    ParcelUtils.enforceNoDataAvail(parcel);
                    parcel2.writeNoException();
                    break;
                default:
                    // An unmatched code returns false, the binder convention for a transaction
                    // that was not handled.
                    return false;
            }
        }
        return true;
    }

    @Override // ads.client2.NativeAdViewDelegate
    public final synchronized void destroy(ObjectWrapper wrapper) {
    }

    @Override // ads.client2.NativeAdViewDelegate
    public final NativeAdImage getCustomTemplate(String str) {
        // No template object exists here, so this always returns null.
        return null;
    }

    @Override // ads.client2.NativeAdViewDelegate
    public final void setIconImage(NativeAdImage nativeAdImage) {
    }

    @Override // ads.client2.NativeAdViewDelegate
    public final void setImage(NativeAdImage nativeAdImage) {
    }

    @Override // ads.client2.NativeAdViewDelegate
    public final void setMediaAspectRatio(ObjectWrapper wrapper, int i) {
    }

    public AdsStub(String str) {
        super(str);
    }
}
