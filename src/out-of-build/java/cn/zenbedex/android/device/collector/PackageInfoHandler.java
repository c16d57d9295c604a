package cn.zenbedex.android.device.collector;

import android.content.Context;
import android.content.pm.PackageInfo;

import cn.zenbedex.android.shell.inter.InvokeHandler;

class PackageInfoHandler implements InvokeHandler {

    final Context context;
    final String packageName;

    public PackageInfoHandler(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    public PackageInfo getPackageInfo(){
        try {
            // Flag 64 is PackageManager.GET_SIGNATURES; any failure, such as an unknown package,
            // yields null.
            return context.getPackageManager().getPackageInfo(packageName, 64);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Object invoke() {
        return getPackageInfo();
    }
}
