/*
 * Runs one of four short steps on a PointExchangeDetailActivity's view model inside a coroutine,
 * picked by mode. Mode 0 shows the activity's loading dialog and reloads the detail. Modes 1, 2
 * and 3 act only when a pending flag on the view model is set, and then start a sign-in-guarded
 * load or a refresh. create makes a fresh instance with the same mode and activity for a new
 * continuation, and invoke runs that instance straight to its result.
 */
package app.points;

import androidx.appcompat.app.AppCompatDialog;
import com.welnorix.geniex.advertise.point.PointExchangeDetailActivity;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import ads.events.SuspendBlock;
import kotlin.jvm.functions.Function2;
import app.util3.ResultHelper;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.account2.AccountViewModel;

public final class PointExchangeDetailAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Ranges over 0 to 3 and is copied by create; in every switch, any value other than 0, 1 or 2
     * falls to the mode-3 branch.
     */
    public final int mode;
    public final PointExchangeDetailActivity activity;

    public PointExchangeDetailAction(PointExchangeDetailActivity pointExchangeDetailActivity, Continuation continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.activity = pointExchangeDetailActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.mode) {
            case 0:
                return new PointExchangeDetailAction(this.activity, continuation, 0);
            case 1:
                return new PointExchangeDetailAction(this.activity, continuation, 1);
            case 2:
                return new PointExchangeDetailAction(this.activity, continuation, 2);
            default:
                return new PointExchangeDetailAction(this.activity, continuation, 3);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        // Each branch builds a new instance through create and runs invokeSuspend with Unit. No
        // step suspends, so Unit comes back as soon as the step finishes.
        switch (this.mode) {
            case 0:
                PointExchangeDetailAction action = (PointExchangeDetailAction) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                action.invokeSuspend(unit);
                return unit;
            case 1:
                PointExchangeDetailAction action2 = (PointExchangeDetailAction) create(coroutineScope, continuation);
                Unit unit2 = Unit.INSTANCE;
                action2.invokeSuspend(unit2);
                return unit2;
            case 2:
                PointExchangeDetailAction action3 = (PointExchangeDetailAction) create(coroutineScope, continuation);
                Unit unit3 = Unit.INSTANCE;
                action3.invokeSuspend(unit3);
                return unit3;
            default:
                PointExchangeDetailAction action4 = (PointExchangeDetailAction) create(coroutineScope, continuation);
                Unit unit4 = Unit.INSTANCE;
                action4.invokeSuspend(unit4);
                return unit4;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.mode) {
            case 0: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // The resume value goes through ResultHelper.throwIfFailed before any dialog or
                // view-model state is touched.
                ResultHelper.throwIfFailed(obj);
                AppCompatDialog alertDialog = this.activity.loadingDialog;
                // loadingDialog may be null, and then only the refresh runs; refresh calls
                // signInBlocking(true, ...) with an ExchangeDetailLoader for this view model.
                if (alertDialog != null) {
                    alertDialog.show();
                }
                this.activity.getViewModel().refresh();
                return Unit.INSTANCE;
            }
            case 1: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultHelper.throwIfFailed(obj);
                // Acts only when refreshPending is set. It launches a SuspendBlock, built from the
                // view model and 10, through launchSignIn(..., true), then sets isRedeemed to
                // false.
                if (this.activity.getViewModel().refreshPending) {
                    AccountViewModel viewModel = this.activity.getViewModel();
                    viewModel.launchSignIn(new SuspendBlock(viewModel, null, 10), true);
                    this.activity.getViewModel().isRedeemed.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultHelper.throwIfFailed(obj);
                // loadPending is cleared after the PointBalanceCoroutine is launched, so later
                // runs of this step do nothing until the flag is set again.
                if (this.activity.getViewModel().loadPending) {
                    PointExchangeDetailViewModel viewModel = this.activity.getViewModel();
                    viewModel.launchSignIn(new PointBalanceCoroutine(viewModel, null), true);
                    this.activity.getViewModel().loadPending = false;
                }
                return Unit.INSTANCE;
            }
            default: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultHelper.throwIfFailed(obj);
                // Same pattern for reloadPending: one refresh for each time the flag is set, then
                // the flag is cleared.
                if (this.activity.getViewModel().reloadPending) {
                    this.activity.getViewModel().refresh();
                    this.activity.getViewModel().reloadPending = false;
                }
                return Unit.INSTANCE;
            }
        }
    }
}
