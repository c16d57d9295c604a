/*
 * Maps each numbered creator kind to the code that turns a raw IBinder into a typed creator
 * object, and builds the request parcel sent with an ad load. fromBinder switches on the
 * instance's type and asks the binder for a local interface under a fixed descriptor. It returns
 * that interface when it already has the expected class and otherwise wraps the binder in a new
 * proxy; a null binder yields null. buildAdRequest is static and independent of the constants: it
 * copies a SceneRecord's targeting data into an AdRequestParcel and adds the device's test status
 * and the class that called loadAd.
 */
package ads.client;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import com.google.ads.mediation.admob.AdMobAdapter;

import ads.client2.AdOverlayCreatorInterface;
import ads.client2.AdOverlayCreatorProxy;
import ads.client2.AdOverlayCreatorStub;
import ads.client2.NativeAdViewDelegateCreatorInterface;
import ads.client2.NativeAdViewDelegateCreatorProxy;
import ads.client2.NativeAdViewDelegateCreatorStub;
import ads.client2.OfflineUtilsCreatorInterface;
import ads.client2.OfflineUtilsCreatorProxy;
import ads.client2.OfflineUtilsCreatorStub;
import ads.client2.SignalGeneratorCreatorInterface;
import ads.client2.SignalGeneratorCreatorProxy;
import ads.client2.SignalGeneratorCreatorStub;
import adsutil.BinderConverter;
import adsutil.MainThreadHandler;
import app.preview.PreviewConfig;
import config.PositionConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

public final class AdCreatorType implements BinderConverter {
    /**
     * The number passed in is the only thing fromBinder reads; AD_REQUEST (0) and AD_MANAGER (9)
     * have no case of their own, so both reach the default IAdManagerCreator branch.
     */
    public static final AdCreatorType AD_REQUEST = new AdCreatorType(0);
    public static final AdCreatorType OVERLAY = new AdCreatorType(1);
    public static final AdCreatorType OUT_OF_CONTEXT_TESTER = new AdCreatorType(2);
    public static final AdCreatorType SIGNAL_GENERATOR = new AdCreatorType(3);
    public static final AdCreatorType OFFLINE_UTILS = new AdCreatorType(4);
    public static final AdCreatorType AD_LOADER_BUILDER = new AdCreatorType(5);
    public static final AdCreatorType AD_PRELOADER = new AdCreatorType(6);
    public static final AdCreatorType MOBILE_ADS_SETTINGS = new AdCreatorType(7);
    public static final AdCreatorType NATIVE_AD_VIEW_DELEGATE = new AdCreatorType(8);
    public static final AdCreatorType AD_MANAGER = new AdCreatorType(9);

