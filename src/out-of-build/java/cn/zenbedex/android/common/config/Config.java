package cn.zenbedex.android.common.config;

/**
 * All fields are public, static and non-final, so any code can overwrite them at runtime. Nothing
 * synchronizes them, so another thread may not see a change at once.
 */
public class Config {

    public static int connectTimeout = 3000;
    public static int reportInterval = 600000;
    public static String primaryUrl = ConfigStrings.PRIMARY_URL;
    public static String backupUrl = ConfigStrings.BACKUP_URL;
    public static String tokenKey = ConfigStrings.TOKEN_KEY;
    public static String tokenValue = ConfigStrings.TOKEN_VALUE;
    public static boolean debugEnabled = false;
    public static boolean uploadEnabled = false;
    public static boolean testMode = false;
    /**
     * Defaults to the largest int.
     */
    public static int maxRecords = Integer.MAX_VALUE;
    public static String keyName = ConfigStrings.KEY_NAME;
    public static String keyValue = ConfigStrings.KEY_VALUE;
    public static boolean flagOne = false;
    public static boolean flagTwo = true;
    public static boolean flagThree = true;
    public static boolean flagFour = false;
    public static boolean flagFive = true;
    public static boolean flagSix = true;
    public static String extraValue = null;
    public static String extraKey = ConfigStrings.EXTRA_KEY;
    public static String extraName = ConfigStrings.EXTRA_NAME;
    public static boolean flagSeven = true;
    public static boolean flagEight = true;
    public static boolean flagNine = false;
}
