package cn.zenbedex.android.device.collector;

import android.content.Context;
import android.content.pm.PackageInfo;

import android.content.pm.PackageManager;
import cn.zenbedex.android.shell.inter.InvokeHandler;

class PackageInfoHandler implements InvokeHandler {

    final Context context;
    final String packageName;

    public PackageInfoHandler(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    /**
     * Without a package name, invoke looks up this app's own package.
     */
    public PackageInfoHandler(Context context) {
        this(context, null);
    }

    /**
     * Looks up this package's own info with no flags; any failure, including a null context,
     * returns null.
     */
    public PackageInfo packageInfo()  {
        try {
        return context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public PackageInfo getPackageInfo(){
        try {
            // Any failure, such as an unknown package,
            // yields null.
            return context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Object invoke() {
        return packageName == null ? packageInfo() : getPackageInfo();
    }
}
