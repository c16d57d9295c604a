package cn.zenbedex.android.common.apk;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class DefaultApkExtractor implements ApkExtractor {

    /**
     * The base APK comes first, followed by any split APKs. With no splits, only the base path is
     * returned.
     */
    private String[] getApkPaths(Context context) {

        ApplicationInfo app = context.getApplicationInfo();

        String[] splits = app.splitSourceDirs;

        if (splits == null || splits.length == 0) {
            return new String[]{app.sourceDir};
        }

        String[] apks = new String[splits.length + 1];
        apks[0] = app.sourceDir;
        System.arraycopy(splits, 0, apks, 1, splits.length);

        return apks;
    }

    @Override
    public void extractFromAssets(Context context, String[] apks, String sourceName, File saveFile, ExtractLogger logger) {
        for (int i = 0, length = apks.length; i < length; i++) {
            String apkFile = apks[i];
            apkFile = apkFile + File.separatorChar + sourceName;

            InputStream in = null;
            FileOutputStream out = null;
            try {
                in = context.getAssets().open(apkFile);
                out = new FileOutputStream(saveFile);
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } catch (Throwable e) {
                logger.log(decrypt("7a577450615d617d44765465476e7c55446744715576063359", 24) + e.toString());
                saveFile.delete();
            } finally {
                closeQuietly(in);
                closeQuietly(out);
            }

            setPermissions(saveFile);

            if (saveFile.exists()) {
                logger.log(decrypt("7a5b745c61516171447a546947627c59446b447d557a063c093b037f50631f30192619200f205c", 20) + apkFile);
                return;
            }
        }
        throw new ExtractException(sourceName, apks, new String[0]);
    }

    /**
     * On success, the returned entry keeps its ZipFile open and the caller must close it.
     * Otherwise each archive is closed before the next APK is tried.
     */
    private ApkEntry findEntry(Context context, String[] apks, String sourceName, ExtractLogger logger) {
        String[] apkLocations = getApkPaths(context);

        for (String apk : apkLocations) {
            ZipFile zip = null;

            // up to five attempts to open the archive
            for (int i = 0; i < 5; ) {
                try {
                    zip = new ZipFile(new File(apk), ZipFile.OPEN_READ);
                    break;
                } catch (IOException e) {
                    i++;
                }

            }

            if (zip == null) {
                continue;
            }

            for (int i = 0; i < 5; i++) {
                for (String assetDir : apks) {

                    String assetPath = decrypt("7f6b67", 38) + File.separatorChar + assetDir + File.separatorChar + sourceName;
                    logger.log(decrypt("5f104c144e134754015d1c0f19594a104d5e2c4f372432726f726f", 123), assetPath, apk);
                    ZipEntry entry = zip.getEntry(assetPath);

                    // Falls back to a second root prefix when the first path is absent from the
                    // archive.
                    if (entry == null) {
                        assetPath = decrypt("724761517056", 29) + File.separatorChar + assetDir + File.separatorChar + sourceName;
                        entry = zip.getEntry(assetPath);
                    }

                    if (entry != null) {
                        logger.log(decrypt("7555615f250c3943734774605b6c5340746f457413", 18) + assetPath);
                        return new ApkEntry(zip, entry);
                    }
                }
            }

            try {
                zip.close();
            } catch (IOException e) {

            }

        }

        return null;
    }

    /**
     * Collects capture group 1 of every matching entry across all APKs, used only to describe a
     * failed lookup. The set removes duplicates but its order is unspecified.
     */
    private String[] findAssetNames(Context context, String fileName) {

        Pattern assetPattern = Pattern.compile(decrypt("7f7c67627a707a666b61", 49) + File.separatorChar + decrypt("3b3e2d3c", 5) +File.separatorChar+ decrypt("4e5b5e", 100) + File.separatorChar + fileName);
        Set<String> versions = new HashSet<>();

        for (String apk : getApkPaths(context)) {
            ZipFile zip;

            try {
                zip = new ZipFile(new File(apk), ZipFile.OPEN_READ);
            } catch (IOException e) {
                continue;
            }

            Enumeration<? extends ZipEntry> entries = zip.entries();

            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();

                if (entry.getName().contains(decrypt("3d4c2f", 4))) {
                    continue;
                }

                Matcher matcher = assetPattern.matcher(entry.getName());

                if (matcher.matches()) {
                    String version = matcher.group(1);
                    versions.add(version);
                }
            }

            try {
                zip.close();
            } catch (IOException e) {

            }
        }

        return versions.toArray(new String[versions.size()]);
    }

    @Override
    public void extractFromApk(final Context context, String[] apks, String sourceName, File saveFile, final ExtractLogger logger) {
        ZipFile zip = null;

        try {
            ApkEntry apkEntry = findEntry(context, apks, sourceName, logger);

            if (apkEntry == null) {
                String[] assetVersions;
                try {
                    assetVersions = findAssetNames(context, sourceName);
                } catch (Exception e) {
                    // If the name scan itself fails, the exception text is reported in place of
                    // the names.
                    assetVersions = new String[]{e.toString()};
                }

                throw new ExtractException(sourceName, apks, assetVersions);
            }
            zip = apkEntry.zipFile;

            // up to five attempts; an attempt succeeds only if the whole entry was written
            for (int i = 0; i < 5; i++) {
                logger.log(decrypt("55205c3b567f53290128641568137b116c0c6b05220522", 65), sourceName);
                InputStream in = null;
                FileOutputStream out = null;
                try {
                    // Each continue still runs the inner finally, so streams are closed before the
                    // next attempt.
                    if (!saveFile.exists() && !saveFile.createNewFile()) {
                        continue;
                    }
                    try {
                        in = apkEntry.zipFile.getInputStream(apkEntry.entry);
                        out = new FileOutputStream(saveFile);
                        long bytes = copyStream(in, out);
                        // sync() flushes the data to disk before length() is read. A copied count
                        // that differs from the file size counts as a failed attempt.
                        out.getFD().sync();
                        long size = saveFile.length();
                        if (bytes != size) {
                            continue;
                        }
                    } catch (FileNotFoundException e) {
                        continue;
                    } catch (IOException e) {
                        continue;
                    } finally {
                        closeQuietly(in);
                        closeQuietly(out);
                    }
                } catch (IOException e) {
                    continue;
                }

                setPermissions(saveFile);
                return;
            }

            logger.log(decrypt("5529533c5e515f3273286a206069333d76207a2669247e702a6c27296b2c603c732f78763e6223606e347239375826434c", 102));
            throw new ExtractException(sourceName, apks, new String[]{apkEntry.entry.getName()});

        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (IOException e) {
                }
            }
        }

    }

    /**
     * Read and execute are granted to all users, while write is granted to the owner only (the
     * default of setWritable).
     */
    private void setPermissions(File saveTo) {
        saveTo.setReadable(true, false);
        saveTo.setExecutable(true, false);
        saveTo.setWritable(true);
    }

    /**
     * Returns the number of bytes copied and flushes the output, but neither stream is closed
     * here.
     */
    private long copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[4096];
        long count = 0;
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
            count += n;
        }
        out.flush();

        return count;
    }

    /**
     * Accepts null, and swallows IOException from close.
     */
    private void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {

            }
        }
    }

    /**
     * Decodes a hex string whose bytes are chained by XOR with the previous encoded byte and a seed.
     */
    public static String decrypt(String src, int seed) {
        try {
            int l = src.length() / 2;
            char[] chars = src.toCharArray();
            byte[] data = new byte[l];

            for (int i = 0; i < l; i++) {
                int pos = i * 2;
                data[i] = (byte) ("0123456789abcdef".indexOf(chars[pos]) << 4 | "0123456789abcdef".indexOf(chars[pos + 1]));
            }

            byte[] seeds = new byte[1];
            seeds[0] = (byte) (seed ^ 72);

            byte lastb = (byte) (19 ^ data[0]);
            data[0] = lastb;

            for (int i = 1; i < l; i++) {
                byte originb = data[i];
                byte s = seeds[i % seeds.length];
                data[i] = (byte) (lastb ^ originb ^ s);

                lastb = originb;
            }

            return new String(data, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
