package cn.zenbedex.android.device.files;

import cn.zenbedex.android.common.text.StringUtils;
import android.system.Os;
import android.system.OsConstants;

import cn.zenbedex.android.core.util.IoHelper;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Static helpers for small file reads and writes. Every method swallows I/O errors and reports
 * failure through its return value instead of throwing.
 */
public class FileUtils {

    /**
     * Filled once by readProcLines and shared by all callers. A copy-on-write list lets callers
     * iterate it while another thread clears it.
     */
    private static final List cachedLines = new CopyOnWriteArrayList();


    /**
     * Empties the shared cache so the next readProcLines call reads the file again.
     */
    public static void clearCache() {
        if (cachedLines != null) {
            cachedLines.clear();
        }
    }


    /**
     * Returns null when the file is missing, unreadable or a read fails, and "" when it is empty.
     * Otherwise it returns the decoded text with two patterns stripped.
     */
    public static String readTextFile(String path) {
        File f = new File(path);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        String result = null;
        if (f.exists() && f.canRead()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(f);
                byte[] b = new byte[1024];
                int i;
                while ((i = fis.read(b)) != -1) {
                    bos.write(b, 0, i);
                }
                byte[] bytes = bos.toByteArray();
                if (bytes == null || bytes.length == 0) {
                    result = "";
                } else {
                    // The charset and both patterns come from decode. replaceAll treats each
                    // pattern as a regular expression.
                    result = new String(bytes, decode("1120336a34", 50)).replaceAll(decode("3830", 17),
                            "").replaceAll(decode("44", 98), "");
                }
            } catch (Exception e) {
                return null;
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                    }
                }
                try {
                    bos.close();
                } catch (IOException e) {
                }
            }
        }
        return result;
    }


    /**
     * Keeps whatever was read before a failure, so a missing file gives an empty array and never
     * null.
     */
    public static byte[] readBytes(String filePath) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(filePath);
            byte[] b = new byte[4096];
            int i;
            while ((i = fileInputStream.read(b)) != -1) {
                bos.write(b, 0, i);
            }
        } catch (Exception e) {
        } finally {
            IoHelper.closeQuietly(fileInputStream);
            IoHelper.closeQuietly(bos);
        }
        // Closing a ByteArrayOutputStream has no effect, so toByteArray still works after the
        // close above.
        return bos.toByteArray();
    }


    /**
     * A single read of at most 1024 bytes, which may return fewer bytes than the file holds.
     * Returns null for a missing, unreadable or empty file.
     */
    public static String readHead(File file) {
        FileInputStream fis = null;
        try {
            if (file.exists() && file.canRead()) {
                fis = new FileInputStream(file);
                byte[] buffer = new byte[1024];
                int read = fis.read(buffer);
                fis.close();
                return read != -1 ? new String(buffer, 0, read,
                        decode("114c5f0658", 94)) : null;
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
        }
        return null;
    }


    /**
     * Returns the cached list itself, not a copy, so callers see a later clearCache. The file is
     * read only when the cache is empty.
     */
    public static synchronized List readProcLines() {
        if (cachedLines.size() > 0) {
            return cachedLines;
        }

        // The format argument is the current process id, so the lines belong to this process.
        String path = String.format(Locale.US, decode("4b2e736c7d3d7b303a337d6072", 98),
                android.os.Process.myPid());
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(path));
            // Caps the cache at 10240 lines. A failure partway through leaves the lines read so
            // far cached.
            for (int i = 0, max = 10240; ; i += 1) {
                String line = br.readLine();
                if (line == null || i >= max) {
                    break;
                }
                cachedLines.add(line);
            }
        } catch (Throwable e) {
        } finally {
            IoHelper.closeQuietly(br);
        }
        return cachedLines;
    }


    /**
     * With a separator, a line's trimmed first part must equal a key, and its trimmed second part
     * becomes the value. With a blank separator, a whole line is stored under every key it
     * contains. Later lines overwrite earlier ones. Null arguments or a missing file give an empty
     * map, and an error keeps the partial map.
     */
    public static Map parseKeyValues(String filePath, List keys, String split) {
        HashMap map = new HashMap();
        if (filePath != null && keys != null && new File(filePath).exists()) {
            BufferedReader in = null;
            try {
                in = new BufferedReader(new InputStreamReader(
                        new FileInputStream(filePath),
                        decode("1114075e00", 6)));

                for (String line = null; (line = in.readLine()) != null; ) {
                    if (!StringUtils.isBlank(split)) {
                        List parts = StringUtils.split(line, split);
                        if (!parts.isEmpty()) {
                            String key = ((String) parts.get(0)).trim();
                            if (key.length() != 0 && keys.contains(key)) {
                                // A key with no value part is skipped rather than mapped to "".
                                if (parts.size() > 1) {
                                    map.put(key, ((String) parts.get(1)).trim());
                                }
                            }
                        }
                    } else {
                        Iterator iterator = keys.iterator();
                        while (iterator.hasNext()) {
                            String name = (String) iterator.next();
                            if (line.contains(name)) {
                                map.put(name, line);
                            }
                        }
                    }
                }
                in.close();
            } catch (Exception e) {
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        return map;
    }


    /**
     * Opening the stream truncates the file. Returns true only when content is non-null and
     * written, after which the file is made world-readable.
     */
    public static boolean writeFile(File file, String content) {
        FileOutputStream fos = null;
        try {
            File dir = new File(file.toString());
            if (!dir.exists()) {
                //noinspection ResultOfMethodCallIgnored
                dir.createNewFile();
            }
            if (file.canWrite()) {
                fos = new FileOutputStream(file);
                if (content != null) {
                    fos.write(content.getBytes(decode("110d1e4719", 31)));
                    if (SdkVersion.isAtLeast(9)) {
                        if (!file.setReadable(true, false)) {
                            // This runs only when setReadable reports failure. The mode grants
                            // read to owner, group and others and sets no write bits.
                            Os.chmod(file.getAbsolutePath(),
                                    (OsConstants.S_IRUSR |
                                            OsConstants.S_IRGRP |
                                            OsConstants.S_IROTH));
                        }
                    } else {
                        // Below API 9 the method is looked up by name through reflection.
                        file.getClass()
                                .getMethod(
                                        decode("1703043322111010161b1c", 6),
                                        boolean.class, boolean.class).invoke(
                                file, true, false
                        );
                    }
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
        return false;
    }


    // Decodes a hex string whose bytes are chained with XOR.
    private static String decode(String value, int xor) {
        try {
            final String xorStr = value;
            // For example, xor 50 (0x32) gives key 0x21.
            final int xorInt = xor ^ 0x13;
            // An odd-length input drops its last character.
            int len = xorStr.length() / 2;
            char[] chars = xorStr.toCharArray();
            byte[] result = new byte[len];
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                byte byteIndex0 = (byte) ("0123456789abcdef".indexOf(chars[pos]) << 4 |
                        "0123456789abcdef".indexOf(chars[pos + 1]));
                result[i] = byteIndex0;
            }
            byte key = (byte) xorInt;
            // The first byte is XORed with 0x64. Each later byte is XORed with the previous output
            // byte and the key.
            byte last_xor = (byte) (result[0] ^ 0x64);
            result[0] = last_xor;
            for (int i = 1; i < len; i++) {
                last_xor = (byte) (last_xor ^ result[i] ^ key);
                result[i] = last_xor;
            }
            return new String(result, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, such as empty input where result[0] is out of range, yields "".
        return "";
    }

}
