/*
 * A multi-role helper whose kind field and two untyped slots, primary and secondary, decide what
 * it holds. Each method casts those slots to the types its role needs, so a method must be called
 * only on an instance built with matching contents. Otherwise a ClassCastException follows. The
 * roles include forwarding HTTP results to a ResultCallback with its request, querying and
 * resuming ad sessions that an AdManager keys by slot, and a deduplicating change queue run on a
 * lazily created thread pool. Others cover whitespace-skipping boundary search over a
 * CharSequence, a dialog view binding, reward-error and mediation-error reporting, typeface
 * delivery and JSON export of a GlobalConfig. The int-only constructor fills the slots per kind,
 * and getInstance lazily builds one shared kind-0 instance whose primary is an empty ArrayDeque,
 * the shape add expects.
 */
package app.ads;

import app.tasks.ActionHandler;

import ai.ConfigItem2;
import ai.GlobalConfig;

import android.app.Dialog;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.internal.LayoutNodeRef;

import a5.CallbackExecutor;

import app.overlay.DebugLog;

import app.ui.compose.SwitchRunnable;

import b5.PriorityThreadFactory;
import b5.ResultRunnable;
import b5.TypefaceResult;

import com.welnorix.geniex.R;
import com.welnorix.geniex.web.WebViewActivity;

import ads.client2.MediationAdListener;
import ads.client2.MediationAdWrapper;

import app.inflate.JsResultCallback;

import ec.Logger2;

import er.ErrorReporter;
import er.Request2;
import er.Response2;
import er.ResultCallback;

import gc.Cancelable2;

import app.util3.CollectionUtil;
import app.util3.ViewFinder;

import hi.AppLogger;

import app.http.Callback;
import app.http.HttpRequest;

import k7.AdLifecycle;

import app.runtime.changes.AdController;

import n3.BoundaryIterator;
import n3.TextBoundaryFinder;

import nq.Call;

import oc.AdError;
import oc.ResultBroker;
import oc.ResultKey;
import oc.ResultMode;

import p3.FontHolder;

import pc.DefaultSettings;

import app.events.ResultProvider;
import app.events.Task;

import pp.ReadObserver;

import qi.ErrorTracker;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

import y2.AdManager;
import y2.AdResult;
import y2.AdSession;
import y2.AdSupplier;

import z1.CacheLease;
import z1.TraceUtil;

public final class AdHelperUnreached implements Cancelable2, Callback, AdLifecycle, TextBoundaryFinder, ResultProvider, AdSupplier {
    /**
     * Volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees the reference before the object's fields are written.
     */
    public static volatile AdHelperUnreached instance;
    // Selects which of the roles below this instance plays.
    public final int kind;
    /**
     * Meaning depends on the constructor and kind, for example an AdManager, an ArrayDeque, a
     * CharSequence or a WebViewActivity.
     */
    public Object primary;
    public Object secondary;

    /**
     * Stores first into primary and second into secondary, the opposite of the overload that takes
     * a trailing boolean.
     */
    public AdHelperUnreached(int kind, Object first, Object second) {
        this.kind = kind;
        this.primary = first;
        this.secondary = second;
    }

    /**
     * The unlocked null check skips locking once the instance exists. The second check inside the
     * lock stops two racing threads from each creating one.
     */
    public static AdHelperUnreached getInstance() {
        if (instance == null) {
            synchronized (AdHelperUnreached.class) {
                if (instance == null) {
                    instance = new AdHelperUnreached(0);
                }
            }
        }
        return instance;
    }

