// Stand-in for NoHttp's network tools (see NoHttp).
package com.yanzhenjie.nohttp.tools;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.yanzhenjie.nohttp.NoHttp;

public final class NetUtils {
    private NetUtils() {
    }

    /** Whether the device has a network with internet access. */
    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = NoHttp.getContext() == null ? null : NoHttp.getContext().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
