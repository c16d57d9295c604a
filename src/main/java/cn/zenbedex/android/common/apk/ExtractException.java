package cn.zenbedex.android.common.apk;

import java.util.Arrays;

/**
 * No APK of the app holds the file under any of the directories looked in, or the file that
 * was found (the last list) could not be copied out.
 */
public class ExtractException extends RuntimeException {
    public ExtractException(String sourceName, String[] searched, String[] found) {
        super(sourceName + " " + Arrays.toString(searched) + " " + Arrays.toString(found));
    }
}
