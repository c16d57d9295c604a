/*
 * A lazily created singleton that anchors the server clock to SystemClock.elapsedRealtime.
 * syncServerTime stores the reference pair and, when a boot id is set, writes it as JSON under
 * "base_time" through ContentCaptureHelperResult. fillTimestamp then uses that pair to rewrite a
 * record's start time, or else tags the record with the boot id. syncServerTime must run first,
 * because fillTimestamp reads baseTime whenever timeCorrected is set.
 */
package timesync;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

import app.tracking.TrackingRecord;

import config.AppConfig;

import logging.AppLogger;

import storage.ContentCaptureHelperResult;

public final class ServerTimeSync {

    public String bootId;
    public long syncElapsed;
    public BaseTimeInfo baseTime;
    public volatile boolean pending;
    public boolean timeCorrected;

    public static ServerTimeSync getInstance() {
        // Double-checked locking relies on instance being volatile. syncElapsed starts at -1 and
        // is set back to -1 on every sync.
        if (instance == null) {
            synchronized (ServerTimeSync.class) {
                if (instance == null) {
                    ServerTimeSync ins = new ServerTimeSync();
                    ins.syncElapsed = -1;
                    instance = ins;
                }
            }
        }
        return instance;
    }

    public static volatile ServerTimeSync instance;

    public final void fillTimestamp(TrackingRecord record) {
        if (timeCorrected) {
            final BaseTimeInfo bt = this.baseTime;
            final long serverTime = bt.serverTime;
            // The server time is the base plus the elapsed time since the sync. For example,
            // serverTime 1,700,000,000,000, elapsedRealtime 5,000 and duration 8,000 give
            // 1,700,000,003,000.
            long time = record.duration - bt.elapsedRealtime + serverTime;
            // Times before this point are treated as invalid and left unchanged
            record.startTime = (time < 1633017600000L) ? record.startTime : time;
        } else if (!TextUtils.isEmpty(bootId)) {
            // Without a corrected base, the boot id is written into message instead, and startTime
            // is not changed.
            record.message = bootId;
        }
    }


    public final boolean syncServerTime(long serverTime) {
        pending = false;
        syncElapsed = -1;

        // Values at or below this threshold are rejected, and local wall time becomes the base
        // instead.
        if (serverTime > 1633017600000L) {

            long localTime = System.currentTimeMillis();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            baseTime = new BaseTimeInfo(serverTime, bootId, elapsedRealtime);

            // A skew over 10 minutes (600,000 ms) sets the flag. A smaller skew leaves the flag as
            // it was before this call.
            if (Math.abs(localTime - serverTime) > 10 * 60 * 1000) {
                timeCorrected = true;
            }

            try {
                // The base is persisted only when a boot id exists. JSON or storage failures are
                // logged, and the in-memory base remains in use.
                if (!TextUtils.isEmpty(bootId)) {

                    final ContentCaptureHelperResult helper = ContentCaptureHelperResult.get(AppConfig.appContext);

                    String content = new JSONObject().put("serverTime", baseTime.serverTime).put("elapsedRealtime", baseTime.elapsedRealtime).put("bootId", baseTime.bootId).toString();
                    helper.putString("base_time", content);
                }
            } catch (Exception e) {
                AppLogger.error(Log.getStackTraceString(e));
            }
        } else {
            final long localTime = System.currentTimeMillis();
            final long elapsedRealtime = SystemClock.elapsedRealtime();
            baseTime = new BaseTimeInfo(localTime, bootId, elapsedRealtime);
            // Falling back to local time always clears the flag, so fillTimestamp stops rewriting
            // start times.
            timeCorrected = false;
        }
        return timeCorrected;
    }
}
