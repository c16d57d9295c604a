package cn.zenbedex.android.shell.common;

/**
 * The SDK's native helpers; each call passes a function code and its arguments. The library is
 * loaded by the profiler before the first call.
 */
public final class HelperJNI {
    private HelperJNI() {
    }

    public static native Object exprot(int code, Object[] args);

    public static native Object P₣₣₣P₣₣PPP₣₱₱₱PP₱₣₣(int code, Object[] args);

    public static native Object call(int code, Object[] args);
}
