/*
 * Binder interface with one remote call, track, which sends a name, a CounterStateChange and a
 * time and may throw RemoteException.
 */
package athena;

import android.os.IInterface;
import android.os.RemoteException;

import app.tracking.CounterStateChange;

public interface AthenaTrackInterface extends IInterface {
   void track(String name, CounterStateChange change, long time) throws RemoteException;
}
