/*
 * Reads device identifiers from a system content provider and exposes them through the
 * BaseInfoProvider getters. getId reads the OAID, getSecondaryId the VAID and getTertiaryId the
 * AAID, and the last two add a fixed app id suffix to the URI. isAvailable reads a system
 * property, and notifyCallback hands this instance to the callback given at construction.
 */
package cn.zenbedex.android.deviceid.vivo;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import cn.zenbedex.android.core.util.LogUtil;
import cn.zenbedex.android.ipc.client.BaseInfoProvider;
import cn.zenbedex.android.ipc.client.ProviderCallback;
import cn.zenbedex.android.common.text.SystemUtil;

public class VivoIdSupplier extends BaseInfoProvider {

    public VivoIdSupplier(Context context, ProviderCallback callback) {
        super(context, callback);
    }

    /**
     * Maps the type to a provider URI, queries it, and returns the "value" column of the first
     * row. It returns null for an unknown type, a thrown or null query, or an empty cursor.
     */
    private String queryId(String type, String appId) {
        Cursor cursor;
        String id = null;
        Uri uri = null;

        switch (type) {
            case "oaid":
                uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
                break;
            case "vaid":
                uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/VAID_" + appId);
                break;
            case "aaid":
                uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/AAID_" + appId);
                break;
            default:
                LogUtil.logInfo("Cannot found id type");
                return null;
        }

        // Any throwable from the resolver is logged and treated the same as a null cursor.
        try {
            cursor = context.getContentResolver().query(uri, null, null, null, null);
        } catch (Throwable e) {
            LogUtil.logInfo("vivo queryId e:" + e.toString());
            cursor = null;
        }
        if (cursor == null) {
            return null;
        }
        if (cursor.moveToNext()) {
            try {
                id = cursor.getString(cursor.getColumnIndex("value"));
            } catch (Throwable e) {
                LogUtil.logInfo("Error when reading contentResolver in " + getClass().getSimpleName() + "\nException: " + e);
                Log.e("WINKAR", "ex", e);
            } finally {
                cursor.close();
            }
            return id;
        }
        cursor.close();
        return null;
    }

    private String queryId(String type) {
        // Only "oaid" is passed here, and its URI never reads the empty app id.
        return queryId(type, "");
    }

    private String getAppId() {
        return "100215079";
    }

    private String getOsVersion() {
        return SystemUtil.getProperty("ro.vivo.os.version");
    }

    @Override
    public boolean isAvailable() {
        try {
            // Only the exact property value "1" counts as supported; any other value or an
            // exception gives false.
            return "1".equals(SystemUtil.getProperty("persist.sys.identifierid.supported"));
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public String getName() {
        return "VIVO";
    }

    public String getVersion() {
        return getOsVersion();
    }

    @Override
    public String getId() {
        return queryId("oaid");
    }

    @Override
    public String getTertiaryId() {
        return queryId("aaid", getAppId());
    }

    @Override
    public String getSecondaryId() {
        return queryId("vaid", getAppId());
    }

    @Override
    public void notifyCallback() {
        callback.onProviderReady(this);
    }


}
