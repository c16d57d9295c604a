package cn.zenbedex.android.bind.service;

/**
 * Hears that a probe could not bind its service.
 */
public interface ProbeListener {
    void onBindFailed(ConfigProbe probe);
}
