package s6;

import com.gardevex.securitycomsdk.SecurityComManager;

/**
 * The outcome of SecurityComManager.init.
 */
public abstract class InitCallback {
    public abstract void initSuccess();

    public abstract void initFail(SecurityComManager.Result result);
}
