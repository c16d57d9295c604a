/*
 * Binder stub for an initializer that handles every initialization call locally. onTransact
 * consumes each call's arguments and answers with fixed values. Code 1 goes through
 * onSettingsUnavailable, which logs and posts a RunnableTask holding this stub to the main thread
 * handler. Code 12 and setCallback both write the one shared field, initializationCallback. Code
 * 13 reports the always-empty adapter status list.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import ads.client2.InitializationCallback;
import ads.client2.InitializationCallbackProxy;
import ads.client2.ParcelUtils;
import ads.client2.RequestConfiguration;
import ads.client2.StubBase;
import app.task.RunnableTask;
import common.Logger2;
import common.MainThreadHandler;
import wrapper.ObjectWrapper;

import java.util.Collections;
import java.util.List;

public final class InitializerStub extends StubBase implements LoadAdsContinuation {
    /**
     * Written by transaction 12 or setCallback. It becomes null when code 12 carries a null
     * binder.
     */
    public InitializationCallback initializationCallback;

    @Override // ads.client.LoadAdsContinuation
    public final void setAppId(String str) {
    }

    @Override // ads.client.LoadAdsContinuation
    public final void openDebugMenu() {
    }

    @Override // ads.client.LoadAdsContinuation
    public final void setAppMuted(ObjectWrapper wrapper) {
    }

    @Override // ads.client2.StubBase
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        if (i == 1) {
            onSettingsUnavailable();
        } else if (i != 19) {
            switch (i) {
                case 2:
                    parcel.readFloat();
                    ParcelUtils.enforceNoDataAvail(parcel);
                    break;
                case 3:
                    parcel.readString();
                    ParcelUtils.enforceNoDataAvail(parcel);
                    break;
                case 4:
                    ParcelUtils.readBoolean(parcel);
                    ParcelUtils.enforceNoDataAvail(parcel);
                    break;
                case 5:
                    ObjectWrapper.unwrap(parcel.readStrongBinder());
                    parcel.readString();
                    ParcelUtils.enforceNoDataAvail(parcel);
                    break;
                case 6:
                    parcel.readString();
                    ObjectWrapper.unwrap(parcel.readStrongBinder());
                    ParcelUtils.enforceNoDataAvail(parcel);
                    break;
                case 7:
                    parcel2.writeNoException();
                    // Code 7 answers with the float 1.0 after the header.
                    parcel2.writeFloat(1.0f);
                    return true;
                case 8:
                    parcel2.writeNoException();
                    ClassLoader classLoader = ParcelUtils.classLoader;
                    // Code 8 answers with the int 0 after the header.
                    parcel2.writeInt(0);
                    return true;
                case 9:
                    parcel2.writeNoException();
                    parcel2.writeString("");
                    return true;
                case 10:
                    parcel.readString();
                    ParcelUtils.enforceNoDataAvail(parcel);
                    parcel2.writeNoException();
                    return true;
                case 11:
                    IBinder readStrongBinder = parcel.readStrongBinder();
                    if (readStrongBinder != null) {
                        readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IAdapterCreator");
                    }
                    ParcelUtils.enforceNoDataAvail(parcel);
                    parcel2.writeNoException();
                    return true;
                case 12:
                    // An in-process callback is used directly, and a remote one is wrapped in
                    // InitializationCallbackProxy. A null binder leaves the value null.
                    IBinder readStrongBinder2 = parcel.readStrongBinder();
                    InitializationCallback initializationCallback2 = null;
                    if (readStrongBinder2 != null) {
                        IInterface queryLocalInterface = readStrongBinder2.queryLocalInterface("com.google.android.gms.ads.internal.initialization.IInitializationCallback");
                        if (queryLocalInterface instanceof InitializationCallback) {
                            initializationCallback2 = (InitializationCallback) queryLocalInterface;
                        } else {
                            initializationCallback2 = new InitializationCallbackProxy(readStrongBinder2, "com.google.android.gms.ads.internal.initialization.IInitializationCallback", 0);
                        }
                    }
                    ParcelUtils.enforceNoDataAvail(parcel);
                    // Replaces any earlier callback, even with null.
                    this.initializationCallback = initializationCallback2;
                    parcel2.writeNoException();
                    return true;
                case 13:
                    parcel2.writeNoException();
                    // getAdapterStatusList is always empty, so the caller receives a typed list
                    // whose count is 0.
                    parcel2.writeTypedList(getAdapterStatusList());
                    return true;
                case 14:
                    // The parsed dimensions are not kept. Reading them still moves the parcel past
                    // the argument.
                    DimensionsParcel dimensionsParcel = (DimensionsParcel) ParcelUtils.readParcelable(parcel, DimensionsParcel.CREATOR);
                    ParcelUtils.enforceNoDataAvail(parcel);
                    parcel2.writeNoException();
                    return true;
                case 15:
                    // Code 15 reads nothing and uses the shared reply at the end.
                    break;
                case 16:
                    IBinder readStrongBinder3 = parcel.readStrongBinder();
                    if (readStrongBinder3 != null) {
                        readStrongBinder3.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
                    }
                    ParcelUtils.enforceNoDataAvail(parcel);
                    parcel2.writeNoException();
                    return true;
                case 17:
                    ParcelUtils.readBoolean(parcel);
                    ParcelUtils.enforceNoDataAvail(parcel);
                    break;
                case 18:
                    parcel.readString();
                    ParcelUtils.enforceNoDataAvail(parcel);
                    break;
                default:
                    // Unknown codes return false without writing a reply.
                    return false;
            }
        }
        parcel2.writeNoException();
        return true;
    }

    @Override // ads.client.LoadAdsContinuation
    public final void setCallback(InitializationCallbackImpl initializationCallbackImpl) {
        // Fills the same field that transaction 12 sets. An InitializationCallbackImpl is stored
        // as an InitializationCallback.
        this.initializationCallback = initializationCallbackImpl;
    }

    @Override // ads.client.LoadAdsContinuation
    public final void onSettingsUnavailable() {
        Logger2.debug("The initialization is not processed because MobileAdsSettingsManager is not created successfully.");
        // Posting with argument 4 and this stub makes the follow-up run on the main thread rather
        // than on the calling thread.
        MainThreadHandler.handler.post(new RunnableTask(4, this));
    }

    @Override // ads.client.LoadAdsContinuation
    public final List getAdapterStatusList() {
        // Always the shared immutable empty list, so any attempt to change it throws.
        return (List) Collections.EMPTY_LIST;
    }

    @Override // ads.client.LoadAdsContinuation
    public final void setRequestConfiguration(RequestConfiguration requestConfiguration) {
    }

    /**
     * The descriptor comes from the creator and is handed to StubBase.
     */
    public InitializerStub(String str) {
        super(str);
    }
}
