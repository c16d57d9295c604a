// Stand-in for the OS upgrade SDK's result of an upgrade check (no public artifact).
package com.transsion.upgradesdk.bean;

public class UpgradeInfo {
    public final boolean isNewVersion;
    public final boolean showUpgradeDialog;
    public final boolean isForce;
    public final String versionName;

    public UpgradeInfo(boolean isNewVersion, boolean showUpgradeDialog, boolean isForce, String versionName) {
        this.isNewVersion = isNewVersion;
        this.showUpgradeDialog = showUpgradeDialog;
        this.isForce = isForce;
        this.versionName = versionName;
    }
}
