/*
 * Declares a value source whose single get call may throw any Throwable.
 */
package cn.zenbedex.android.device.id.supplier;

public interface ThrowingSupplier {
    Object get() throws Throwable;
}
