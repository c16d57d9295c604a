package cn.zenbedex.android.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.zenbedex.android.shell.inter.InvokeHandler;

class PackageInfoHandler implements InvokeHandler {

    final Dispatcher dispatcher;
    final Context context;

    public PackageInfoHandler(Dispatcher dispatcher, Context context) {
        this.dispatcher = dispatcher;
        this.context = context;
    }

    /**
     * Info for this app's own package with no extra flags; any failure yields null rather than
     * throwing.
     */
    public PackageInfo getPackageInfo() {
        try {
            PackageManager m = context.getPackageManager();
            String packageName = context.getPackageName();
            return m.getPackageInfo(packageName, 0);
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public Object invoke() {
        // Callers must accept null.
        return getPackageInfo();
    }

}
