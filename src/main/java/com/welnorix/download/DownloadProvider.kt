/*
 * A FileProvider that stores its context in static appContext when the system creates it.
 */
package com.welnorix.download

import android.content.Context
import androidx.core.content.FileProvider

class DownloadProvider : FileProvider() {
    override fun onCreate(): Boolean {
        appContext = context!!
        return true
    }

    companion object {
        lateinit var appContext: Context
    }
}
