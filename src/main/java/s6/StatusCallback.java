package s6;

import com.gardevex.securitycomsdk.SecurityComManager;

/**
 * The outcome of SecurityComManager.getStatus: the status bits, or why they could not be read.
 */
public abstract class StatusCallback {
    public abstract void getStatusSuccess(int status);

    public abstract void getStatusFail(SecurityComManager.Result result);
}
