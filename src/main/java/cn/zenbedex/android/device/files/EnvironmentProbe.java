package cn.zenbedex.android.device.files;

import android.content.Context;
import android.text.TextUtils;

import cn.zenbedex.android.shell.common.HelperJNI;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnvironmentProbe {

    private static final EnvironmentProbe INSTANCE = new EnvironmentProbe();
    private Context context;

    private EnvironmentProbe() {
    }

    /**
     * Takes the text after the last occurrence of the first marker (skipping 4 characters) up to
     * the last occurrence of the second marker, or to the end of the text. It must be all digits,
     * and is formatted with 10000 subtracted, e.g. "10057" gives 57. Returns null on an empty
     * read, a missing marker or non-digits.
     */
    private static String extractCode() {
        String pidMaps = new String(FileUtils.readBytes(decodeString("55336e716020307a656625206879717669",27)));
        if (pidMaps.length() == 0)
            return null;
        int beginIndex = pidMaps.lastIndexOf(decodeString("0f1d0c",118));
        int endIndex = pidMaps.lastIndexOf(decodeString("555a1c08",114));
        if (beginIndex < 0)
            return null;
        if (endIndex <= 0)
            endIndex = pidMaps.length();
        // This substring is outside the try. An end index before beginIndex + 4 throws out of this
        // method, and collect then returns null.
        String codeIT = pidMaps.substring(beginIndex + 4, endIndex);
        try {
            codeIT = codeIT.replaceAll(decodeString("70",25), "");
            if (!isNumeric(codeIT))
                return null;
            // Digit strings too long for an int throw NumberFormatException, which is caught and
            // gives null.
            int n = Integer.valueOf(codeIT);
            return String.format(Locale.US, decodeString("0f103a6b1114",34), n - 10000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static EnvironmentProbe getInstance() {
        return INSTANCE;
    }

    /**
     * Collects the entries that contain the extracted code and whose files exist.
     *
     * @return the entries, or null unless more than one was found
     */
    private static JSONObject collectMapEntries() {
        JSONObject result = new JSONObject();
        String codeIt = extractCode();
        if (codeIt == null || codeIt.length() == 0)
            return null;
        String pidMaps = (String)HelperJNI.P₣₣₣P₣₣PPP₣₱₱₱PP₱₣₣(34, new Object[]{0});
        if(TextUtils.isEmpty(pidMaps)) {
            return null;
        }
        String[] maps = pidMaps.split(decodeString("70",44));
        if (maps == null || maps.length <= 0)
            return null;
        int cnt = 0;
        // Keys carry the line index i, so several matching lines do not overwrite each other. The
        // code key is rewritten with the same value each time.
        for (int i = 0; i < maps.length; i++) {
            if (maps[i].contains(codeIt)) {
                // With no separator, or one at position 0, the whole line is used as the name.
                int j = maps[i].lastIndexOf(decodeString("5a",49));
                String ap = String.format(Locale.US, decodeString("554d031313484d031313480c50",113), maps[i].substring((j <= 0) ? 0 : j + 1, maps[i].length()));
                File f = new File(ap);
                if (f.exists()) {
                    cnt++;
                    try {
                        result.put(decodeString("1c444e535a5c",60), codeIt);
                        result.put(decodeString("195a5c57596f6d5c15",38) + i, f.getAbsolutePath());
                        result.put(decodeString("193b3d36380e0c3d74",71) + i + decodeString("5a3d74767a34",6), maps[i]);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // A single match counts as nothing found. Only two or more matching lines with existing
        // files are reported.
        return (cnt <= 1) ? null : result;
    }

    /**
     * Reports the runtime classes of reflectively obtained objects that differ from the expected ones.
     *
     * @return the differing class names, or null if the lookup failed
     */
    private JSONObject checkReflection() {
        Class<?> MethodClazz = null;
        Method mThread = null;
        try {
            MethodClazz = Class.forName(decodeString("1b23263a312a2166772d31296e51162b2527253d372d",91));
            mThread = MethodClazz.getDeclaredMethod(decodeString("1d5d4e",40));
        } catch (Throwable e) {
            /*Ignore*/
        }
        if (MethodClazz == null || mThread == null) {
            return null;
        }
        Object threadGroupObj = null;
        try {
            Class<?> threadPool = Class.forName(decodeString("1b0d08141f040f484d13025c6d20151f1d1d1f0f362e0d0d040015",117));
            Field threadGroupField = threadPool.getDeclaredField(decodeString("33557f4a4042424050697152525b5f4a7c675a5456544c465c",42));
            threadGroupField.setAccessible(true);
            // The Class object is passed as receiver, so this only succeeds for a static field.
            // Otherwise the exception leaves threadGroupObj null.
            threadGroupObj = threadGroupField.get(threadPool);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (threadGroupObj == null) {
            return null;
        }

        Object thread = null;
        try {
            thread = mThread.invoke(threadGroupObj);
        } catch (Exception ignored) {
        }

        Class<?> threadClazz = null;
        if (thread != null) {
            threadClazz = thread.getClass();
        }
        Class<?> threadLocalClazz = null;
        Object threadLocal = null;
        if (threadClazz != null) {
            try {
                Method method = threadClazz.getDeclaredMethod(decodeString("1b0e2d371b161d0b",107));
                threadLocal = method.invoke(thread);
            } catch (Throwable e) {
                /*Ignore*/
            }
        }
        if (threadLocal != null) {
            threadLocalClazz = threadLocal.getClass();
        }
        Class<?> reflectClazz = null;
        // For a dynamic proxy, the class of its invocation handler is recorded as well.
        if (thread instanceof Proxy) {
            try {
                reflectClazz = Proxy.getInvocationHandler(thread).getClass();
            } catch (Throwable e) {
                /*Ignore*/
            }
        }
        JSONObject result = new JSONObject();
        // When every class matches its expected name, an empty object is returned rather than
        // null, and collect leaves it out of the array.
        try {
            if (threadClazz != null&&!decodeString("1b00051912090245401e0f5168072d1812101012023b230000090d185978280e18497b2d12180e",120).equals(threadClazz.getName())) {
                result.put(decodeString("093c212f2d2f373d27",81), threadClazz.getName());
            }
            if (threadLocalClazz != null&&!decodeString("1b4f4a565d464d0a015c1d2c6b474a415762625d5741",55).equals(threadLocalClazz.getName())) {
                result.put(decodeString("18777b767d6b",11), threadLocalClazz.getName());
            }
            if (reflectClazz != null) {
                result.put(decodeString("121f191c1e1f01",97), reflectClazz.getName());
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * Returns null only when the descriptor path matches and the sibling file is unreadable. Any
     * exception is recorded under an error key instead. The temporary file is closed and deleted
     * in every case, including that null return.
     */
    private JSONObject checkDirectory(String datadir) {
        JSONObject result = new JSONObject();
        String absTempFilePath = "";
        FileOutputStream fos = null;
        try {
            String tempFileName = decodeString("0e331808323524",84);
            absTempFilePath = datadir + File.separator + tempFileName;
            fos = new FileOutputStream(absTempFilePath);
            FileDescriptor fd = fos.getFD();
            Field descriptor = fd.getClass().getDeclaredField(decodeString("1e504741404a48554a4c",38));
            descriptor.setAccessible(true);
            int intFD = (Integer) descriptor.get(fd);
            Path symLinkPath = Paths.get(String.format(Locale.US, decodeString("553e637c6d2d3d77686b2828632a6b20",22),intFD));
            String linkSnapshot = Files.readSymbolicLink(symLinkPath).toString();
            String divide = File.separator;
            // A link without a separator makes lastIndexOf return -1, so substring throws and the
            // error key is recorded.
            String rightLinkPath = linkSnapshot.substring(linkSnapshot.lastIndexOf(divide));
            if (!rightLinkPath.equals(divide + tempFileName)) {
                // The descriptor resolves to a file with another name
                result.put(decodeString("1c24",81), decodeString("3c4c492b3b5930",51) + divide + tempFileName + decodeString("5a60126e06",27) + linkSnapshot.substring(linkSnapshot.lastIndexOf(divide)));
            } else {
                // replace swaps every occurrence of the temporary name, including any in directory
                // components.
                String orgRandomAccessFileAbsPath = linkSnapshot.replace(tempFileName, decodeString("5420",87));
                File orgRandomAccessFile = new File(orgRandomAccessFileAbsPath);
                if (orgRandomAccessFile.canRead()) {
                    result.put(decodeString("1c15",96), decodeString("3c484d5b",61));
                } else {
                    return null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                result.put(decodeString("1c4c7574",57), e.getMessage());
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        } finally {
            try {
                if (fos != null)
                    fos.close();
                if (!TextUtils.isEmpty(absTempFilePath)) {
                    File file = new File(absTempFilePath);
                    if (file.exists())
                        file.delete();
                }
            } catch (Exception e) {
                /*Ignore*/
            }
        }
        return result;
    }


    public String collect(Context context) {
        // Must run first, because checkDirectory reads this.context. A null context throws here,
        // outside the try.
        this.context = context.getApplicationContext();
        try {
            JSONObject jsonObj1 = collectMapEntries();
            String jsonObj2 = (String)HelperJNI.P₣₣₣P₣₣PPP₣₱₱₱PP₱₣₣(25, new Object[]{1});
            JSONObject jsonObj3 = new JSONObject();
            JSONObject jsonObj4 = checkReflection();
            JSONObject jsonObject5 = checkDirectory(this.context.getApplicationInfo().dataDir);

            // Done before the null check. Putting a null value into a JSONObject stores no
            // mapping.
            jsonObj3.put(decodeString("1955535856716f447a745605",41), jsonObj2);
            if (jsonObj1 == null && jsonObj2 == null && jsonObj4 == null && jsonObject5 == null) {
                return null;
            }
            // Only non-empty results enter the array, in the fixed order map entries, native
            // result, reflection, directory. If none remain, collect returns null.
            JSONArray arr = new JSONArray();
            if (jsonObj1 != null && jsonObj1.length() != 0)
                arr.put(jsonObj1);
            if (jsonObj2 != null && jsonObj2.length() != 0)
                arr.put(jsonObj3);
            if (jsonObj4 != null && jsonObj4.length() != 0)
                arr.put(jsonObj4);
            if (jsonObject5 != null && jsonObject5.length() != 0)
                arr.put(jsonObject5);
            if (arr.length() == 0)
                return null;
            return arr.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /*# Tool #*/

    // Decodes a hex string with a chained XOR keyed by spcialByte
    private static String decodeString(String str, int spcialByte){
        try {
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] bx = new byte[len];
            for (int i = 0; i < len; ++i) {
                int high = "0123456789abcdef".indexOf(chars[i * 2]) << 4;
                bx[i] = (byte) ("0123456789abcdef".indexOf(chars[i * 2 + 1]) | high);
            }
            // These constants differ from the copy in ReportHandler, so encoded strings cannot be
            // shared between the two classes.
            byte key = (byte) (spcialByte ^ 0x77);
            byte prev = (byte) (bx[0] ^ 0x7a);
            bx[0] = prev;
            for (int i = 1; i < len; ++i) {
                prev = (byte) (prev ^ bx[i] ^ key);
                bx[i] = prev;
            }
            return new String(bx, "UTF-8");
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }
    private static boolean isNumeric(String src) {
        if (src == null || src.length() == 0)
            return false;
        for (int i = 0; i < src.length(); ++i) {
            if (!Character.isDigit(src.charAt(i)))
                return false;
        }
        return true;
    }
}
