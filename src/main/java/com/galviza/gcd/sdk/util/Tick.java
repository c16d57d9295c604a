package com.galviza.gcd.sdk.util;

import android.os.Handler;
import android.os.Looper;

/**
 * A countdown on the main thread: every interval it reports the seconds left, then runs the
 * finish action once. clear() stops it.
 */
public class Tick {

    public interface TickListener {
        void tick(int count);
    }

    public final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int count;
    private final long interval;
    private Runnable mStep;

    private Tick(int count, long interval) {
        this.count = count;
        this.interval = interval;
    }

    public static Tick getInstance() {
        return new Tick(60, 1000L);
    }

    public static Tick getInstance(long interval) {
        return new Tick(60, interval);
    }

    public static Tick getInstance(int count, long interval) {
        return new Tick(count, interval);
    }

    /**
     * Counts down from count, in seconds, one report per interval.
     */
    public void start(TickListener listener, Runnable onFinish) {
        final long endTime = System.currentTimeMillis() + count * 1000L;
        startWithEndTime(endTime, listener, onFinish);
    }

    /**
     * Counts down to endTime (epoch millis), reporting the whole seconds left.
     */
    public void startWithEndTime(long endTime, TickListener listener, Runnable onFinish) {
        if (mStep != null) {
            mHandler.removeCallbacks(mStep);
        }
        mStep = new Runnable() {
            @Override
            public void run() {
                long left = endTime - System.currentTimeMillis();
                if (left <= 0) {
                    mStep = null;
                    if (onFinish != null) {
                        onFinish.run();
                    }
                    return;
                }
                if (listener != null) {
                    listener.tick((int) ((left + 999) / 1000));
                }
                mHandler.postDelayed(this, interval);
            }
        };
        mStep.run();
    }

    public void clear() {
        if (mStep != null) {
            mHandler.removeCallbacks(mStep);
            mStep = null;
        }
        mHandler.removeCallbacksAndMessages(null);
    }
}
