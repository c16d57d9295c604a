package cn.zenbedex.android.device.collector;

import android.content.Context;

class InfoReportTask implements Runnable {

    final DeviceIdCache reportSender;

    final Context context;

    public InfoReportTask(DeviceIdCache reportSender, Context context) {
        this.reportSender = reportSender;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            // Data is fetched separately for saving and sending; if saving throws, sending is
            // skipped.
            DeviceIdCache.saveToPrefs(context, DeviceIdCache.getCachedId(reportSender));

            DeviceIdCache.saveToFile(context, DeviceIdCache.getCachedId(reportSender));

        } catch (Exception e) {
            // ignore
        }
    }

}
