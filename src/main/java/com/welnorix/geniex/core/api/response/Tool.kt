/*
 * Describes one tool entry from an API response, including optional logging settings.
 */
package com.welnorix.geniex.core.api.response

data class Tool(
    val title: String,
    val description: String?,
    val packageName: String,
    val icon: String?,
    val url: String,
    val versionCode: Int,
    val versionName: String,
    val size: String,
    val logFlag: Int? = null,
    val chunkSize: Long? = null,
    val maxLogSize: Long? = null,
    val logType: Int? = null
) {
    /**
     * True only when logFlag is exactly 1; null or any other value means disabled.
     */
    val isEnable: Boolean
        get() = logFlag == 1
    var summary: CharSequence? = null
}
