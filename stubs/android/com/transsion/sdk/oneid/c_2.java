// Stand-in for the OS device-id SDK's connection to its id service (no public artifact; R8
// names): it keeps the service's binder while connected and hands the replies to b.
package com.transsion.sdk.oneid;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;

public final class c_2 implements ServiceConnection {
    /** The context that bound the service. */
    public final Context a;
    /** Handles the service's replies, or null. */
    public Handler b;
    /** The service's binder while connected. */
    public IBinder c;

    public c_2(Context context, Handler replies) {
        a = context;
        b = replies;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        c = service;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        c = null;
    }
}
