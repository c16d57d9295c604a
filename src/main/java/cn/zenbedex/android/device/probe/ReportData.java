/*
 * Holds one serializable report entry (an integer code, an arbitrary value, text and an enabled
 * flag), with static helpers that build a fresh entry from an existing one.
 */
package cn.zenbedex.android.device.probe;

import java.io.Serializable;

public class ReportData implements Serializable {

    public int code;

    public Object value = null;

    public String text = "";

    public boolean enabled = false;

    /**
     * 复制 全部，包含 value
     */
    public static ReportData copy(ReportData reportData) {
        // Reuses copyMeta for code, text and enabled, then assigns the same value reference, so
        // both entries point at one value object.
        ReportData reportData1 = copyMeta(reportData);

        reportData1.value = reportData.value;
        return reportData1;
    }

    /**
     * 只是复制元数据，不复制 value
     */
    public static ReportData copyMeta(ReportData reportData) {
        ReportData reportData1 = new ReportData();

        reportData1.text = reportData.text;
        reportData1.enabled = reportData.enabled;
        reportData1.code = reportData.code;

        return reportData1;
    }

}
