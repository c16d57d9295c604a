/*
 * ARouter provider contract for storing device info, reading the token and version code, syncing
 * the account, logging out, and fetching or deleting push notifications. The sync and notification
 * calls are suspend functions, so callers must run them inside a coroutine.
 */
package com.welnorix.geniex.core

import com.alibaba.android.arouter.facade.template.IProvider
import com.welnorix.geniex.core.api.response.PushNotification

interface VelmeviaProvider : IProvider {

    /**
     * 保存设备信息到本地
     */
    fun saveDeviceInfo(hw: String, ver: String, sn: String, type: String, gaid: String, uuid: String)

    /**
     * 获取token
     */
    fun getToken(): String

    /**
     * 获取版本号
     */
    fun getVersionCode(): Int

    /**
     * 同步账号数据到本地
     */
    suspend fun syncAccount()

    /**
     * 登出
     */
    fun logout()

    /**
     * 获取推送消息
     */
    suspend fun getPushNotification(): PushNotification?

    /**
     * 删除推送消息
     */
    suspend fun deleteNotification(id: Long)
}
