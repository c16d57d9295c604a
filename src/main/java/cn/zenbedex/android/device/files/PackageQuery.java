package cn.zenbedex.android.device.files;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Looks packages up without throwing.
 */
final class PackageQuery {
    private PackageQuery() {
    }

    /**
     * The package's info, or null when it is not installed or cannot be read.
     */
    static PackageInfo queryInfo(PackageManager manager, String packageName) {
        try {
            return manager.getPackageInfo(packageName, 0);
        } catch (Exception e) {
            return null;
        }
    }
}
