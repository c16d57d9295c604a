/*
 * Client side of the track binder call. It writes an interface token, the name, the int 1, the
 * parcelled CounterStateChange and the time into a Parcel, then transacts code 1 on the remote
 * binder. Afterwards it rethrows any exception recorded in the reply. remote must be set before
 * track or asBinder is used, since both read it directly.
 */
package athena;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.tracking.CounterStateChange;
import tracker.TrackerState;

public final class AthenaTrackProxy implements AthenaTrackInterface {
   public IBinder remote;

   @Override
   public IBinder asBinder() {
      return this.remote;
   }

   @Override
   public final void track(String name, CounterStateChange change, long time) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      try {
         data.writeInterfaceToken("com.transsion.athena.IAthenaTrackInterface");
         data.writeString(name);
         data.writeInt(1);
         change.writeToParcel(data, 0);
         data.writeLong(time);
         if (!this.remote.transact(1, data, reply, 0)) {
            // The static value is only read here; it is not used
            int state = TrackerState.state;
         }

         reply.readException();
      } finally {
         reply.recycle();
         data.recycle();
      }
   }
}
