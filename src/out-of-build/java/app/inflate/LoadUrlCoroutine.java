/*
 * Runs one of two coroutine actions that use a string and a web activity. Kind 0 treats the string
 * as a link. It routes "geniex:/" links in-app and hands anything else to package launching. Kind
 * 1 treats the string as an ad key and starts loading the matching reward ad. invoke builds a
 * fresh instance through create, carrying the same string, activity and kind, and then runs its
 * body once with Unit.
 */
package app.inflate;

import ads.reward.RewardAdLoader;
import app.util3.DeepLinkRouter;

import com.welnorix.geniex.web.WebViewActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class LoadUrlCoroutine extends SuspendLambda implements Function2 {
    public final int kind;

    /**
     * A link for kind 0 and an ad key for kind 1.
     */
    public final String url;

    public final WebViewActivity activity;

    public LoadUrlCoroutine(String url, WebViewActivity activity, Continuation completion, int i) {
        super(2, completion);
        this.kind = i;
        this.url = url;
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int kind = this.kind;
        Unit v = Unit.INSTANCE;
        WebViewActivity activity = this.activity;
        switch (kind) {
            case 0: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                String link = this.url;
                if (StringsKt.startsWith(link, "geniex:/", false)) {
                    // The empty string and -1 are passed as fixed extra arguments to the router.
                    DeepLinkRouter.openGenieXLink(activity, link, "", -1);
                } else {
                    DeepLinkRouter.launchPackage(link, null);
                }
                return v;
            }
            default: {
                CoroutineSingletons suspended2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                String key = this.url;
                // A null key or one longer than ten characters triggers the load. An
                // eleven-character key loads, while a key like "abc" does nothing.
                if (key == null || key.length() > 10) {
                    RewardAdLoader.AdSwitches.get(key).loadAd(activity, false, null);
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
                LoadUrlCoroutine closure = (LoadUrlCoroutine) create(scope, continuation);
                Unit v = Unit.INSTANCE;
                closure.invokeSuspend(v);
                return v;
            }
            default:
                // Returns whatever the body returns, which is Unit here, just as kind 0 does.
                return ((LoadUrlCoroutine) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Any kind other than 0 is rebuilt as kind 1.
        switch (kind) {
            case 0: {
                WebViewActivity activity = this.activity;
                return new LoadUrlCoroutine(url, activity, completion, 0);
            }
            default: {
                WebViewActivity activity2 = this.activity;
                return new LoadUrlCoroutine(url, activity2, completion, 1);
            }
        }
    }

}
