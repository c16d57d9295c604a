/*
 * Holds the suspended state for SimSettings.setSimSlot. When resumed, it stores the value in
 * result and sets the sign bit of stateBits, so 0 becomes Integer.MIN_VALUE. It then re-enters
 * setSimSlot with 0 and this continuation and returns that call's result.
 */
package app.device.telemetry;

public final class IndexResultContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int stateBits;
    public int index;
    public final SimSettings owner;

    public IndexResultContinuation(SimSettings simSettings, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        owner = simSettings;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        stateBits |= Integer.MIN_VALUE;
        return owner.setSimSlot(0, this);
    }
}
