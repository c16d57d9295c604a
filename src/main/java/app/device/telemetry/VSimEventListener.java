package app.device.telemetry;

import com.welnorix.geniex.vsim.event.NetState;
import com.welnorix.geniex.vsim.event.Notify;
import com.welnorix.geniex.vsim.event.Progress;
import com.welnorix.geniex.vsim.event.Property;
import com.welnorix.geniex.vsim.event.Status;
import com.welnorix.geniex.vsim.event.TrafficStat;
import com.welnorix.geniex.vsim.event.VSimState;
import com.welnorix.geniex.vsim.event.VSimSwitch;

/**
 * Receives the events of the vSIM helper service, each with the url it came under. A listener
 * overrides only the events it cares for; the others are ignored.
 */
public interface VSimEventListener {

    default void onVSimState(String url, VSimState event) {
    }

    default void onStatus(String url, Status event) {
    }

    default void onProgress(String url, Progress event) {
    }

    default void onNetState(String url, NetState event) {
    }

    default void onVSimSwitch(String url, VSimSwitch event) {
    }

    default void onTrafficStat(String url, TrafficStat event) {
    }

    default void onProperty(String url, Property event) {
    }

    default void onNotify(String url, Notify event) {
    }

    /**
     * An event of a url that has no event class of its own, with its raw body.
     */
    default void onTextEvent(String url, String event) {
    }

    /**
     * A request that failed: code is the helper's error code, or -1 when the send threw, -2 when
     * there was no link to the helper, -3 when the helper did not answer in time.
     */
    default void onUrlEvent(int code, String url, String detail) {
    }

    /**
     * The name the request path (TaskCoroutine) uses for a failed request.
     */
    default void onFailure(int code, String url, String detail) {
        onUrlEvent(code, url, detail);
    }
}
