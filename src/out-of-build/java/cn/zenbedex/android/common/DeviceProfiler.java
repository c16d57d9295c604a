/*
 * Collects a device profile, sends it to a remote endpoint and turns the response into a token
 * string for callers. profile() registers sensors, runs a CollectorTask on its own thread for up
 * to ten seconds, then builds the payload through DeviceInfoCollector and passes it to
 * requestProfile. requestProfile picks the target URL, posts through PayloadEncoder, and records
 * the outcome in the flags profileSuccess, finalStatus, contentFailed and token and in the shared
 * FMAgent.mStatus. getProfile reads those flags to return the server token, a cached token or an
 * encoded error payload, so it is meaningful only after a profiling run. The static appContext and
 * sessionId are shared by all instances.
 */
package cn.zenbedex.android.common;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import cn.zenbedex.android.async.AsyncRunner;
import cn.zenbedex.android.codec.RequestFormatter;
import cn.zenbedex.android.codec.TaskDispatcher;
import cn.zenbedex.android.core.util.PrefsHelper;
import cn.zenbedex.android.core.util.LogUtil;
import cn.zenbedex.android.common.config.Config;
import cn.zenbedex.android.common.config.ConfigStrings;
import cn.zenbedex.android.common.config.ReportKeys;
import cn.zenbedex.android.deviceid.DeviceIdCache;
import cn.zenbedex.android.deviceid.DeviceInfoCollector;
import cn.zenbedex.android.deviceid.SensorListener;
import cn.zenbedex.android.common.proxy.PayloadEncoder;
import cn.zenbedex.android.common.text.StringUtils;
import cn.zenbedex.android.shell.json.ContextUtil;
import cn.zenbedex.android.shell.FMAgent;
import cn.zenbedex.android.shell.common.ErrorCode;
import cn.zenbedex.android.shell.common.ErrorLog;
import cn.zenbedex.android.shell.common.HelperJNI;
import cn.zenbedex.android.shell.exception.FMException;
import cn.zenbedex.android.shell.json.EnvStore;
import cn.zenbedex.android.shell.json.MessageTrimmer;
import cn.zenbedex.android.deviceid.supplier.ConfigResult;
import cn.zenbedex.android.deviceid.supplier.IdSupplier;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceProfiler {

    /**
     * Static, so it is shared by every instance; set by profile() and later read by requestProfile
     * for the debug check and token storage.
     */
    private static Context appContext;

    private DeviceInfoCollector collector;

    /**
     * Milliseconds from profileStart to the end of profile(), computed in its finally block.
     */
    private long profileSpan = 0;

    private long profileStart = 0;

    /**
     * True only after the server answered with the success code; getProfile then returns token
     * directly.
     */
    private boolean profileSuccess = false;

    /**
     * True once the outcome is settled, either as success or as a recorded failure; false together
     * with a non-empty contentFailed makes getProfile return that raw response.
     */
    private boolean finalStatus = false;

    private String contentFailed = "";

    /**
     * Token read from the success response's data object; stays null if that object is absent.
     */
    private String token;

    /**
     * Rebuilt by buildSessionId on every requestProfile call.
     */
    public static String sessionId = "";

    /**
     * Static accessor so helper tasks holding a profiler can reach its collector.
     */
    public static DeviceInfoCollector getCollector(DeviceProfiler profiler) {
        return profiler.collector;
    }

    /**
     * Lets code outside this class run the private requestProfile on a given payload.
     */
    public static String sendProfile(DeviceProfiler profiler, byte[] content) throws Exception {
        return profiler.requestProfile(content);
    }

    /**
     * Only profileSuccess is reset here, so finalStatus and contentFailed keep values from a
     * previous run until requestProfile or an exception sets them.
     */
    public void profile(Context context, String id, final CountDownLatch countDownLatch, ConfigResult configRs) {
        profileSuccess = false;
        appContext = context;
        FMAgent.mStatus = FMAgent.STATUS_COLLECTING;
        ErrorLog.clearError(ErrorCode.ERROR_SHORT_INTERVAL);
        if (appContext != null) {
            try {
                // If the native call fails, the library is loaded and the call retried once; a
                // second failure is ignored and collection continues.
                HelperJNI.exprot(21, new Object[]{appContext});
            } catch (Throwable e) {
                try {
                    System.loadLibrary(decodeStr("0a07750e761f6d", 59));
                    HelperJNI.exprot(21, new Object[]{appContext});
                } catch (Throwable ignored) {
                }
            }
        }
        SensorListener sensorListener = null;
        SensorManager sensorManager = null;
        try {
            collector = DeviceInfoCollector.getInstance(context);
            // Sensors stay registered through collection and the network request, and are
            // unregistered only in the finally block.
            if (Config.sensorEnabled) {
                SensorListener.reset();
                sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
                sensorListener = new SensorListener();
                registerSensors(sensorManager, sensorListener, configRs);
            }
            LogUtil.logInfo(decodeStr("2a25552c563d4d731e64112f5d2c5329177a116c116a076a", 57));
            asyncStartMs = System.currentTimeMillis();
            final CountDownLatch countDownLatch1 = new CountDownLatch(1);
            // The latch wait below is bounded to 10000 ms, so profiling continues even if
            // CollectorTask never counts it down.
            ExecutorService e = Executors.newSingleThreadExecutor();
            e.execute(new CollectorTask(this, configRs, countDownLatch1));
            e.shutdown();
            try {
                countDownLatch1.await(10000L, TimeUnit.MILLISECONDS);
            } catch (Throwable ignored) {
            }
            collector.collect();
            byte[] content = collector.getPayload();
            // A null payload becomes an exception, handled by the generic catch below as a profile
            // failure.
            if (null == content) {
                throw new FMException(decodeStr("1a67717230373b3a2a3123353e333f7d797a717f787e3c7f3c7f", 69));
            }
            // Recorded before the request and cleared at the end of requestProfile, so it remains
            // set if the request throws or is skipped by the demotion setting.
            ErrorLog.recordError(ErrorCode.ERROR_PROFILE_DELAY, decodeStr("2e794d7042754b300f31063c1e", 124));
            profileStart = System.currentTimeMillis();
            if (Config.alwaysDemotion) {
                ErrorLog.recordError(ErrorCode.ERROR_ALWAYS_DEMOTION, decodeStr("3f365a20422a116e1066127d0f7b0e", 60));
            } else {
                requestProfile(content);
            }
        } catch (JSONException e) {
            finalStatus = true;
            FMAgent.mStatus = FMAgent.STATUS_FAILED;
            ErrorLog.recordError(ErrorCode.ERROR_JSONERROR, "");

        } catch (Throwable e) {
            finalStatus = true;
            FMAgent.mStatus = FMAgent.STATUS_FAILED;
            JSONObject errInfo = ErrorLog.toErrorJson(e);
            ErrorLog.recordError(ErrorCode.ERROR_PROFILE_FAILED, errInfo);
        } finally {
            profileSpan = System.currentTimeMillis() - profileStart;
            // The caller's latch is released before the callback runs, so a waiting caller may
            // resume while getProfile is still being computed.
            if (!(countDownLatch == null)) {
                countDownLatch.countDown();
            }
            if (!(!Config.sensorEnabled || sensorManager == null || sensorListener == null)) {
                sensorManager.unregisterListener(sensorListener);
            }
            if (FMAgent.mfmCallBack != null) {
                FMAgent.mfmCallBack.onEvent(getProfile(context));
            }

        }
    }

    /**
     * configRs must be non-null, since getSupplier is called outside the try. Accelerometer,
     * gravity and orientation are registered whenever present; light, magnetic and gyroscope only
     * when there is no supplier or it enables them. Any exception stops registration silently.
     */
    private void registerSensors(SensorManager sensorManager, SensorListener sensorListener, ConfigResult configRs) {
        IdSupplier supplier = configRs.getSupplier();
        try {
            if (!(null == sensorManager || sensorListener == null)) {
                Sensor sensor = null;
                sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                if (sensor != null) {
                    sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_FASTEST);
                }
                sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
                if (sensor != null) {
                    sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_FASTEST);
                }
                if (supplier == null || supplier.isLightEnabled()) {
                    sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
                    if (sensor != null) {
                        sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_FASTEST);
                    }
                }
                if (supplier == null || supplier.isMagneticEnabled()) {
                    sensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
                    if (sensor != null) {
                        sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_FASTEST);
                    }
                }
                if (supplier == null || supplier.isGyroscopeEnabled()) {
                    sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
                    if (sensor != null) {
                        sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_FASTEST);
                    }
                }
                sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
                if (sensor != null) {
                    sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_FASTEST);
                }

            }

        } catch (Exception e) {
        }

    }

    public static long asyncStartMs = 0;

    /**
     * URL choice: a non-empty customHost gives customHost plus profilePath; otherwise the sandbox
     * environment selects sandboxUrl and anything else keeps productionUrl.
     */
    private String requestProfile(byte[] content) throws Exception {
        long startTime = System.currentTimeMillis();
        FMAgent.mStatus = FMAgent.STATUS_PROFILING;
        String envTag = FMAgent.CURRENT_ENV;
        Map params = new HashMap<>();
        params.put(decodeStr("0e5c635a79516e", 106), Config.requestParam);
        params.put(decodeStr("083c613d7b3b7a", 8), ConfigStrings.clientTag);
        params.put(ConfigStrings.extraParamKey, Config.extraParamValue);

        String urlPrd = ConfigStrings.productionUrl;
        if (TextUtils.isEmpty(Config.customHost)) {
            if (FMAgent.ENV_SANDBOX.equals(envTag)) {
                urlPrd = ConfigStrings.sandboxUrl;
            } else {
                FMAgent.ENV_PRODUCTION.equals(envTag);
            }
        } else {
            urlPrd = Config.customHost;
            urlPrd += ConfigStrings.profilePath;
        }
        sessionId = buildSessionId();
        String result = "";
        // With a proxy set, only the proxy is contacted, using mode 1 when secureProxy is on and 0
        // otherwise; the timing log is written only for debuggable apps.
        if (!TextUtils.isEmpty(Config.proxyUrl)) {
            if (Config.secureProxy) {
                result = PayloadEncoder.send(Config.proxyUrl, params, content, 1);
            } else {
                result = PayloadEncoder.send(Config.proxyUrl, params, content, 0);
            }
            long endTime = System.currentTimeMillis();
            if (ContextUtil.isDebuggable(appContext)) {
                Log.i(decodeStr("2a34", 3), decodeStr("2a6559002c073276", 94)
                        + RequestFormatter.format(Config.proxyUrl, params) + decodeStr("5ed473e4df", 60)
                        + decodeStr("3660486438173f022c04587045744d0c", 91) + profileStart
                        + decodeStr("521f301f346f51645b002f1d2b1553", 92) + endTime
                        + decodeStr("524f304f343f57334b343f4022442a3c", 12) + (endTime - startTime));
            }
        } else {
            // Without a proxy: a mirror URL makes the main URL the result source in mode 2, with a
            // second send to the mirror whose reply is discarded; secondaryUrl alone replaces the
            // main URL in mode 0.
            if (!TextUtils.isEmpty(Config.secondaryUrl)
                    && !TextUtils.isEmpty(Config.mirrorUrl)) {
                result = PayloadEncoder.send(urlPrd, params, content, 2);
                PayloadEncoder.send(Config.mirrorUrl, params, content, 0);
            } else {
                if (!TextUtils.isEmpty(Config.secondaryUrl)) {
                    result = PayloadEncoder.send(Config.secondaryUrl, params, content, 0);
                } else if (!TextUtils.isEmpty(Config.mirrorUrl)) {
                    result = PayloadEncoder.send(urlPrd, params, content, 2);
                    PayloadEncoder.send(Config.mirrorUrl, params, content, 0);
                } else {
                    result = PayloadEncoder.send(urlPrd, params, content, 2);
                }
            }
        }
        TextUtils.isEmpty(result);
        // Three outcomes follow from the response code: the first code means success and stores
        // the token; the second leaves finalStatus false and keeps the raw response in
        // contentFailed; anything else records a profile failure.
        JSONObject jsonObject = new JSONObject(result);
        if (decodeStr("4e4c30", 107).equals(jsonObject.optString(decodeStr("1d636862", 72)))) {
            profileSuccess = true;
            finalStatus = true;
            FMAgent.mStatus = FMAgent.STATUS_SUCCESSFUL;
            JSONObject jsonData = jsonObject.optJSONObject(decodeStr("0c6c646a7d72", 92));

            if (null != jsonData) {
                token = jsonData.optString(decodeStr("0a6870667b4156", 84));
                // The token is converted by StringUtils.convert before storage, and getProfile
                // applies the same convert to what EnvStore loads.
                if (!Config.disableCache) {
                    String encryptToken = StringUtils.convert(token);
                    PrefsHelper.putPref(appContext, ConfigStrings.tokenStoreKey, encryptToken);
                }
            }
            DeviceIdCache.getInstance().refresh(appContext);
        } else if (decodeStr("4f5e35", 120).equals(jsonObject.optString(decodeStr("1d5c685d", 119)))) {
            FMAgent.mStatus = FMAgent.STATUS_FAILED;
            finalStatus = false;
            contentFailed = result;
        } else {
            finalStatus = true;
            FMAgent.mStatus = FMAgent.STATUS_FAILED;
            ErrorLog.recordError(ErrorCode.ERROR_PROFILE_FAILED, result);
        }
        ErrorLog.clearError(ErrorCode.ERROR_PROFILE_DELAY);
        return result;
    }

    /**
     * Builds a JSON report with type 1, the client tag, the last error code under "e", its message
     * under "msg" and the device id, then packs it with payloadKey.
     */
    private String buildErrorPayload(String deviceId) throws JSONException {
        JSONObject jsonPayload = new JSONObject();
        final String codeTag = "e";
        final String msgTag = "msg";
        jsonPayload.put(ReportKeys.typeKey, 1);
        jsonPayload.put(ReportKeys.clientKey, ConfigStrings.clientTag);
        String errCode = ErrorLog.getErrorCode();
        String errMsg = ErrorLog.getErrorMessage();
        jsonPayload.put(codeTag, errCode);
        jsonPayload.put(msgTag, errMsg);
        jsonPayload.put(ReportKeys.deviceIdKey, deviceId);
        return MessageTrimmer.pack(jsonPayload, Config.payloadKey);
    }

    public String getProfile(Context context) {
        try {
            // Whole days since the last init: 16 days or more re-initialises and waits 2.5 s;
            // exactly 15 days matches neither this check nor the one further down.
            final long duration = System.currentTimeMillis() - FMAgent.mStartInitTime;
            // Re-initialise the agent when the last init is more than 15 days old
            if ((int) (duration / 86400000) > 15 && context != null) {
                FMAgent.init(context, FMAgent.ENV_PRODUCTION);
                Thread.sleep(2500);
            }

            String tokenValue = "";
            if (!finalStatus) {
                if (!TextUtils.isEmpty(contentFailed)) {
                    return contentFailed;
                }
            }
            // Without a successful profile and with caching on, a stored token wins; otherwise the
            // error payload is Base64 URL-safe encoded without padding or wrapping and prefixed
            // with tokenPrefix.
            if (!profileSuccess) {
                String content;
                if (!Config.disableCache) {
                    tokenValue = EnvStore.load(context);
                    if (!TextUtils.isEmpty(tokenValue)) {
                        tokenValue = StringUtils.convert(tokenValue);
                        dispatchReport();
                        return tokenValue;
                    }
                    content = buildErrorPayload(this.collector.getDeviceId());
                    // With caching on, the report is dispatched only when the last run failed;
                    // with caching off it is always dispatched.
                    if (FMAgent.mStatus.equals(FMAgent.STATUS_FAILED)) {
                        dispatchReport();
                    }
                } else {
                    content = buildErrorPayload(this.collector.getDeviceId());
                    dispatchReport();
                }
                String encodeContent = Base64.encodeToString(content.getBytes(ConfigStrings.charset),
                        Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
                tokenValue = ConfigStrings.tokenPrefix + encodeContent;
                // A run that ended without a success and is between 1 and 14 days after the last
                // init triggers a re-init without the wait used above.
                if (duration / 86400000 < 15 && duration / 86400000 >= 1) {
                    if (context != null) {
                        FMAgent.init(context, FMAgent.ENV_PRODUCTION);
                    }
                }
                LogUtil.logInfo(decodeStr("391f564b1445194711732c7e3b2668207e20783678", 26));
                return tokenValue;
            } else {
                return token;
            }

        } catch (Throwable e) {
            JSONObject errInfo = ErrorLog.toErrorJson(e);
            return errInfo.toString();
        }

    }

    public static void startAsync() {
        // Submits AsyncInitTask to AsyncRunner and returns at once.
        AsyncRunner.execute(new AsyncInitTask());
    }

    private void dispatchReport() {
        try {
            // Any failure to dispatch is swallowed, so getProfile still returns its token.
            TaskDispatcher.dispatch(new ProfileStarter(this));
        } catch (Throwable e) {
        }
    }

    // Current time in milliseconds followed by a six-digit random number
    private String buildSessionId() {

        Random random = new Random();
        // nextInt(999999) gives 0 to 999998; values below 100000 are lifted by 100000, so 4321
        // becomes 104321 and the suffix always has six digits, e.g. time 12345 gives
        // "12345104321".
        int randNumber = random.nextInt(999999);
        if (randNumber < 100000) {
            randNumber = randNumber + 100000;
        }
        String sessionId = "";
        long currentTime = System.currentTimeMillis();
        return sessionId + currentTime + randNumber;
    }

    // Hex-decodes the input and undoes the chained XOR with the given key
    public static String decodeStr(String input, int key) {
        String data = "";
        try {
            // Each pair of lowercase hex digits becomes one byte, e.g. "a7" gives 10 << 4 | 7 =
            // 167; an odd trailing character is ignored.
            int l = input.length() / 2;
            char[] ins = input.toCharArray();
            byte[] ress = new byte[l];
            String k = "0123456789abcdef";
            for (int i = 0; i < l; i++) {
                int result = k.indexOf(ins[2 * i]) << 4 | k.indexOf(ins[2 * i + 1]);
                ress[i] = (byte) result;
            }
            // The first byte is XORed with a fixed 0x7e; each later byte is XORed with the
            // previous encoded byte and the key-derived k1, so bytes depend on their predecessor.
            byte k1 = (byte) (key ^ 0x27);
            byte p;
            ress[0] = p = (byte) (ress[0] ^ 0x7e);
            for (int i = 1; i < l; i++) {
                byte c = ress[i];
                ress[i] = (byte) (c ^ p ^ k1);
                p = c;
            }
            data = new String(ress, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }
}
