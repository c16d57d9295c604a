/*
 * Publishes a finished task load to a RewardViewModel inside a coroutine: signInResult is set to
 * the captured results and taskList to the captured items. create copies all three captured values
 * for a new continuation, and invoke runs that copy once. No step suspends, so the call returns
 * Unit as soon as both values are set.
 */
package app.points;

import androidx.lifecycle.MutableLiveData;
import kotlin.collections.EmptyList;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.util3.ResultHelper;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import java.util.ArrayList;
import java.util.List;

public final class ListUpdateAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RewardViewModel owner;
    public final ArrayList results;
    public final List items;

    public ListUpdateAction(RewardViewModel rewardViewModel, ArrayList arrayList, List list, Continuation continuation) {
        super(2, continuation);
        this.owner = rewardViewModel;
        this.results = arrayList;
        this.items = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ListUpdateAction(this.owner, this.results, this.items, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ListUpdateAction action = (ListUpdateAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resume value is checked through ResultHelper before either LiveData is written.
        ResultHelper.throwIfFailed(obj);
        this.owner.signInResult.setValue(this.results);
        MutableLiveData taskList = this.owner.taskList;
        List list = this.items;
        // A null item list becomes EmptyList, so taskList always receives a list from this step.
        taskList.setValue(list == null ? EmptyList.INSTANCE : list);
        return Unit.INSTANCE;
    }
}
