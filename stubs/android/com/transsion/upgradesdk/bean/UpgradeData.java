// Stand-in for the OS upgrade SDK's upgrade configuration (no public artifact).
package com.transsion.upgradesdk.bean;

public class UpgradeData {
    /** Hours between two requests of the upgrade configuration. */
    public int cdnRequestIntervalHours;
}
