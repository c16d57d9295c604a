// Stand-in for the OS device-id SDK's logger (no public artifact; R8 names): d_2.a.a logs at
// debug level, d_2.a.b at error level.
package com.transsion.sdk.oneid;

import android.util.Log;

public final class d_2 {
    private static final String TAG = "OneId";

    private d_2() {
    }

    public static final class a {
        private a() {
        }

        public static void a(String message) {
            Log.d(TAG, message);
        }

        public static void b(String message) {
            Log.e(TAG, message);
        }
    }
}
