package cn.zenbedex.android.common.apk;

import android.content.Context;

/**
 * Runs the extraction off the caller's thread and reports the outcome through the callback.
 */
class AssetExtractTask implements Runnable {

    final ExtractLogger logger;
    final Context context;
    final String assetName;
    final String saveTarget;
    final ExtractCallback callback;

    public AssetExtractTask(ExtractLogger logger, Context context, String assetName, String saveTarget, ExtractCallback callback) {
        this.logger = logger;
        this.context = context;
        this.assetName = assetName;
        this.saveTarget = saveTarget;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            ExtractLogger.extractAsset(logger, context, assetName, saveTarget);
            callback.onSuccess();
        } catch (Throwable e) {
            callback.onFailure(e);
        }
    }
}
