/*
 * Reads and writes string and boolean values in the private CASHIER_DESK shared preferences, which
 * are opened lazily through SdkUtils.getApp() on first use.
 */
package com.galviza.gcd.sdk.util

import android.content.Context

object SdkSpUtil {
    private val mSP by lazy {
        SdkUtils.getApp().getSharedPreferences(
            "CASHIER_DESK", Context.MODE_PRIVATE
        )
    }

    fun clear() {
        mSP.edit().apply {
            clear()
            // apply() updates the in-memory values at once and writes them to disk asynchronously.
            apply()
        }
    }

    fun get(key: String?, defaultValue: String?): String? {
        return mSP.getString(key, defaultValue)
    }

    fun put(key: String?, value: String?) {
        mSP.edit().putString(key, value).apply()
    }

    fun get(key: String?, defaultValue: Boolean): Boolean {
        return mSP.getBoolean(key, defaultValue)
    }

    fun put(key: String?, value: Boolean) {
        mSP.edit().putBoolean(key, value).apply()
    }
}
