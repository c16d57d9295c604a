package cn.zenbedex.android.common.apk;

import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * An entry found in an APK, with the still open archive it was found in.
 */
final class ApkEntry {
    final ZipFile zipFile;
    final ZipEntry entry;

    ApkEntry(ZipFile zipFile, ZipEntry entry) {
        this.zipFile = zipFile;
        this.entry = entry;
    }
}
