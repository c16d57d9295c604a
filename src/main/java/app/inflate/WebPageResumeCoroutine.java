/*
 * Runs one of three short coroutine actions against a web activity, selected by kind. Kind 0 calls
 * the page's JavaScript onBackPressed, kind 1 initialises ads with the activity's pending request,
 * and kind 2 calls the page's JavaScript onResume. invoke always builds a fresh instance through
 * create, passing on the same activity and kind, and then runs its body with Unit. The body
 * finishes in a single step and never suspends.
 */
package app.inflate;

import android.webkit.WebView;

import ads.reward.AdLauncher;

import com.welnorix.geniex.web.WebViewActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class WebPageResumeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * 0 means back press, 1 means ad init, and any other value means resume, in invokeSuspend and
     * in create.
     */
    public final int kind;

    public final WebViewActivity activity;

    @Override
    public final Object invokeSuspend(Object obj) {
        int kind = this.kind;
        Unit v = Unit.INSTANCE;
        WebViewActivity activity = this.activity;
        switch (kind) {
            case 0: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the coroutine was resumed with a failure, so a failed start never
                // reaches the WebView.
                ResultKt.throwOnFailure(obj);
                WebView webView = activity.getWebView();
                // The WebView may be null, for example before it is set up. In that case nothing
                // is sent to the page.
                if (webView != null) {
                    // The JavaScript result is dropped by JsResultCallback.
                    webView.evaluateJavascript("javascript:onBackPressed()", new JsResultCallback());
                }
                return v;
            }
            case 1: {
                CoroutineSingletons suspended2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Passes on whatever request the activity holds at this moment, not one captured
                // when the coroutine was built.
                AdLauncher.INSTANCE.initAds(activity.getPendingRequest());
                return v;
            }
            default: {
                CoroutineSingletons suspended3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                WebView webView2 = activity.getWebView();
                if (webView2 != null) {
                    webView2.evaluateJavascript("javascript:onResume()", new JsResultCallback());
                }
                return v;
            }
        }
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        int kind = this.kind;
        CoroutineScope scope = (CoroutineScope) arg0;
        Continuation continuation = (Continuation) arg1;
        switch (kind) {
            case 0: {
                // Builds a new instance for this scope and continuation rather than running on
                // this one, so one template can be launched repeatedly.
                WebPageResumeCoroutine coroutine = (WebPageResumeCoroutine) create(scope, continuation);
                Unit v = Unit.INSTANCE;
                coroutine.invokeSuspend(v);
                return v;
            }
            case 1: {
                WebPageResumeCoroutine coroutine = (WebPageResumeCoroutine) create(scope, continuation);
                Unit v = Unit.INSTANCE;
                coroutine.invokeSuspend(v);
                return v;
            }
            default: {
                WebPageResumeCoroutine coroutine = (WebPageResumeCoroutine) create(scope, continuation);
                Unit v = Unit.INSTANCE;
                coroutine.invokeSuspend(v);
                return v;
            }
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation obj2) {
        // Copies kind explicitly, so a kind-2 template and any unknown kind both produce a kind-2
        // instance.
        switch (kind) {
            case 0: {
                Continuation continuation = obj2;
                return new WebPageResumeCoroutine(activity, continuation, 0);
            }
            case 1: {
                Continuation cont = obj2;
                return new WebPageResumeCoroutine(activity, cont, 1);
            }
            default: {
                Continuation cont = obj2;
                return new WebPageResumeCoroutine(activity, cont, 2);
            }
        }
    }

    public WebPageResumeCoroutine(WebViewActivity activity, Continuation completion, int kind) {
        // Arity 2 matches the (scope, continuation) arguments of invoke.
        super(2, completion);
        this.kind = kind;
        this.activity = activity;
    }

}