    /**
     * Reads the scene record, the preview config and the call stack but writes to none of them.
     * Sets become list copies, so later edits to sceneRecord's sets don't show up in the returned
     * parcel, while networkExtras and pluginExtras are passed as the same Bundle objects.
     */
    public static AdRequestParcel buildAdRequest(Context context, SceneRecord sceneRecord) {
        // Fails with NullPointerException on a null record before any other work runs.
        sceneRecord.getClass();
        String callerClassName = null;
        Set testDevices = sceneRecord.testDevices;
        // An empty set gives null rather than an empty list.
        List testDeviceList = !testDevices.isEmpty() ? Collections.unmodifiableList(new ArrayList(testDevices)) : null;
        PreviewConfig previewConfig = MarginLayoutParams.getInstance().previewConfig;
        MainThreadHandler mainThreadHandler = GlobalState.services.mainThreadHandler;
        Set set = sceneRecord.testDeviceIds;
        String deviceId = MainThreadHandler.getDeviceId(context);
        // True when this device's id appears in either the record's ids or the preview config's
        // ids.
        boolean isTestDevice = set.contains(deviceId) || new ArrayList(previewConfig.testDeviceIds).contains(deviceId);
        // Null when the network extras hold no bundle under the AdMobAdapter class name.
        Bundle adMobExtras = sceneRecord.networkExtras.getBundle(AdMobAdapter.class.getName());
        Context applicationContext = context.getApplicationContext();
        // Without an application context the stack scan is skipped and the caller name stays null.
        if (applicationContext != null) {
            String packageName = applicationContext.getPackageName();
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            // Finds the class that called one of the SDK's loadAd methods.
            int index = 0;
            while (true) {
                int next = index + 1;
                // The bound check runs before the frame is read, so the last frame is never
                // tested; a match therefore always has a frame after it, which keeps index + 1 in
                // bounds.
                if (next >= stackTrace.length) {
                    index = -1;
                    break;
                }
                StackTraceElement stackTraceElement = stackTrace[index];
                String className = stackTraceElement.getClassName();
                // A hit needs both the method name loadAd and one of the six adapter class names,
                // each compared ignoring case.
                if ("loadAd".equalsIgnoreCase(stackTraceElement.getMethodName()) && (MainThreadHandler.ADAPTER_CLASS_1.equalsIgnoreCase(className) || MainThreadHandler.ADAPTER_CLASS_2.equalsIgnoreCase(className) || MainThreadHandler.ADAPTER_CLASS_3.equalsIgnoreCase(className) || MainThreadHandler.ADAPTER_CLASS_4.equalsIgnoreCase(className) || MainThreadHandler.ADAPTER_CLASS_5.equalsIgnoreCase(className) || MainThreadHandler.ADAPTER_CLASS_6.equalsIgnoreCase(className))) {
                    break;
                }
                index = next;
            }
            // The caller is the frame just after the match: a match at 4 reports the class of
            // frame 5, and no match keeps -1.
            index = index >= 0 ? index + 1 : -1;
            if (index != -1) {
                callerClassName = stackTrace[index].getClassName();
            }
            if (packageName != null) {
                // Keeps at most the first three parts of the package name.
                StringTokenizer stringTokenizer = new StringTokenizer(packageName, ".");
                StringBuilder sb = new StringBuilder();
                // Example: com.example.app.feature becomes com.example.app, while a two-part name
                // such as com.example stays whole.
                if (stringTokenizer.hasMoreElements()) {
                    sb.append(stringTokenizer.nextToken());
                    for (int remaining = 2; remaining > 0 && stringTokenizer.hasMoreElements(); remaining--) {
                        sb.append(".");
                        sb.append(stringTokenizer.nextToken());
                    }
                    packageName = sb.toString();
                }
                // A caller whose class name contains the trimmed package, such as
                // com.example.app.MainActivity, is dropped, so only callers from other packages
                // are reported.
                if (callerClassName != null && callerClassName.contains(packageName)) {
                    callerClassName = null;
                }
            } else {
                // With no package name to compare against, no caller is reported.
                callerClassName = null;
            }
        }
        boolean immersiveMode = sceneRecord.immersiveMode;
        MarginLayoutParams.getInstance().previewConfig.getClass();
        // Orientation values below -1 are raised to -1: -5 gives -1, while 0 or 2 pass through
        // unchanged.
        int requestedOrientation = Math.max(sceneRecord.requestedOrientation, -1);
        List candidates = Arrays.asList(new String[]{null, ""});
        StringOrderComparator stringOrderComparator = StringOrderComparator.INSTANCE;
        // Collections.max keeps the earlier candidate unless a later one compares strictly
        // greater. It therefore picks whichever of null and the empty string sits later in
        // PreviewConfig.sortOrder. On a tie, including when neither is listed and both indexes are
        // -1, the result is null.
        String contentSource = (String) Collections.max(candidates, stringOrderComparator);
        ArrayList targetingNames = new ArrayList(sceneRecord.targetingNames);
        // Arguments are positional and must follow AdRequestParcel's constructor order; the
        // keywords go in as an unmodifiable copy of the record's set.
        return new AdRequestParcel(8, -1L, adMobExtras, -1, testDeviceList, isTestDevice, requestedOrientation, false, null, null, null, null, sceneRecord.networkExtras, sceneRecord.pluginExtras, Collections.unmodifiableList(new ArrayList(sceneRecord.keywords)), null, callerClassName, immersiveMode, null, -1, contentSource, targetingNames, sceneRecord.pageSize, null, PositionConfig.forMode(1), sceneRecord.lastUpdateTime, 0L);
    }

