package cn.zenbedex.android.device.collector;

import android.content.Context;
import android.content.pm.PackageInfo;

import cn.zenbedex.android.shell.inter.InvokeHandler;

class PackageInfoHandler2 implements InvokeHandler {

    final Context context;

    public PackageInfoHandler2(Context context) {
        this.context = context;
    }

    public PackageInfo getPackageInfo() {
        PackageInfo packageInfo;
        try {
            // Flags 0 requests only the base package fields. Any exception, such as an unknown
            // package name, makes this method return null.
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            packageInfo = null;
        }

        return packageInfo;
    }

    @Override
    public Object invoke() {
        return getPackageInfo();
    }
}
