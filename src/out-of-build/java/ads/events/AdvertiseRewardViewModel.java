package ads.events;

import com.welnorix.geniex.core.api.response.AdvertiseRewardResponse;

import app.account2.AccountViewModel;

import dq.c1_2;
import dq.o1_2;
import dq.x0_2;

import app.runtime.changes.g1;
import app.runtime.changes.r;

import org.json.JSONObject;

public final class AdvertiseRewardViewModel extends AccountViewModel {
    /**
     * Seeds responseState before any response is loaded.
     */
    public final AdvertiseRewardResponse defaultResponse = new AdvertiseRewardResponse(10000L, 1, 1, null, null, null, 10000, null, 1, null, null, " ? ", "MB");

    public final o1_2 stateFlow;
    public final x0_2 stateFlowHolder;

    public final g1 responseState;

    public AdvertiseRewardViewModel() {
        o1_2 _StateFlow = c1_2.c(ComposeContentLambdaAlt.INSTANCE);
        this.stateFlow = _StateFlow;
        this.stateFlowHolder = new x0_2(_StateFlow);
        this.responseState = r.u(defaultResponse);
    }

    /**
     * Retries until l swaps the value just read for ComposeContentLambdaAlt.INSTANCE. The cast
     * throws ClassCastException if the stored value is not a FlowHandlerImpl.
     */
    public final void reset() {
        o1_2 this_$iv;
        Object iObj;
        do {
            this_$iv = this.stateFlow;
            iObj = this_$iv.getValue();
            FlowHandlerImpl it = (FlowHandlerImpl) iObj;
        } while (!this_$iv.l(iObj, ComposeContentLambdaAlt.INSTANCE));
    }

    public final AdvertiseRewardResponse getRewardResponse() {
        AdvertiseRewardResponse res = (AdvertiseRewardResponse) this.responseState.getValue();
        return res;
    }

    /**
     * A null remainAdTimes counts as 0 and moves the state to AppSettings.INSTANCE. Otherwise the
     * state becomes a WatchAdEvent, where a null ad id becomes "" and a null interval 0.
     */
    public final void updateRewardState() {
        try {
            Integer remainAdTimes = getRewardResponse().remainAdTimes;
            int remainTimes = remainAdTimes != null ? remainAdTimes.intValue() : 0;
            o1_2 this_$iv = this.stateFlow;
            if (remainTimes == 0) {
                Object iObj;
                do {
                    iObj = this_$iv.getValue();
                    FlowHandlerImpl it = (FlowHandlerImpl) iObj;
                } while (!this_$iv.l(iObj, AppSettings.INSTANCE));
            } else {
                Object iObj;
                WatchAdEvent watchAdEvent;
                do {
                    iObj = this_$iv.getValue();
                    FlowHandlerImpl it = (FlowHandlerImpl) iObj;
                    // The response is reread on each retry, so the event reflects the latest
                    // response.
                    String str = getRewardResponse().incentiveAdId;
                    String adId = str == null ? "" : str;
                    Integer interval = getRewardResponse().interval;
                    int interval_ms = interval != null ? interval.intValue() : 0;
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("taskId", getRewardResponse().id);
                    watchAdEvent = new WatchAdEvent(adId, interval_ms, jSONObject);
                } while (!this_$iv.l(iObj, watchAdEvent));
            }
        } catch (Throwable thrown) {
            // JSONObject.put declares a checked exception; pass it on unchanged
            throw rethrow(thrown);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so any Throwable leaves without a
     * checked declaration. The method never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
