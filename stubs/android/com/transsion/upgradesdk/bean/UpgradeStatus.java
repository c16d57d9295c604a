// Stand-in for the OS upgrade SDK's answer to the upgrade check (no public artifact): code 0 is
// success, and data 1 means a new version.
package com.transsion.upgradesdk.bean;

public class UpgradeStatus {
    private int code;
    private Integer data;

    public int getCode() {
        return code;
    }

    public Integer getData() {
        return data;
    }
}
