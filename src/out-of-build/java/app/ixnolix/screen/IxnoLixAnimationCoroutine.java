/*
 * A coroutine body with two variants for IxnoLixMainViewModel, chosen by kind, and with no
 * suspension point. Kind 0 passes the view model's interstitial ad to AdLauncher.initAds. Any
 * other kind sets the view model's state to 1 and then starts every animator in allAnim. The
 * create method copies the model and kind into a fresh instance, and invoke runs that copy's body
 * straight away.
 */
package app.ixnolix.screen;

import android.animation.Animator;

import ads.reward.AdLauncher;

import app.util3.ResultHelper;

import app.ui.compose.w_2;

import com.welnorix.tools.ixnolix.IxnoLixMainViewModel;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class IxnoLixAnimationCoroutine extends SuspendLambda implements Function2 {
    public final int kind;
    public final IxnoLixMainViewModel model;

    public IxnoLixAnimationCoroutine(IxnoLixMainViewModel ixnoLixMainViewModel, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.model = ixnoLixMainViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                // The copy keeps kind 0 here, and every other kind becomes 1. This matches
                // invokeSuspend, which treats any non-zero kind the same way.
                return new IxnoLixAnimationCoroutine(this.model, continuation, 0);
            default:
                return new IxnoLixAnimationCoroutine(this.model, continuation, 1);
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The w_2 receiver is only cast and is not used by the body. Because invokeSuspend
                // finishes without suspending, Unit is returned without checking for a suspended
                // result.
                IxnoLixAnimationCoroutine coroutineCreate = (IxnoLixAnimationCoroutine) create((w_2) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                coroutineCreate.invokeSuspend(unit);
                return unit;
            default:
                IxnoLixAnimationCoroutine coroutineCreate2 = (IxnoLixAnimationCoroutine) create((w_2) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                coroutineCreate2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        IxnoLixMainViewModel ixnoLixMainViewModel = this.model;
        int kind = this.kind;
        if (kind != 0) {
            // The resumption value is checked before any state is changed.
            ResultHelper.throwIfFailed(obj);
            // State 1 is set before any animator starts. allAnim must be an Iterable of Animator,
            // or the casts fail.
            ixnoLixMainViewModel.setState(1);
            Iterator it = ((Iterable) ixnoLixMainViewModel.allAnim).iterator();
            while (it.hasNext()) {
                ((Animator) it.next()).start();
            }
        } else {
            ResultHelper.throwIfFailed(obj);
            // Only this call runs for kind 0; no state or animator is touched.
            AdLauncher.INSTANCE.initAds(ixnoLixMainViewModel.getInterAd());
        }
        return unit;
    }
}
