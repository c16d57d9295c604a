/*
 * Resumes a suspended setDataEnabled call: invokeSuspend stores the value it receives in result,
 * sets the sign bit of stateBits, and calls setDataEnabled on the owning SimSettings with this
 * continuation.
 */
package app.device.telemetry;

public final class FlagResultContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int stateBits;
    public boolean flag;
    public final SimSettings owner;

    public FlagResultContinuation(SimSettings simSettings, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        owner = simSettings;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The bitwise OR sets only the sign bit, so any lower bits already in stateBits are kept.
        stateBits |= Integer.MIN_VALUE;
        // Re-enters setDataEnabled with false, slot 0 and this continuation.
        return owner.setDataEnabled(false, 0, this);
    }
}