    /**
     * Inflates the claim-success layout without a parent. Both iv and tv_point must exist, and
     * missingId tracks which lookup failed so the exception names it. If iv is found but tv_point
     * is not, the message names tv_point. The image view is only checked, not kept.
     */
    public static AdHelperUnreached inflate(LayoutInflater layoutInflater) {
        View root = layoutInflater.inflate(R.layout.layout_dialog_claim_success, null, false);
        int missingId = R.id.iv;
        if (((ImageView) ViewFinder.findChildViewById(R.id.iv, root)) != null) {
            missingId = R.id.tv_point;
            TextView textView = (TextView) ViewFinder.findChildViewById(R.id.tv_point, root);
            if (textView != null) {
                return new AdHelperUnreached(8, (ConstraintLayout) root, (Object) textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onFailure(Call call, IOException iOException) {
        // Errors thrown by the callback are reported and printed instead of propagating into the
        // HTTP layer.
        try {
            ((ResultCallback) this.primary).onFailure((Request2) this.secondary, iOException);
        } catch (Throwable error) {
            ErrorReporter.report(error);
            error.printStackTrace();
        }
    }

    @Override
    public final void onResponse(HttpRequest call) {
        Response2 response;
        ResultCallback resultCallback = (ResultCallback) this.primary;
        Request2 request = (Request2) this.secondary;
        try {
            // If conversion throws, the callback gets onFailure and the method returns. The
            // callback therefore receives exactly one of onFailure or onResponse per call.
            response = request.convert(call);
        } catch (Throwable conversionError) {
            ErrorReporter.report(conversionError);
            try {
                resultCallback.onFailure(request, conversionError);
            } catch (Throwable callbackError) {
                ErrorReporter.report(callbackError);
                callbackError.printStackTrace();
            }
            return;
        }
        try {
            resultCallback.onResponse(request, response);
        } catch (Throwable error) {
            ErrorReporter.report(error);
            error.printStackTrace();
        }
    }

    /**
     * Two lookups: secondary is the key into slotNodes, and the node found there is the key into
     * nodeSessions. Returns null when the slot has no node.
     */
    public final AdSession currentSession() {
        AdManager creativeApplier = (AdManager) this.primary;
        LayoutNodeRef node = (LayoutNodeRef) creativeApplier.slotNodes.get(this.secondary);
        if (node != null) {
            return (AdSession) creativeApplier.nodeSessions.get(node);
        }
        return null;
    }

    @Override
    public final AdResult apply() {
        AdManager creativeApplier = (AdManager) this.primary;
        AdSession session = currentSession();
        if (session != null) {
            // Any existing session is completed first. The result for the slot is built whether or
            // not a session existed.
            creativeApplier.complete(session, false);
        }
        return creativeApplier.createResult(this.secondary);
    }

    @Override
    public final void cancel() {
        AdSession currentSession = currentSession();
        // Cancels the slot only when a session with a controller exists. Otherwise this does
        // nothing.
        if ((currentSession != null ? currentSession.controller : null) != null) {
            AdManager.cancelSlot((AdManager) this.primary, this.secondary);
        }
    }

    // Queues and runs the change unless one with the same key or an exclusive change is already queued.
    @SuppressWarnings("unchecked")
    public final void add(CounterStateChange attachDestroyObserver) {
        // The nested synchronized blocks use the same monitor and are reentrant, so only this
        // outer lock matters. If the deque holds a change keyed "a", adding another "a" returns
        // without queuing. "b" is accepted unless an ExclusiveStateChange is queued. This method
        // never removes entries, so a key stays blocked while its change remains in the deque.
        synchronized (this) {
            String name = attachDestroyObserver.getKey();
            int size;
            synchronized (this) {
                ArrayDeque<CounterStateChange> syncChannels = (ArrayDeque<CounterStateChange>) this.primary;
                size = 0;
                if (!CollectionUtil.isEmpty(syncChannels)) {
                    for (CounterStateChange change : syncChannels) {
                        if (TextUtils.equals(change.getKey(), name)) {
                            size++;
                        }
                    }
                }
            }
            if (size > 0) {
                return;
            }
            int size2;
            synchronized (this) {
                ArrayDeque<CounterStateChange> asyncCalls = (ArrayDeque<CounterStateChange>) this.primary;
                size2 = 0;
                if (!CollectionUtil.isEmpty(asyncCalls)) {
                    for (CounterStateChange change : asyncCalls) {
                        if (change instanceof ExclusiveStateChange) {
                            size2++;
                        }
                    }
                }
            }
            if (size2 > 0) {
                return;
            }
            ((ArrayDeque<CounterStateChange>) this.primary).add(attachDestroyObserver);
            ThreadPoolExecutor executor;
            synchronized (this) {
                if (((ThreadPoolExecutor) this.secondary) == null) {
                    // The pool is built on the first accepted change and has two core and two
                    // maximum threads. Its unbounded LinkedBlockingQueue makes extra changes wait
                    // rather than be rejected.
                    this.secondary = new ThreadPoolExecutor(2, 2, 0L, TimeUnit.SECONDS, new LinkedBlockingQueue(), new PriorityThreadFactory(2));
                }
                executor = (ThreadPoolExecutor) this.secondary;
            }
            // Execution is submitted while still holding the lock, after the change is in the
            // deque, so a concurrent add already sees it as a duplicate.
            executor.execute(attachDestroyObserver);
        }
    }

    @SuppressWarnings("unchecked")
    public final ConfigItem2 findListenerById(int id) {
        CopyOnWriteArrayList<ConfigItem2> items = (CopyOnWriteArrayList<ConfigItem2>) this.secondary;
        if (CollectionUtil.isNotEmpty(items)) {
            for (ConfigItem2 item : items) {
                if (item.id == id) {
                    return item;
                }
            }
        }
        return null;
    }

    @Override
    public final int followingNonWhitespace(int offset) {
        CharSequence charSequence = (CharSequence) this.primary;
        BoundaryIterator backwardIterator = (BoundaryIterator) this.secondary;
        do {
            offset = backwardIterator.preceding(offset);
            if (offset == -1) {
                return -1;
            }
        } while (Character.isWhitespace(charSequence.charAt(offset)));
        return offset;
    }

    @Override
    public final int previousNonWhitespace(int offset) {
        CharSequence charSequence = (CharSequence) this.primary;
        BoundaryIterator backwardIterator = (BoundaryIterator) this.secondary;
        do {
            offset = backwardIterator.preceding(offset);
            if (offset == -1 || offset == 0) {
                return -1;
            }
        } while (Character.isWhitespace(charSequence.charAt(offset - 1)));
        return offset;
    }

    @Override
    public final View getRoot() {
        switch (this.kind) {
            case 8:
                return (ConstraintLayout) this.primary;
            default:
                return (ConstraintLayout) this.primary;
        }
    }

    @Override
    public final boolean isReady() {
        // A missing session or controller counts as ready. Otherwise readiness is the controller's
        // completion state.
        AdSession currentSession = currentSession();
        if (currentSession != null) {
            AdController adController = currentSession.controller;
            if (adController != null) {
                return adController.isComplete();
            }
        }
        return true;
    }

    public final void notifyRewardError(int errorCode) {
        WebViewActivity webViewActivity = (WebViewActivity) this.primary;
        // The loading dialog is dismissed for every code, including success.
        Dialog dialog = webViewActivity.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        DebugLog.d("demo", "ad loaded " + errorCode);
        // Zero means no page callback. With code 3 and secondary "abc", the page runs
        // onRewardError(3,"abc"). JSONObject.quote escapes the text into a JavaScript string
        // literal, and a null secondary becomes "null".
        if (errorCode != 0) {
            WebView webView = webViewActivity.webView;
            if (webView != null) {
                webView.evaluateJavascript("javascript:onRewardError(" + errorCode + "," + JSONObject.quote(String.valueOf((String) this.secondary)) + ")", new JsResultCallback());
            }
        }
    }

    @Override
    public final void onAdError(AdError adError) {
        try {
            // Logs the adapter class, then notifies the listener through three callbacks in order.
            // A RemoteException from any of them skips the remaining ones and is logged.
            Logger2.error(((MediationAdWrapper) this.secondary).adapter.getClass().getCanonicalName() + "failed to load mediation ad: ErrorCode = " + adError.code + ". ErrorMessage = " + ((String) adError.message) + ". ErrorDomain = " + ((String) adError.domain));
            MediationAdListener mediationAdListener = (MediationAdListener) this.primary;
            mediationAdListener.onFailedWithError(adError.toInfo());
            mediationAdListener.onFailedWithMessage(adError.code, (String) adError.message);
            mediationAdListener.onFailedWithCode(adError.code);
        } catch (RemoteException e) {
            Logger2.error("", e);
        }
    }

    public final void onTypefaceRetrieved(TypefaceResult typefaceResult) {
        CallbackExecutor callbackExecutor = (CallbackExecutor) this.secondary;
        FontHolder fontCallback = (FontHolder) this.primary;
        int result = typefaceResult.result;
        // Result 0 delivers the typeface through a SwitchRunnable. Any other value passes the code
        // on through a ResultRunnable. Both go through the executor, which decides the thread the
        // FontHolder is called on.
        if (result == 0) {
            callbackExecutor.execute(new SwitchRunnable(1, fontCallback, typefaceResult.typeface));
        } else {
            callbackExecutor.execute(new ResultRunnable(result, 0, fontCallback));
        }
    }

    @Override
    public final int nextNonWhitespace(int offset) {
        CharSequence charSequence = (CharSequence) this.primary;
        BoundaryIterator backwardIterator = (BoundaryIterator) this.secondary;
        do {
            offset = backwardIterator.following(offset);
            if (offset == -1 || offset == charSequence.length()) {
                return -1;
            }
        } while (Character.isWhitespace(charSequence.charAt(offset)));
        return offset;
    }

    @Override
    public final int precedingNonWhitespace(int offset) {
        CharSequence charSequence = (CharSequence) this.primary;
        BoundaryIterator backwardIterator = (BoundaryIterator) this.secondary;
        do {
            offset = backwardIterator.following(offset);
            if (offset == -1) {
                return -1;
            }
        } while (Character.isWhitespace(charSequence.charAt(offset - 1)));
        return offset;
    }

    @Override
    public final boolean show(ActionHandler overlayHost) {
        AdSession currentSession = currentSession();
        ReadObserver observer = null;
        AdController adController;
        if (currentSession != null) {
            adController = currentSession.controller;
        } else {
            adController = null;
        }
        if (adController != null && !adController.isComplete()) {
            AdManager creativeApplier = (AdManager) this.primary;
            // Resume under a fresh lease and restore the previous one afterwards.
            CacheLease lease = TraceUtil.current();
            if (lease != null) {
                observer = lease.readObserver();
            }
            // makeCurrent returns the lease it replaces. The finally block restores that lease
            // with the observer even if resume throws.
            CacheLease previousLease = TraceUtil.makeCurrent(lease);
            boolean resumed;
            try {
                LayoutNodeRef root = creativeApplier.root;
                // The root is marked busy only for the duration of resume.
                root.busy = true;
                resumed = adController.resume(overlayHost);
                root.busy = false;
            } finally {
                TraceUtil.restoreCurrent(lease, previousLease, observer);
            }
            return resumed;
        }
        return true;
    }

    /**
     * Wraps the config under "global_config". Any exception is logged, recorded with ErrorTracker,
     * and turned into a returned "" rather than thrown.
     */
    public final String toJson() {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("global_config", ((GlobalConfig) this.primary).toJsonObject());
            return jSONObject.toString();
        } catch (Exception e) {
            AppLogger.error(Log.getStackTraceString(e));
            ErrorTracker.record(e, "toJSON");
            return "";
        }
    }

    @Override
    public final Object transformResult(Task gmsTask) {
        ResultBroker receiverCoordinator = (ResultBroker) this.primary;
        Bundle responseBundle = (Bundle) this.secondary;
        if (!gmsTask.isSuccessful()) {
            return gmsTask;
        }
        Bundle bundle = (Bundle) gmsTask.getResult();
        if (bundle == null || !bundle.containsKey("google.messenger")) {
            return gmsTask;
        }
        return receiverCoordinator.send(responseBundle).continueWith(ResultKey.INSTANCE, ResultMode.INSTANCE);
    }

    /**
     * Stores the arguments crosswise, first into secondary and second into primary. The boolean
     * only selects this overload and is never read.
     */
    public AdHelperUnreached(int kind, Object first, Object second, boolean swapped) {
        this.kind = kind;
        this.primary = second;
        this.secondary = first;
    }

    /**
     * Only the first two arguments are stored; third is ignored.
     */
    public AdHelperUnreached(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.primary = first;
        this.secondary = second;
    }

    /**
     * The slots are filled per kind. Kind 1 gets a GlobalConfig and a CopyOnWriteArrayList, as
     * toJson and findListenerById read. Kind 6 gets two LinkedHashMaps, kind 13 a SparseIntArray
     * with DefaultSettings, and kind 14 an AtomicReference with a0.IntHolder(0).
     */
    public AdHelperUnreached(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.primary = new GlobalConfig();
                this.secondary = new CopyOnWriteArrayList();
                return;
            case 6:
                this.primary = new LinkedHashMap();
                this.secondary = new LinkedHashMap();
                return;
            case 13:
                DefaultSettings defaultSettings = DefaultSettings.INSTANCE;
                this.primary = new SparseIntArray();
                this.secondary = defaultSettings;
                return;
            case 14:
                this.primary = new AtomicReference();
                this.secondary = new a0.IntHolder(0);
                return;
            default:
                // Every other kind gets an empty deque and leaves secondary null, which add relies
                // on to create its thread pool lazily.
                this.primary = new ArrayDeque();
                return;
        }
    }
}
