/*
 * Holds the suspended state for TempServiceClient.loadSilverService, with an items list kept
 * alongside it. When resumed, it stores the value in result and sets the sign bit of stateBits, so
 * 0 becomes Integer.MIN_VALUE. It then re-enters loadSilverService with null and this continuation
 * and returns that call's result.
 */
package app.device.telemetry;

import app.push3.TempServiceClient;
import java.util.ArrayList;

public final class ListLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int stateBits;
    public final TempServiceClient repository;
    public ArrayList items;

    public ListLoadContinuation(TempServiceClient tempServiceClient, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        repository = tempServiceClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        stateBits |= Integer.MIN_VALUE;
        return repository.loadSilverService(null, this);
    }
}
