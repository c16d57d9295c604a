/*
 * Coroutine body with three variants chosen by classId, each acting once on a Compose
 * MutableState. Variant 0 reads a LoadStatus from the state and calls showMessage(false) on it.
 * Variant 1 reads an AdvertiseRewardResponse and reports a banner show with its id under
 * "float_ad". Variant 2 sets the state to true. invoke builds a fresh copy through create and runs
 * invokeSuspend at once, and no variant suspends.
 */
package app.account.ui;

import app.overlay.EventTracker;
import kotlin.Unit;
import com.welnorix.geniex.core.api.response.AdvertiseRewardResponse;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.util3.ResultHelper;
import app.account2.LoadStatus;
import kotlin.jvm.functions.Function2;

public final class AdvertiseRewardFlow extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Fixed at construction and passed on by create, so a copy made for a new continuation runs
     * the same variant.
     */
    public final int classId;
    /**
     * Shared with the caller; the value type it must hold depends on classId: LoadStatus for 0,
     * AdvertiseRewardResponse for 1, and Boolean otherwise.
     */
    public final androidx.compose.runtime.MutableState state;

    public AdvertiseRewardFlow(androidx.compose.runtime.MutableState state, Continuation continuation, int classId) {
        super(2, continuation);
        this.classId = classId;
        this.state = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.classId) {
            case 0:
                return new AdvertiseRewardFlow(this.state, continuation, 0);
            case 1:
                return new AdvertiseRewardFlow(this.state, continuation, 1);
            default:
                return new AdvertiseRewardFlow(this.state, continuation, 2);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.classId;
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (classId) {
            case 0: {
                // Each call gets a new instance bound to the given continuation; create ignores
                // the scope argument.
                AdvertiseRewardFlow advertiseRewardFlow = (AdvertiseRewardFlow) create(scope, continuation);
                Unit unit = Unit.INSTANCE;
                // The result of invokeSuspend is dropped and Unit is returned, because every
                // variant finishes without suspending.
                advertiseRewardFlow.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                AdvertiseRewardFlow advertiseRewardFlow = (AdvertiseRewardFlow) create(scope, continuation);
                Unit unit = Unit.INSTANCE;
                advertiseRewardFlow.invokeSuspend(unit);
                return unit;
            }
            default: {
                AdvertiseRewardFlow advertiseRewardFlow = (AdvertiseRewardFlow) create(scope, continuation);
                Unit unit = Unit.INSTANCE;
                advertiseRewardFlow.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int classId = this.classId;
        int i = 0;
        Unit unit = Unit.INSTANCE;
        androidx.compose.runtime.MutableState state = this.state;
        switch (classId) {
            case 0: {
                // Rethrows if the coroutine was resumed with a failure result, before the state is
                // read.
                ResultHelper.throwIfFailed(obj);
                LoadStatus loadStatus = (LoadStatus) state.getValue();
                if (loadStatus != null) {
                    loadStatus.showMessage(false);
                }
                return unit;
            }
            case 1: {
                ResultHelper.throwIfFailed(obj);
                EventTracker eventTracker = EventTracker.INSTANCE;
                AdvertiseRewardResponse advertiseRewardResponse = (AdvertiseRewardResponse) state.getValue();
                if (advertiseRewardResponse != null) {
                    Long id = advertiseRewardResponse.getId();
                    if (id != null) {
                        // The id stays 0 when the response or its id is null; the Long is narrowed
                        // to int, so 2147483648 would become -2147483648.
                        i = (int) id.longValue();
                    }
                }
                eventTracker.trackBannerShow(i, "float_ad", "");
                return unit;
            }
            default: {
                ResultHelper.throwIfFailed(obj);
                state.setValue(Boolean.TRUE);
                return unit;
            }
        }
    }
}
