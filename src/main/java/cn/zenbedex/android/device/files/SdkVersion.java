package cn.zenbedex.android.device.files;

import android.os.Build;

/**
 * The platform version the SDK runs on.
 */
final class SdkVersion {
    private SdkVersion() {
    }

    static boolean isAtLeast(int version) {
        return Build.VERSION.SDK_INT >= version;
    }
}
