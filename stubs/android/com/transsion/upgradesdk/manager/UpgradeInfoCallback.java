// Stand-in for the OS upgrade SDK's callback of an upgrade check (no public artifact).
package com.transsion.upgradesdk.manager;

import com.transsion.upgradesdk.bean.UpgradeInfo;

public interface UpgradeInfoCallback {
    void onRequestSuccess(UpgradeInfo upgradeInfo);

    void onRequestFail(String error);
}
