package cn.zenbedex.android.common.apk;

/**
 * Hears how a background extraction ended.
 */
public interface ExtractCallback {
    void onSuccess();

    void onFailure(Throwable error);
}
