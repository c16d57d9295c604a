// Stand-in for the vSIM helper app's service (action com.silver.service.VSIM_SERVICE, the system
// helper that runs the virtual SIM; not installable here). It speaks the Messenger protocol of
// app/device/telemetry/ServiceHandle: clients register a reply Messenger, send requests
// (url + JSON) and hear replies and events (url, code, JSON). Turning data on (config_simo_data
// with simoData 1, or start_vsim) runs the vSIM through STARTTING to USING_NORMAL; turning it off
// runs STOPPING to STOPPED. It publishes its state and version (sys.skyroam.silver.vc) in the
// sys.skyroam.* system properties, as the helper does (which only works where the app may set
// them, as under Robolectric).
package com.geniex.vsimhelper;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VsimHelperService extends Service {
    static final int MSG_REGISTER = 1;
    static final int MSG_UNREGISTER = 2;
    static final int MSG_REQUEST = 3;
    static final int MSG_EVENT = 4;
    static final String KEY_URL = "url";
    static final String KEY_CODE = "code";
    static final String KEY_DATA = "data";

    static final String STOPPED = "STOPPED";
    static final String STARTING = "STARTTING";
    static final String USING = "USING_NORMAL";
    static final String STOPPING = "STOPPING";

    /** Time between two steps of starting or stopping, in milliseconds. */
    static final long STEP_MS = 500;

    private final Handler handler = new Handler(Looper.getMainLooper(), this::handle);
    private final Messenger messenger = new Messenger(handler);
    private final List<Messenger> clients = new ArrayList<>();
    private final Map<String, String> properties = new HashMap<>();
    private String state = STOPPED;
    /** 1 data on, 2 switched off by the user, 0 not set yet. */
    private int simoData;
    private int simSlot = -1;
    /** The phone's helper (the last one created). */
    private static VsimHelperService running;

    /** Test-only: the helper starts the vSIM by itself (as after a reboot), not asked by the app's data switch. */
    public static void startByItself() {
        running.handler.post(running::start);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = this;
        setSystemProperty("sys.skyroam.support.client", "1");
        setSystemProperty("sys.skyroam.support.simo", "1");
        setSystemProperty("sys.skyroam.vsim.client", "1");
        setSystemProperty("sys.skyroam.calling", "0");
        setSystemProperty("sys.skyroam.silver.vc", "500");
        setSystemProperty("sys.skyroam.vsim.status", state);
        String operator = networkOperator();
        if (!operator.isEmpty()) {
            setSystemProperty("sys.skyroam.silver.plmn", operator);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    private boolean handle(Message msg) {
        switch (msg.what) {
            case MSG_REGISTER:
                if (msg.replyTo != null && !clients.contains(msg.replyTo)) {
                    clients.add(msg.replyTo);
                    send(msg.replyTo, "vsim_state", 0, vsimState());
                }
                return true;
            case MSG_UNREGISTER:
                clients.remove(msg.replyTo);
                return true;
            case MSG_REQUEST:
                Bundle data = msg.getData();
                request(msg.replyTo, data.getString(KEY_URL, ""), data.getString(KEY_DATA, "{}"));
                return true;
            default:
                return false;
        }
    }

    private void request(Messenger replyTo, String url, String body) {
        JSONObject json;
        try {
            json = new JSONObject(body);
        } catch (JSONException e) {
            send(replyTo, url, 1, e.getMessage());
            return;
        }
        switch (url) {
            case "get_config":
                send(replyTo, url, 0, status());
                return;
            case "config_simo_data":
                simoData = json.optInt("simoData");
                send(replyTo, url, 0, "{}");
                if (simoData == 1) {
                    start();
                } else if (simoData == 2) {
                    stop();
                }
                return;
            case "start_vsim":
                send(replyTo, url, 0, "{}");
                if (simoData != 2) {
                    start();
                }
                return;
            case "config_properties":
                String name = json.optString("name");
                if ("set".equals(json.optString("method"))) {
                    properties.put(name, json.optString("value"));
                }
                send(replyTo, url, 0, object("requestName", name, "value", properties.getOrDefault(name, "")));
                return;
            case "config_sim_slot":
                simSlot = json.optInt("simSlot", simSlot);
                send(replyTo, url, 0, "{}");
                return;
            case "get_traffic_stat":
                send(replyTo, url, 0, object("trafficStat", "{\"today\":[],\"appToday\":[]}", "trafficWeekStat", "{\"week\":[],\"appWeek\":[]}"));
                return;
            case "query_cell_info":
                // The app's report of its cell; an answer under this url would ask it to listen again.
                return;
            default:
                send(replyTo, url, 0, "{}");
        }
    }

    private void start() {
        if (STARTING.equals(state) || USING.equals(state)) {
            return;
        }
        setState(STARTING);
        broadcast("progress", object("vismProgress", 50));
        handler.postDelayed(() -> {
            if (STARTING.equals(state)) {
                // the app's scale runs to 210 (its panel shows progress * 100 / 210 %; under 200 it is still connecting)
                broadcast("progress", object("vismProgress", 210));
                setState(USING);
            }
        }, STEP_MS);
    }

    private void stop() {
        if (STOPPED.equals(state) || STOPPING.equals(state)) {
            return;
        }
        setState(STOPPING);
        handler.postDelayed(() -> {
            if (STOPPING.equals(state)) {
                setState(STOPPED);
            }
        }, STEP_MS);
    }

    private void setState(String newState) {
        state = newState;
        setSystemProperty("sys.skyroam.vsim.status", newState);
        broadcast("vsim_state", vsimState());
    }

    private String vsimState() {
        return object("vsimState", state, "vsimClient", 1, "errorCode", 0);
    }

    private String status() {
        String operator = networkOperator();
        int mcc = operator.length() >= 3 && TextUtils.isDigitsOnly(operator.substring(0, 3)) ? Integer.parseInt(operator.substring(0, 3)) : 0;
        return object("simoData", simoData, "simSlot", simSlot, "mcc", mcc, "isActive", 1, "activeCode", 0,
                "vsimState", state, "vsimClient", 1, "errorCode", 0, "imei", imei(), "isShowSlot", false, "startVsimType", 0);
    }

    /** The phone's IMEI as the system app reads it (the app itself may not), or "". */
    private String imei() {
        TelephonyManager telephony = getSystemService(TelephonyManager.class);
        try {
            String imei = telephony == null ? null : telephony.getImei();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    /** The MCC and MNC of the network the phone is on, or "". */
    private String networkOperator() {
        TelephonyManager telephony = getSystemService(TelephonyManager.class);
        String operator = telephony == null ? null : telephony.getNetworkOperator();
        return operator == null ? "" : operator;
    }

    private void broadcast(String url, String body) {
        for (Messenger client : new ArrayList<>(clients)) {
            send(client, url, 0, body);
        }
    }

    private void send(Messenger to, String url, int code, String body) {
        if (to == null) {
            return;
        }
        Message message = Message.obtain(null, MSG_EVENT);
        Bundle data = new Bundle();
        data.putString(KEY_URL, url);
        data.putInt(KEY_CODE, code);
        data.putString(KEY_DATA, body);
        message.setData(data);
        try {
            to.send(message);
        } catch (RemoteException e) {
            clients.remove(to);
        }
    }

    private static String object(Object... pairs) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2) {
                json.put((String) pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json.toString();
    }

    private static void setSystemProperty(String key, String value) {
        try {
            Class.forName("android.os.SystemProperties").getMethod("set", String.class, String.class).invoke(null, key, value);
        } catch (ReflectiveOperationException | RuntimeException e) {
            // Only system apps may set sys.* properties on a device.
        }
    }
}
