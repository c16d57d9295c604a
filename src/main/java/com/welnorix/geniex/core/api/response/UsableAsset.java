package com.welnorix.geniex.core.api.response;

/**
 * status is a String, so it may be null or hold values outside the listed five.
 */
public final class UsableAsset {
    /**
     * 资产状态 未使用：UNUSED 使用中：USING 即将使用：PREPARE 已过期：EXPIRED 已销毁：DESTROY
     */
    public String status;
}
