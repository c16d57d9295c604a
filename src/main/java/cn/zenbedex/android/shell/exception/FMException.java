package cn.zenbedex.android.shell.exception;

/**
 * A check of the SDK's environment failed.
 */
public class FMException extends Exception {
    public FMException(String message) {
        super(message);
    }
}
