/*
 * Request payload combining caller-supplied apply fields with device, app and session values that
 * default from utility singletons each time it is constructed.
 */
package com.galviza.gcd.sdk.http.req

import util.AppContext
import util.AppInfo
import util.DeviceIds
import util.DeviceInfo
import util.ScreenInfo
import util.UserSession

data class OcApplyReqData @JvmOverloads constructor(
    val channelEnum: String?,
    val applySource: Int?,
    val deviceTag: String?,
    val appNum: Int?,
    val phoneLockIsActive: Boolean,
    val phoneLockIsInstall: Boolean,
    val applyId: String? = null,
    val routeTag: String? = null,
    val appVersion: String? = AppInfo.versionName,
    val brand: String? = DeviceInfo.brand,
    val deviceInfo: String? = DeviceInfo.deviceInfo,
    val deviceModel: String? = DeviceInfo.deviceModel,
    val deviceVersion: String? = "Android${DeviceInfo.osVersion}",
    val imei: String? = DeviceIds.imei,
    val resolution: String? = "${ScreenInfo.width}X${ScreenInfo.height}_${ScreenInfo.density}",
    val ipAddress: String? = DeviceInfo.getIpAddress(true),
    val deviceFinger: String? = AppContext.blackBox,
    val longitude: Double? = 9999.0,
    val latitude: Double? = 9999.0,
    val systemType: String? = "android",
    val userId: String? = UserSession.instance.userId,
    val blackBox: String = AppContext.blackBox
)