    /**
     * A non-null binder always gives a non-null result, either the local object found under the
     * descriptor or a new proxy around the binder; which descriptor and proxy are used depends
     * only on this instance's type.
     */
    @Override
    public Object fromBinder(IBinder binder) {
        int stubVersion;
        IInterface localInterface;
        int type = this.type;
        Object obj = null;
        // The stub VERSION reads below make sure the stub classes are initialized.
        switch (type) {
            case 1:
                stubVersion = AdOverlayCreatorStub.VERSION;
                if (binder != null) {
                    localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.overlay.client.IAdOverlayCreator");
                    if (localInterface instanceof AdOverlayCreatorInterface) {
                        obj = (AdOverlayCreatorInterface) localInterface;
                    } else {
                        obj = new AdOverlayCreatorProxy(binder);
                    }
                }
                return obj;
            // In cases 2, 5, 6 and 7 and in the default branch, the local object is kept only when
            // it is an instance of the same class used as the proxy, and any other local
            // implementation is replaced by a new proxy.
            case 2:
                if (binder != null) {
                    localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOutOfContextTesterCreator");
                    if (localInterface instanceof OutOfContextTesterCreatorProxy) {
                        obj = (OutOfContextTesterCreatorProxy) localInterface;
                    } else {
                        obj = new OutOfContextTesterCreatorProxy(binder, "com.google.android.gms.ads.internal.client.IOutOfContextTesterCreator", 0);
                    }
                }
                return obj;
            case 3:
                stubVersion = SignalGeneratorCreatorStub.VERSION;
                if (binder != null) {
                    localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.signals.ISignalGeneratorCreator");
                    if (localInterface instanceof SignalGeneratorCreatorInterface) {
                        obj = (SignalGeneratorCreatorInterface) localInterface;
                    } else {
                        obj = new SignalGeneratorCreatorProxy(binder, "com.google.android.gms.ads.internal.signals.ISignalGeneratorCreator", 0);
                    }
                }
                return obj;
            case 4:
                stubVersion = OfflineUtilsCreatorStub.VERSION;
                if (binder != null) {
                    localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.offline.IOfflineUtilsCreator");
                    if (localInterface instanceof OfflineUtilsCreatorInterface) {
                        obj = (OfflineUtilsCreatorInterface) localInterface;
                    } else {
                        obj = new OfflineUtilsCreatorProxy(binder, "com.google.android.gms.ads.internal.offline.IOfflineUtilsCreator", 0);
                    }
                }
                return obj;
            case 5:
                if (binder != null) {
                    localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator");
                    if (localInterface instanceof Reflection) {
                        obj = (Reflection) localInterface;
                    } else {
                        obj = new Reflection(binder);
                    }
                }
                return obj;
            case 6:
                if (binder != null) {
                    localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdPreloaderCreator");
                    if (localInterface instanceof FragmentCallback) {
                        obj = (FragmentCallback) localInterface;
                    } else {
                        obj = new FragmentCallback(binder);
                    }
                }
                return obj;
            case 7:
                if (binder != null) {
                    localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator");
                    if (localInterface instanceof ReplaceVsimAction) {
                        obj = (ReplaceVsimAction) localInterface;
                    } else {
                        obj = new ReplaceVsimAction(binder);
                    }
                }
                return obj;
            case 8:
                stubVersion = NativeAdViewDelegateCreatorStub.VERSION;
                if (binder != null) {
                    localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegateCreator");
                    if (localInterface instanceof NativeAdViewDelegateCreatorInterface) {
                        obj = (NativeAdViewDelegateCreatorInterface) localInterface;
                    } else {
                        obj = new NativeAdViewDelegateCreatorProxy(binder);
                    }
                }
                return obj;
            // Reached by types 0 and 9 and by any number outside 1 to 8 given to the public
            // constructor.
            default:
                if (binder != null) {
                    localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdManagerCreator");
                    if (localInterface instanceof AdManagerCreatorProxy) {
                        obj = (AdManagerCreatorProxy) localInterface;
                    } else {
                        obj = new AdManagerCreatorProxy(binder);
                    }
                }
                return obj;
        }
    }

    /**
     * Set once in the constructor; it alone selects the fromBinder branch.
     */
    public final int type;

    public AdCreatorType(int type) {
        this.type = type;
    }
}
