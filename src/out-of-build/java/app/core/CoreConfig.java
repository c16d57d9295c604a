/*
 * Builds the shared config once, at class load, from a kind 0 LogSettings whose head and border
 * output end up switched off, and publishes it as config.
 */
package app.core;

public abstract class CoreConfig {
    public static final CounterStateChange config;

    static {
        LogSettings logSettings = new LogSettings(0);
        logSettings.tag = null;
        logSettings.enabled = true;
        logSettings.showHead = true;
        logSettings.showBorder = true;

        boolean ok = true;
        // Checks whether the tag literal is blank; it is not, so the else branch stores it as the
        // tag and sets enabled to false.
        for (char c : "gateway_core".toCharArray()) {
            if (!Character.isWhitespace(c)) {
                ok = false;
                break;
            }
        }
        if (ok) {
            logSettings.tag = "";
            logSettings.enabled = true;
        } else {
            logSettings.tag = "gateway_core";
            logSettings.enabled = false;
        }

        logSettings.showHead = false;
        logSettings.showBorder = false;

        config = new CounterStateChange(logSettings);
    }
}
