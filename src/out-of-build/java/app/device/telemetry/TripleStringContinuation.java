/*
 * Holds the suspended state for SimSettings.saveUserInfoAsync, with three string fields kept
 * across the suspension. When resumed, it stores the value in result and sets the sign bit of
 * stateBits, so 0 becomes Integer.MIN_VALUE. It then re-enters saveUserInfoAsync with four nulls
 * and itself.
 */
package app.device.telemetry;

public final class TripleStringContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int stateBits;
    public String firstValue;
    public String secondValue;
    public String thirdValue;
    public final SimSettings owner;

    public TripleStringContinuation(SimSettings simSettings, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        owner = simSettings;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        stateBits |= Integer.MIN_VALUE;
        return owner.saveUserInfoAsync(null, null, null, null, this);
    }
}
