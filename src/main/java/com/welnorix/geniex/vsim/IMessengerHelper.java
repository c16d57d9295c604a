package com.welnorix.geniex.vsim;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The binder interface of {@link MessengerService}: other components switch the vSIM and read its
 * state through it.
 */
public interface IMessengerHelper extends IInterface {
    String DESCRIPTOR = "com.welnorix.geniex.vsim.IMessengerHelper";

    int TRANSACTION_enable = IBinder.FIRST_CALL_TRANSACTION;
    int TRANSACTION_getState = IBinder.FIRST_CALL_TRANSACTION + 1;
    int TRANSACTION_addClient = IBinder.FIRST_CALL_TRANSACTION + 2;
    int TRANSACTION_removeClient = IBinder.FIRST_CALL_TRANSACTION + 3;

    boolean enable(boolean status) throws RemoteException;

    String getState() throws RemoteException;

    void addClient() throws RemoteException;

    void removeClient() throws RemoteException;

    abstract class Stub extends Binder implements IMessengerHelper {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IMessengerHelper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IMessengerHelper) {
                return (IMessengerHelper) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_enable:
                    data.enforceInterface(DESCRIPTOR);
                    boolean accepted = enable(data.readInt() != 0);
                    reply.writeNoException();
                    reply.writeInt(accepted ? 1 : 0);
                    return true;
                case TRANSACTION_getState:
                    data.enforceInterface(DESCRIPTOR);
                    String state = getState();
                    reply.writeNoException();
                    reply.writeString(state);
                    return true;
                case TRANSACTION_addClient:
                    data.enforceInterface(DESCRIPTOR);
                    addClient();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_removeClient:
                    data.enforceInterface(DESCRIPTOR);
                    removeClient();
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    final class Proxy implements IMessengerHelper {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public boolean enable(boolean status) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(status ? 1 : 0);
                remote.transact(TRANSACTION_enable, data, reply, 0);
                reply.readException();
                return reply.readInt() != 0;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public String getState() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                remote.transact(TRANSACTION_getState, data, reply, 0);
                reply.readException();
                return reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public void addClient() throws RemoteException {
            call(TRANSACTION_addClient);
        }

        @Override
        public void removeClient() throws RemoteException {
            call(TRANSACTION_removeClient);
        }

        private void call(int code) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                remote.transact(code, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }
}
