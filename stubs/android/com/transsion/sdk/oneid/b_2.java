// Stand-in for the OS device-id SDK's receiver of network and location changes (no public
// artifact; R8 name): it logs each change it hears.
package com.transsion.sdk.oneid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class b_2 extends BroadcastReceiver {
    private final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        d_2.a.a("receiver " + kind + " heard " + intent.getAction());
    }
}
