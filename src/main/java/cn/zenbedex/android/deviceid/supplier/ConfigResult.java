package cn.zenbedex.android.deviceid.supplier;

/**
 * The outcome of applying a downloaded config: which ids and vendors it enables.
 */
public interface ConfigResult {
    IdSupplier getSupplier();
}
