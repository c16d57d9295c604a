package app.ipc;

import android.os.IInterface;

/**
 * The binder interface that {@link ServiceStub} serves and {@link ServiceProxy} calls: requests
 * that take a text and answer with one (transactions 2, 3 and 4).
 */
public interface CounterStateChange extends IInterface {
}
