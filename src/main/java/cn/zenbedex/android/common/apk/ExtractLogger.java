package cn.zenbedex.android.common.apk;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.util.Locale;

/**
 * Extracts a native library that the app ships, loads it, and logs each step.
 */
public class ExtractLogger {
    private static final String TAG = "ApkExtractor";

    private final ApkExtractor extractor;

    public ExtractLogger(ApkExtractor extractor) {
        this.extractor = extractor;
    }

    public void log(String message) {
        Log.d(TAG, message);
    }

    public void log(String format, Object... args) {
        log(String.format(Locale.US, format, args));
    }

    /**
     * Copies sourceName for one of the device's ABIs to saveTarget and loads it.
     */
    public static void extractAsset(ExtractLogger logger, Context context, String sourceName, String saveTarget) {
        File saveFile = new File(saveTarget);
        logger.extractor.extractFromApk(context, Build.SUPPORTED_ABIS, sourceName, saveFile, logger);
        System.load(saveFile.getAbsolutePath());
    }
}
