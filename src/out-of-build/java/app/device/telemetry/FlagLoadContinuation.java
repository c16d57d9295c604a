/*
 * Holds the suspended state for SimSettings.setUserNotify. When resumed, it stores the value in
 * result and sets the sign bit of stateBits, so 0 becomes Integer.MIN_VALUE. It then re-enters
 * setUserNotify with false and this continuation and returns that call's result.
 */
package app.device.telemetry;

public final class FlagLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int stateBits;
    public boolean flag;
    public final SimSettings owner;

    public FlagLoadContinuation(SimSettings simSettings, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        owner = simSettings;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        stateBits |= Integer.MIN_VALUE;
        return owner.setUserNotify(false, this);
    }
}
