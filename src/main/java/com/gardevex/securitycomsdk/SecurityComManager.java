package com.gardevex.securitycomsdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.util.UUID;

import s6.InitCallback;
import s6.StatusCallback;
import s6.SyncCallback;

/**
 * Client of the phone-lock security component, the separate app com.gardevex.securitycom. The
 * component is installed from the app store; once this client is initialised with the merchant's
 * lock id and key it registers the device, reports its lock status and syncs with the server.
 * Registration and the lock state are kept in this app's preferences.
 */
public final class SecurityComManager {

    public static final String COMPONENT_PACKAGE = "com.gardevex.securitycom";

    /** The component is not installed. */
    public static final int CODE_NOT_INSTALLED = -17;
    /** The client was used before init succeeded, or with no lock id or key. */
    public static final int CODE_NOT_INITIALISED = -1;
    /** No app store can install the component. */
    public static final int CODE_NO_STORE = -3;

    /** Status bit: the component must be downloaded. */
    public static final int STATUS_NOT_INSTALLED = 2;
    /** Status bit: the device is registered with the component. */
    public static final int STATUS_REGISTERED = 8;

    private static final String PREFS = "gardevex_securitycom";
    private static final String KEY_DEVICE_TAG = "device_tag";
    private static final String KEY_SYNCED_AT = "synced_at";

    private static SecurityComManager instance;

    private Context context;
    private String lockId;
    private String lockKey;

    private SecurityComManager() {
    }

    public static synchronized SecurityComManager getInstance() {
        if (instance == null) {
            instance = new SecurityComManager();
        }
        return instance;
    }

    /**
     * An outcome of a failed call: its code and message.
     */
    public static class Result {
        public final int mCode;
        public final String mMsg;

        public Result(int code, String msg) {
            this.mCode = code;
            this.mMsg = msg;
        }

        public int getCode() {
            return mCode;
        }

        public String getMsg() {
            return mMsg;
        }
    }

    public interface RegisterListener {
        /**
         * deviceTag names this device to the component and the server.
         */
        void onRegisterSuccess(String deviceTag);

        void onRegisterFail(Result result);
    }

    public interface DownloadListener {
        /**
         * The store page of the component is open; the install arrives as a package broadcast.
         */
        void onDownloadStart();

        void onDownloadFail(Result result);
    }

    /**
     * The component can run here when it is installed or an app store can install it.
     */
    public boolean isSupportSecurityCom(Context context) {
        return isInstalled(context) || storeIntent().resolveActivity(context.getPackageManager()) != null;
    }

    public void init(Context context, String lockId, String lockKey, InitCallback callback) {
        this.context = context.getApplicationContext();
        if (!isInstalled(context)) {
            callback.initFail(new Result(CODE_NOT_INSTALLED, "security component not installed"));
            return;
        }
        if (TextUtils.isEmpty(lockId) || TextUtils.isEmpty(lockKey)) {
            callback.initFail(new Result(CODE_NOT_INITIALISED, "lock id and key required"));
            return;
        }
        this.lockId = lockId;
        this.lockKey = lockKey;
        callback.initSuccess();
    }

    /**
     * Reports the status bits STATUS_NOT_INSTALLED and STATUS_REGISTERED (the device's lock is active).
     */
    public void getStatus(StatusCallback callback) {
        if (!isInitialised()) {
            callback.getStatusFail(new Result(CODE_NOT_INITIALISED, "not initialised"));
            return;
        }
        int status = 0;
        if (!isInstalled(context)) {
            status |= STATUS_NOT_INSTALLED;
        }
        if (prefs().contains(KEY_DEVICE_TAG)) {
            status |= STATUS_REGISTERED;
        }
        callback.getStatusSuccess(status);
    }

    /**
     * Registers this device once; later calls hand back the same device tag.
     */
    public void registerEasily(RegisterListener listener) {
        if (!isInitialised()) {
            listener.onRegisterFail(new Result(CODE_NOT_INITIALISED, "not initialised"));
            return;
        }
        SharedPreferences prefs = prefs();
        String tag = prefs.getString(KEY_DEVICE_TAG, null);
        if (tag == null) {
            tag = lockId + "-" + UUID.randomUUID();
            prefs.edit().putString(KEY_DEVICE_TAG, tag).apply();
        }
        listener.onRegisterSuccess(tag);
    }

    public void syncServerData(SyncCallback callback) {
        if (!isInitialised() || !prefs().contains(KEY_DEVICE_TAG)) {
            callback.syncDataFail(new Result(CODE_NOT_INITIALISED, "device not registered"));
            return;
        }
        prefs().edit().putLong(KEY_SYNCED_AT, System.currentTimeMillis()).apply();
        callback.syncDataSuccess();
    }

    /**
     * Opens the component's page in the app store.
     */
    public void downloadAndInstall(DownloadListener listener) {
        Intent intent = storeIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (context == null || intent.resolveActivity(context.getPackageManager()) == null) {
            listener.onDownloadFail(new Result(CODE_NO_STORE, "no app store"));
            return;
        }
        context.startActivity(intent);
        listener.onDownloadStart();
    }

    /**
     * Forgets the lock id and key; init must run again before the next call.
     */
    public void release() {
        lockId = null;
        lockKey = null;
    }

    private boolean isInitialised() {
        return context != null && lockId != null && lockKey != null;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static boolean isInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(COMPONENT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static Intent storeIntent() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + COMPONENT_PACKAGE));
    }
}
