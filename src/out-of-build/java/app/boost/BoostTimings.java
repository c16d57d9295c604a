package app.boost;

import app.util3.RandomUtil;

public abstract class BoostTimings {
    /**
     * Holds the random source seeded below, not a time value.
     */
    public static final tp.e_2 startTime;
    public static int delayMillis;
    public static long lastClickedAt;
    public static long lastShownAt;
    public static long lastResumedAt;
    public static long lastLoadedAt;

    // Seeded with the current time.
    static {
        tp.e_2 r = RandomUtil.newRandom(System.currentTimeMillis());
        startTime = r;
        // Set once, when the class first loads, and kept for the process.
        delayMillis = r.e(100, 300);
    }
}
