/*
 * Keeps the current reward response in Compose state and publishes ad events through a state flow.
 * updateRewardState reads the response and sets the flow to either a failure event or a watch-ad
 * event, and reset puts it back to AdEventNone. Each write uses a read then compareAndSet retry
 * loop, so a concurrent writer can make it retry but not be lost. Observers read stateFlowHolder,
 * while only this class writes through stateFlow.
 */
package ads.events;

import com.welnorix.geniex.core.api.response.AdvertiseRewardResponse;

import app.account2.AccountViewModel;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import androidx.compose.runtime.MutableState;
import m1.r;

import org.json.JSONObject;

public final class AdvertiseRewardViewModel extends AccountViewModel {
    /**
     * Initial response: responseState is built from it, so getRewardResponse has a value before
     * any real response is stored.
     */
    public final AdvertiseRewardResponse defaultResponse = new AdvertiseRewardResponse(10000L, 1, 1, null, null, null, 10000, null, 1, null, null, " ? ", "MB");

    public final MutableStateFlow<AdEvent> stateFlow;
    public final StateFlow<AdEvent> stateFlowHolder;

    public final MutableState<AdvertiseRewardResponse> responseState;

    public AdvertiseRewardViewModel() {
        // The flow starts at AdEventNone, so a new observer sees no pending event.
        MutableStateFlow<AdEvent> _StateFlow = StateFlowKt.MutableStateFlow(AdEventNone.INSTANCE);
        this.stateFlow = _StateFlow;
        // This is a read-only view of the same flow: it always shows stateFlow's current value but
        // has no setter for outside code.
        this.stateFlowHolder = FlowKt.asStateFlow(_StateFlow);
        this.responseState = r.u(defaultResponse);
    }

    /**
     * Retries until compareAndSet swaps the value just read for AdEventNone (no event waits).
     */
    public final void reset() {
        MutableStateFlow<AdEvent> this_$iv;
        Object iObj;
        do {
            this_$iv = this.stateFlow;
            iObj = this_$iv.getValue();
            AdEvent it = (AdEvent) iObj;
        } while (!this_$iv.compareAndSet((AdEvent) iObj, AdEventNone.INSTANCE));
    }

    /**
     * This reads the state on every call, so each retry in updateRewardState sees the latest
     * response.
     */
    public final AdvertiseRewardResponse getRewardResponse() {
        AdvertiseRewardResponse res = this.responseState.getValue();
        return res;
    }

    /**
     * A null remainAdTimes counts as 0 and moves the state to AdEventFailure. Otherwise the
     * state becomes a WatchAdEvent, where a null ad id becomes "" and a null interval 0.
     */
    public final void updateRewardState() {
        try {
            Integer remainAdTimes = getRewardResponse().getRemainAdTimes();
            // For example, remainAdTimes null or 0 goes to the failure branch, and 3 goes to the
            // watch-ad branch.
            int remainTimes = remainAdTimes != null ? remainAdTimes.intValue() : 0;
            MutableStateFlow<AdEvent> this_$iv = this.stateFlow;
            if (remainTimes == 0) {
                Object iObj;
                do {
                    iObj = this_$iv.getValue();
                    AdEvent it = (AdEvent) iObj;
                } while (!this_$iv.compareAndSet((AdEvent) iObj, AdEventFailure.INSTANCE));
            } else {
                Object iObj;
                WatchAdEvent watchAdEvent;
                // The event is rebuilt inside the loop, so a retry after a lost compareAndSet uses
                // the response as it is at that moment.
                do {
                    iObj = this_$iv.getValue();
                    AdEvent it = (AdEvent) iObj;
                    String str = getRewardResponse().getIncentiveAdId();
                    String adId = str == null ? "" : str;
                    Integer interval = getRewardResponse().getInterval();
                    int interval_ms = interval != null ? interval.intValue() : 0;
                    // The payload has one key, taskId, holding the response id. For example, id 7
                    // with a null interval gives WatchAdEvent(adId, 0, {"taskId":7}).
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("taskId", getRewardResponse().getId());
                    watchAdEvent = new WatchAdEvent(adId, interval_ms, jSONObject);
                } while (!this_$iv.compareAndSet((AdEvent) iObj, watchAdEvent));
            }
        } catch (Throwable thrown) {
            // JSONObject.put declares a checked exception; pass it on unchanged
            throw rethrow(thrown);
        }
    }

    /**
     * Because of erasure the cast to T is never checked at runtime, so the original Throwable is
     * thrown as it is. The generic throws clause lets callers skip declaring it. The
     * RuntimeException return type only lets callers write "throw rethrow(...)" so the compiler
     * sees the branch end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
