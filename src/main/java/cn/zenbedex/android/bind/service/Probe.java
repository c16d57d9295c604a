/*
 * Contract for probes: tag, version, enablement and text outputs, plus setExecutor, which
 * ConfigProbe uses to start binding.
 */
package cn.zenbedex.android.bind.service;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public interface Probe {

    String getTag();

    String getVersion();

    void setExecutor(ScheduledThreadPoolExecutor executor);

    boolean isEnabled();

    String getError();

    String getInfo();

    String getDetail();

    String getResult();

}
