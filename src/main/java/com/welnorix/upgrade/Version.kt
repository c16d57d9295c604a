/*
 * Describes an upgrade package and turns its integer flags into download, silent-install and
 * forced-update decisions for the current network.
 */
package com.welnorix.upgrade

import android.net.NetworkCapabilities
import app.overlay.NetworkState

data class Version(
    val versionCode: Int,// 最新版本号
    val versionName: String,// 最新版本号版本名名字

    val interval: Int, // APK下载轮询间隔
    val caseWifi: Int,// 是否可以在wifi/热点网络下载 1:可以下载 0:不能下载
    val caseGprs: Int,// 是否可以在数据网络下载 1：可以下载 0：不能下载
    val caseGeniex: Int,// 是否可以在串行网络下下载  1：可以下载 0：不能下载
    val caseNetwork: Int,// 是否可以在任意已验证的网络下下载
    val installType: Int,// 静默安装标记位 0:系统安装 1:静默安装

    val md5: String,// 最新版本号ture包md5
    val url: String,// 最新版本ture包 的下载路径
    val size: String?,// 包大小
    val text: String?,// 更新提示

    val thumbnail: String?,//缩略图
    val forceUpdate: Int?// 0 普通更新 1 强制更新
) {

    /**
     * A null or unvalidated network refuses download before any flag is read.
     */
    fun canDownload(capabilities: NetworkCapabilities?): Boolean {
        return if (null != capabilities && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            // A nonzero caseNetwork allows any validated network; otherwise Wi-Fi is checked
            // first, so a network with both Wi-Fi and cellular uses caseWifi.
            caseNetwork != 0 || (when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> caseWifi != 0
                // Cellular uses caseGeniex when NetworkState.isVsimUsingNormal() is true, else
                // caseGprs.
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> if (NetworkState.isVsimUsingNormal()) caseGeniex != 0 else caseGprs != 0
                else -> false
            })
        } else false
    }

    fun installSilent(): Boolean = installType != 0

    /**
     * A null value counts as a normal update; only 1 forces it.
     */
    fun isForceUpdate(): Boolean = null != forceUpdate && forceUpdate == 1

    companion object {
        const val FILE = "version.cfg"

    }
}
