// Stand-in for the OS upgrade SDK's upgrade configuration (no public artifact): what the upgrade
// service answers for a package, read by the upgrade prompt.
package com.transsion.upgradesdk.bean;

public class UpgradeData {
    /** Hours between two requests of the upgrade configuration. */
    public int cdnRequestIntervalHours;

    private boolean forceUpdate;
    private String pkg;
    private String pkgName;
    private String apkUrl;
    private Boolean directDwl;
    private Boolean hoverBtn;

    /** Whether the app may not be used before the upgrade. */
    public boolean isForceUpdate() {
        return forceUpdate;
    }

    /** The package that the store page opens. */
    public String getPkg() {
        return pkg;
    }

    /** The package the upgrade is for. */
    public String getPkgName() {
        return pkgName;
    }

    /** Where the new package is downloaded from, when not through the store. */
    public String getApkUrl() {
        return apkUrl;
    }

    /** Whether the download starts at once, without the store page. */
    public Boolean getDirectDwl() {
        return directDwl;
    }

    /** Whether the download shows its floating button. */
    public Boolean getHoverBtn() {
        return hoverBtn;
    }
}
