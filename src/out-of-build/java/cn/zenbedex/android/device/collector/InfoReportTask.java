package cn.zenbedex.android.device.collector;

import android.content.Context;

class InfoReportTask implements Runnable {

    final ReportSender reportSender;

    final Context context;

    public InfoReportTask(ReportSender reportSender, Context context) {
        this.reportSender = reportSender;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            // Data is fetched separately for saving and sending; if saving throws, sending is
            // skipped.
            ReportSender.saveData(context, ReportSender.getData(reportSender));

            ReportSender.sendData(context, ReportSender.getData(reportSender));

        } catch (Exception e) {
            // ignore
        }
    }

}
