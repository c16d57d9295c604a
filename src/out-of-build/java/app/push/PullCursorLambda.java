/*
 * Runs one of two database lookups by id as a Kotlin SuspendLambda taking a CoroutineScope:
 * variant 0 fetches a PullMessage through the owner's messageDao database, and any other variant
 * fetches a Scene through its sceneDao database. invoke builds a fresh instance with create and
 * runs invokeSuspend on it with Unit, so each call gets its own coroutine object.
 */
package app.push;

import app.db.RoomQueryBlock;
import app.util3.ResultHelper;
import app.util3.RetryHelper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PullCursorLambda extends SuspendLambda implements Function2 {
    public final int variant;
    public final PullManager owner;
    public final long id;

    public PullCursorLambda(PullManager pullManager, long j, Continuation continuation, int i) {
        // super(2, ...) declares arity 2, matching the scope and continuation that invoke
        // receives.
        super(2, continuation);
        this.variant = i;
        this.owner = pullManager;
        this.id = j;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create keeps owner, id and variant and swaps in the new continuation; any variant other
        // than 0 maps to 1, which selects the same Scene branch.
        switch (this.variant) {
            case 0:
                return new PullCursorLambda(this.owner, this.id, continuation, 0);
            default:
                return new PullCursorLambda(this.owner, this.id, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return ((PullCursorLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((PullCursorLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // The incoming result goes to ResultHelper.throwIfFailed before any query runs.
                ResultHelper.throwIfFailed(obj);
                // RoomQueryBlock gets 1 here and 2 in the Scene branch, with the same id; the
                // value from RetryHelper.execute must be a PullMessage or the cast throws
                // ClassCastException.
                return (PullMessage) RetryHelper.execute(this.owner.messageDao.database, true, false, new RoomQueryBlock(1, this.id));
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultHelper.throwIfFailed(obj);
                return (Scene) RetryHelper.execute(this.owner.sceneDao.database, true, false, new RoomQueryBlock(2, this.id));
        }
    }
}
