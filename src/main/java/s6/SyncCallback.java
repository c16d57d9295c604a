package s6;

import com.gardevex.securitycomsdk.SecurityComManager;

/**
 * The outcome of SecurityComManager.syncServerData.
 */
public abstract class SyncCallback {
    public abstract void syncDataSuccess();

    public abstract void syncDataFail(SecurityComManager.Result result);
}
