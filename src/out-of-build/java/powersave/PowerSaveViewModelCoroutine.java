/*
 * Coroutine body bound to a PowerSaveViewModel, with kind choosing the work. Kind 0 initializes
 * ads with the view model's getInterAd value. Kind 1 sets state 1 and starts the progress
 * animation. invoke builds a fresh copy through create and runs its invokeSuspend at once; neither
 * body suspends, so each finishes inside that one call.
 */
package powersave;

import ap.q;

import app.ui.compose.w_2;

import com.welnorix.tools.powersave.PowerSaveViewModel;

import gp.j_2;

import app.util3.ResultHelper;

import ads.reward.AdLauncher;

public final class PowerSaveViewModelCoroutine extends j_2 implements pp.e_2 {
    public final int kind;
    public final PowerSaveViewModel viewModel;

    public PowerSaveViewModelCoroutine(PowerSaveViewModel powerSaveViewModel, ep.c_2 continuation, int i) {
        // The 2 passed up is the arity, matching the scope and continuation that invoke receives.
        super(2, continuation);
        this.kind = i;
        this.viewModel = powerSaveViewModel;
    }

    @Override
    public final ep.c_2 create(Object obj, ep.c_2 continuation) {
        // Any kind other than 0 is rebuilt as kind 1, so a copy never carries kind 2 or above.
        switch (this.kind) {
            case 0:
                return new PowerSaveViewModelCoroutine(this.viewModel, continuation, 0);
            default:
                return new PowerSaveViewModelCoroutine(this.viewModel, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        q unit = q.a;
        w_2 coroutineScope = (w_2) obj;
        ep.c_2 continuation = (ep.c_2) obj2;
        switch (i) {
            case 0:
                // The scope only goes to create, which ignores it; the invokeSuspend result is
                // discarded and Unit returned.
                PowerSaveViewModelCoroutine powerSaveViewModelCoroutine = (PowerSaveViewModelCoroutine) create(coroutineScope, continuation);
                unit = q.a;
                powerSaveViewModelCoroutine.invokeSuspend(unit);
                return unit;
            default:
                PowerSaveViewModelCoroutine powerSaveViewModelCoroutine2 = (PowerSaveViewModelCoroutine) create(coroutineScope, continuation);
                unit = q.a;
                powerSaveViewModelCoroutine2.invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.kind;
        q unit = q.a;
        PowerSaveViewModel powerSaveViewModel = this.viewModel;
        switch (i) {
            case 0:
                fp.a_2 coroutineSingletons = fp.a_2.COROUTINE_SUSPENDED;
                // A failure result handed back in is rethrown before any work is done.
                ResultHelper.throwIfFailed(obj);
                AdLauncher.INSTANCE.initAds(powerSaveViewModel.getInterAd());
                return unit;
            default:
                fp.a_2 coroutineSingletons2 = fp.a_2.COROUTINE_SUSPENDED;
                ResultHelper.throwIfFailed(obj);
                powerSaveViewModel.setState(1);
                powerSaveViewModel.getProgressAnim().start();
                return unit;
        }
    }
}
