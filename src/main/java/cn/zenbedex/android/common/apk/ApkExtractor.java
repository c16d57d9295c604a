package cn.zenbedex.android.common.apk;

import android.content.Context;

import java.io.File;

/**
 * Copies a file that the app ships (in its assets or inside its APKs) to saveFile.
 */
public interface ApkExtractor {
    void extractFromAssets(Context context, String[] apks, String sourceName, File saveFile, ExtractLogger logger);

    void extractFromApk(Context context, String[] apks, String sourceName, File saveFile, ExtractLogger logger);
}
