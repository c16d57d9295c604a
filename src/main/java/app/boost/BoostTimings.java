package app.boost;

import app.util3.RandomUtil;

public abstract class BoostTimings {
    /**
     * Holds the random source seeded below, not a time value.
     */
    public static final kotlin.random.Random startTime;
    public static int delayMillis;
    public static long lastClickedAt;
    public static long lastShownAt;
    public static long lastResumedAt;
    public static long lastLoadedAt;
    /** When the speed test last finished, so a reopen within three minutes shows that result. */
    public static long launchTime;

    // Seeded with the current time.
    static {
        kotlin.random.Random r = RandomUtil.newRandom(System.currentTimeMillis());
        startTime = r;
        // Set once, when the class first loads, and kept for the process.
        delayMillis = r.nextInt(100, 300);
    }
}
