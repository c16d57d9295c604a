/*
 * Entry points for obtaining config. collect generates a fresh key pair and posts the encoded
 * public key, with partner, channel and package details, to the server. It then hands the response
 * to a DefaultConfigTask and notifies the caller's observer synchronously. fetch reads a public
 * key, a private key, a config and an extra from preferences and decodes them with a
 * KeyProviderImpl; unless it is limited to the cache, it also queues a FetchTask. Both paths run
 * their task through a short-lived ConfigDispatcher.
 */
package cn.zenbedex.android.collect;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import cn.zenbedex.android.codec.Config;
import cn.zenbedex.android.codec.ContextProvider;
import cn.zenbedex.android.codec.HttpHelper;
import cn.zenbedex.android.codec.TaskDispatcher;
import cn.zenbedex.android.core.util.PrefsHelper;
import cn.zenbedex.android.core.util.LogUtil;
import cn.zenbedex.android.deviceid.supplier.ConfigResult;
import cn.zenbedex.android.keys.DefaultConfigTask;
import cn.zenbedex.android.keys.impl.KeyProviderImpl;
import cn.zenbedex.android.security.AsyncRunner;

import java.lang.ref.WeakReference;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

/**
 * 配置采集门面类
 * 提供配置采集和获取的入口方法
 */
public class ConfigFacade {
    
    /**
     * 触发配置采集
     *
     * @param partnerCode 商户代码
     * @param observer    回调观察者
     */
    public static void collect(String partnerCode, WeakReference observer) {
        collectInternal(partnerCode, observer);
    }
    
    /**
     * 获取空的配置结果（如果配置未采集到）
     *
     * @return 空的配置结果
     */
    public static ConfigResult emptyResult() {
        // Returns a new DefaultConfigResult on each call, the same kind of value fetch returns
        // when keys or config are missing.
        return new DefaultConfigResult();
    }
    
    /**
     * 获取配置（使用本地缓存的密钥）
     *
     * @return 配置结果
     */
    public static ConfigResult fetchConfig() {
        // Cache-only read: no FetchTask is queued and no observer is passed.
        return fetch(null, true, null);
    }
    
    /**
     * 获取配置
     *
     * @param partnerCode 商户代码（可为null）
     * @param observer    回调观察者
     * @return 配置结果
     */
    public static ConfigResult fetch(String partnerCode, Observer observer) {
        // Returns whatever the cache holds now; the observer goes only to the queued FetchTask,
        // not to this returned result.
        return fetch(partnerCode, false, observer);
    }
    
    /**
     * 内部方法：采集配置
     *
     * @param partnerCode 商户代码
     * @param observer    回调观察者
     */
    private static void collectInternal(String partnerCode, WeakReference observer) {
        // A new key pair is made on every call. If generation fails or either half is null, the
        // method does nothing and the observer is never notified.
        KeyPair keys = AsyncRunner.generateKeyPair();
        if (keys != null && keys.getPublic() != null && keys.getPrivate() != null) {
            byte[] bKey = keys.getPublic().getEncoded();
            // URL-safe Base64 without wrapping keeps the key a single form value; fetch decodes
            // stored keys with the same flags.
            byte[] bKey64 = Base64.encode(bKey, Base64.URL_SAFE | Base64.NO_WRAP);
            String s = new String(bKey64);
            String result = buildPayload(partnerCode, s);
            LogUtil.logInfo("Collect config -->" + result);
            ConfigDispatcher dispatcher = new ConfigDispatcher();
            // observer must be non-null and its referent must implement Observer, or the cast
            // throws. A referent already cleared means nobody is notified.
            Observer target = (Observer) observer.get();
            if (target != null) {
                dispatcher.addObserver(target);
            }
            dispatcher.setTask(new DefaultConfigTask());
            // The server response is passed as the config, together with the key pair just
            // generated; extra is empty on this path.
            dispatcher.execute(
                    result,
                    keys.getPublic(),
                    keys.getPrivate(),
                    "");
            // Notification already happened inside execute, so clearing here only drops the
            // dispatcher's reference to the target.
            dispatcher.deleteObservers();
        }
    }
    
    /**
     * 构建请求载荷
     *
     * @param partnerCode 商户代码
     * @param publicKey   公钥（Base64编码）
     * @return 服务器响应
     */
    private static String buildPayload(String partnerCode, String publicKey) {
        // Without a context, the package name is sent as an empty string rather than left out.
        final Context context = ContextProvider.getContext();
        String pkgInfo = "";
        if (context != null) {
            pkgInfo = context.getPackageName();
        }
        // Sends partnerCode (possibly null), the channel code from Config, the package name, and
        // the public key under "s".
        Map m = new HashMap();
        m.put("partnerCode", partnerCode);
        m.put("channelCode", Config.channelCode);
        m.put("appPackageName", pkgInfo);
        m.put("s", publicKey);
        String p = HttpHelper.buildRequest(Config.serverUrl, m);
        // Returns the raw POST response, which collectInternal treats as the encrypted config.
        return HttpHelper.post(p);
    }
    
    /**
     * 内部方法：获取配置
     *
     * @param partnerCode 商户代码（可为null）
     * @param useCache    为 true 时只读取本地缓存，为 false 时同时派发远程获取任务
     * @param observer    回调观察者
     * @return 配置结果
     */
    private static ConfigResult fetch(String partnerCode, boolean useCache, Observer observer) {
        final Context context = ContextProvider.getContext();
        // Preference keys: "bk" holds the public key, "ik" the private key, "ck" the config and
        // "vk" the extra value.
        String bKeyStore64 = PrefsHelper.getPref(context, "bk", "");
        String iKeyStore64 = PrefsHelper.getPref(context, "ik", "");
        String cConfig64 = PrefsHelper.getPref(context, "ck", "");
        String vExtra = PrefsHelper.getPref(context, "vk", "");
        // The FetchTask is queued before the cache is checked, so a remote fetch is requested even
        // when this call returns an empty result.
        if (!useCache) {
            FetchTask task = new FetchTask(partnerCode, observer);
            TaskDispatcher.dispatch(task);
        }
        // "vk" is not required; an empty extra is passed through unchanged.
        if (TextUtils.isEmpty(bKeyStore64) || TextUtils.isEmpty(iKeyStore64) || TextUtils.isEmpty(cConfig64)) {
            return emptyResult();
        }
        byte[] bKeyStore = Base64.decode(bKeyStore64, Base64.URL_SAFE | Base64.NO_WRAP);
        byte[] iKeyStore = Base64.decode(iKeyStore64, Base64.URL_SAFE | Base64.NO_WRAP);
        // Keys that fail to parse yield an empty result instead of an exception.
        PublicKey bKey = AsyncRunner.parsePublicKey(bKeyStore);
        PrivateKey iKey = AsyncRunner.parsePrivateKey(iKeyStore);
        if (bKey == null || iKey == null) {
            return emptyResult();
        }
        // No observers are added, so the caller sees only the returned value.
        ConfigDispatcher dispatcher = new ConfigDispatcher();
        dispatcher.setTask(new KeyProviderImpl());
        return dispatcher.execute(
                cConfig64,
                bKey,
                iKey,
                vExtra);
        
    }
}
