/*
 * Completion callback for the post-activation server-data sync; its success and failure hooks both
 * do nothing.
 */
package com.galviza.gcd.sdk.ui._page;

import com.gardevex.securitycomsdk.SecurityComManager;

import s6.SyncCallback;

/**
 * 申请成功后同步服务端数据的回调，结果不做处理
 */
public final class SyncDataCallback extends SyncCallback {

    @Override
    public void syncDataSuccess() {
    }

    @Override
    public void syncDataFail(SecurityComManager.Result result) {
    }


}
