/*
 * Turns an encrypted, gzipped JSON config into a DefaultConfigResult. A shared secret derived from
 * the two keys supplies the AES key, and the payload is then decrypted, inflated and parsed. The
 * integer array under "ik" becomes the ids, and extra is copied in. Any failure returns the result
 * with only the fields set before it failed, often none.
 */
package cn.zenbedex.android.collect;

import cn.zenbedex.android.codec.crypto.CryptoUtils;
import cn.zenbedex.android.core.util.LogUtil;
import cn.zenbedex.android.deviceid.supplier.ConfigResult;
import cn.zenbedex.android.deviceid.IdCollection;
import cn.zenbedex.android.keys.DefaultConfigTask;
import cn.zenbedex.android.keys.impl.KeyProviderImpl;
import cn.zenbedex.android.security.AsyncRunner;

import java.io.UnsupportedEncodingException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配置解析器
 * 负责解析加密的配置数据
 */
public class ConfigParser {
    
    /**
     * 解析 "ik" 整数列表
     *
     * @param json JSON对象
     * @return 整数集合
     */
    private static IdCollection parseIds(JSONObject json) {
        // A missing or non-array "ik" throws JSONException and leaves the list empty. A
        // non-numeric element stops the loop but keeps earlier ones, so [1, 2, "x"] gives 1 and 2.
        IdList s = new IdList();
        try {
            JSONArray ids = json.getJSONArray("ik");
            if (ids != null) {
                int len = ids.length();
                int i = 0;
                for (; i < len; i++) {
                    s.add(ids.getInt(i));
                }
            }
        } catch (JSONException ignored) {
        }
        return s;
    }
    
    /**
     * 解析配置数据
     *
     * @param data      加密的配置数据
     * @param publicKey 公钥
     * @param ikKeys    私钥
     * @param extra     扩展数据
     * @return 解析后的ConfigResult对象
     */
    public static ConfigResult parse(String data, PublicKey publicKey, PrivateKey ikKeys, String extra) {
        DefaultConfigResult result = new DefaultConfigResult();
        try {
            byte[] shareKey = AsyncRunner.deriveSharedSecret(ikKeys, publicKey);
            // Anything other than a 32-byte secret returns an empty result before decryption is
            // tried.
            if (shareKey.length != 32) {
                return result;
            }
            // Its 16 ASCII characters give the 16-byte IV that AES-CBC needs.
            String iv = "nicaiwohuiyongsa";
            // Only the first 16 of the 32 secret bytes are used, giving an AES-128 key.
            byte[] configKey = Arrays.copyOfRange(shareKey, 0, 16);
            byte[] sharedIv = iv.getBytes("utf-8");
            // If decryption fails, the empty array makes gunzip return "". new JSONObject("") then
            // throws JSONException, which is caught below.
            byte[] configGzip = CryptoUtils.decryptAes(data, configKey, sharedIv);
            String json = CryptoUtils.gunzip(configGzip);
            JSONObject root = new JSONObject(json);
            // Runs only after the JSON parses, and logs the whole decrypted text.
            logSource(json);
            result.setIds(parseIds(root));
            // extra is set only on success; any earlier failure leaves it unset.
            result.setExtra(extra);
        } catch (JSONException | UnsupportedEncodingException ignored) {
        }
        return result;
    }
    
    /**
     * 记录配置来源
     *
     * @param value 配置值
     */
    private static void logSource(String value) {
        // Frame 0 is this method, 1 is parse and 2 is whoever called parse. The label is therefore
        // right only when parse is called directly by those classes and logSource only by parse.
        StackTraceElement[] stackArr = (new Throwable()).getStackTrace();
        if (stackArr != null && stackArr.length >= 3) {
            String className = stackArr[2].getClassName();
            String stackCaller = null;
            // KeyProviderImpl is the task fetch runs on cached config; DefaultConfigTask is the
            // one collect runs on the server response.
            if (KeyProviderImpl.class.getName().equals(className)) {
                stackCaller = "local";
            } else if (DefaultConfigTask.class.getName().equals(className)) {
                stackCaller = "remote";
            } else {
                stackCaller = "unknown";
            }
            LogUtil.logInfo(stackCaller + " 配置下发: " + value);
        } else {
            LogUtil.logInfo(" 配置下发: " + value);
        }
    }
}
