/*
 * Computes shared download constants once, when the class is first loaded. The static block builds
 * the app download directory from the cache location and a default header map. Both reads go
 * through AppContextHolder.getContext() with no null check, so the application context must be set
 * before anything touches this class.
 */
package app.download;

import android.content.Context;

import com.welnorix.download.DownloadProvider;

import app.util3.AppContextHolder;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import util.DrawableFactory;

import java.io.File;
import java.util.Map;

public abstract class DownloadPaths {

    /** 默认的应用文件下载目录（外部缓存目录下的 apps，外部缓存目录不可用时使用内部缓存目录） */
    public final static String cacheDir;

    public final static Map<String, String> defaultHeaders;

    static {
        StringBuilder builder = new StringBuilder();
        Context context = DownloadProvider.Companion.getAppContext();
        File externalCacheDir = AppContextHolder.getContext().getExternalCacheDir();
        String path;
        // The assignment inside the condition only runs when the directory is non-null; a missing
        // external directory or a null path falls back to the internal cache.
        if (externalCacheDir == null || (path = externalCacheDir.getPath()) == null) {
            path = AppContextHolder.getContext().getCacheDir().getPath();
        }
        cacheDir = DrawableFactory.appendPath(builder, path, "/apps");

        // quick 目录的路径只被计算，结果没有保存
        StringBuilder quickBuilder = new StringBuilder();
        File quickExternalCacheDir = AppContextHolder.getContext().getExternalCacheDir();
        String quickPath;
        if (quickExternalCacheDir == null || (quickPath = quickExternalCacheDir.getPath()) == null) {
            quickPath = AppContextHolder.getContext().getCacheDir().getPath();
        }
        DrawableFactory.appendPath(quickBuilder, quickPath, "/quick");

        // "bytes=0-" asks the server for the resource from its first byte to the end; mapOf with
        // one pair gives a read-only single-entry map.
        defaultHeaders = MapsKt.mapOf(
                new Pair<>("Range", "bytes=0-")
        );
    }
}
