package cn.zenbedex.android.device.collector;

import android.content.Context;
import android.content.pm.PackageInfo;

import cn.zenbedex.android.shell.inter.InvokeHandler;

class PackageInfoHandler implements InvokeHandler
{
    final Context context;

    public PackageInfoHandler(Context context)
    {
        this.context = context;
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

    @Override
    public Object invoke() {
        return packageInfo();
    }

}
