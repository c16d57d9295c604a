package app.db;

import android.util.Base64OutputStream;

import app.dispatch2.ActionLambda;

import app.util3.NamedFactory;

import app.coroutine.ActionDispatcher;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import keys.NamedKey;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import platform.DelegateComponent;

/**
 * kind 0 records today's heartbeat. Any other kind drains the stored heartbeats and returns them
 * as an encoded header string.
 */
public final class HeartbeatCallable implements Callable {
    public final int kind;
    public final HeartbeatController controller;

    public HeartbeatCallable(HeartbeatController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    // java.util.concurrent.Callable
    public final Object call() throws IOException, JSONException {
        switch (kind) {
            case 0:
                // Both branches lock the controller first and the store second. Keeping this order
                // stops the two tasks from deadlocking each other.
                synchronized (controller) {
                    HeartBeatStore store = (HeartBeatStore) controller.store.get();
                    long currentTimeMillis = System.currentTimeMillis();
                    String id = ((DelegateComponent) controller.collectionProvider.get()).getId();
                    synchronized (store) {
                        // The date comes from the current time, so repeated calls on the same day
                        // give the same date string.
                        String iSODateStringFromUTC = store.formatDate(currentTimeMillis);
                        NamedKey namedLookup = NamedFactory.createNamed(id);
                        store.storage.dispatch(new ActionLambda(store, iSODateStringFromUTC, id, namedLookup, 3));
                    }
                }
                return null;
            default:
                synchronized (controller) {
                    HeartBeatStore store = (HeartBeatStore) controller.store.get();
                    // Draining happens first. The follow-up action is then sent to the store's
                    // storage.
                    ArrayList dateHeartbeats = store.drainHeartbeats();
                    synchronized (store) {
                        store.storage.dispatch(new ActionDispatcher(25, store));
                    }
                    // Output shape is {"heartbeats":[{"agent":...,"dates":[...]}],"version":"2"}.
                    // An empty drain still gives "heartbeats":[].
                    JSONArray jSONArray = new JSONArray();
                    for (int i = 0; i < dateHeartbeats.size(); i++) {
                        DailyPushCount dateHeartbeat = (DailyPushCount) dateHeartbeats.get(i);
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("agent", dateHeartbeat.agent);
                        jSONObject.put("dates", new JSONArray(dateHeartbeat.dates));
                        jSONArray.put(jSONObject);
                    }
                    JSONObject jSONObject2 = new JSONObject();
                    jSONObject2.put("heartbeats", jSONArray);
                    jSONObject2.put("version", "2");
                    ByteArrayOutputStream innerStream = new ByteArrayOutputStream();
                    // Flag 11 is URL_SAFE | NO_WRAP | NO_PADDING, so the result is one line with
                    // no '=' padding.
                    try (Base64OutputStream base64OutputStream = new Base64OutputStream(innerStream, 11)) {
                        // The gzip stream closes first so its trailer is written before Base64
                        // flushes its last block. innerStream is read only after both have closed.
                        try (GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(base64OutputStream)) {
                            gZIPOutputStream.write(jSONObject2.toString().getBytes("UTF-8"));
                        }
                    }
                    return new String(innerStream.toByteArray(), "UTF-8");
                }
        }
    }
}
