package cn.zenbedex.android.shell.inter;

/**
 * One deferred device read: invoke performs it and returns its value, or null when there is none.
 */
public interface InvokeHandler {
    Object invoke();
}
