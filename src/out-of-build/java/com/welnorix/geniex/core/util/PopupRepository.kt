package com.welnorix.geniex.core.util

import app.traffic.Config
import app.traffic.ConfigRepository

/**
 * How often a popup was shown, kept as the config row of its key (for example "home_pop", the
 * row the home ad manager rotates its popups by). [lastShowTime] is the row's last show time.
 */
class PopupFrequencyRecord(val config: Config) {
    var lastShowTime: Long
        get() = config.last
        set(value) {
            config.last = value
        }
}

/**
 * Reads and writes the popups' show records in the app's config database.
 */
class PopupRepository private constructor() {

    /** The record of [key]; a key never saved gives a fresh record. */
    suspend fun getRecord(key: String): PopupFrequencyRecord =
        PopupFrequencyRecord(ConfigRepository.INSTANCE.loadConfig(key))

    /** Saves [record]; a failed write is dropped, as the config repository does. */
    suspend fun saveRecord(record: PopupFrequencyRecord) {
        ConfigRepository.INSTANCE.saveConfig(record.config)
    }

    companion object {
        private val instance = PopupRepository()

        @JvmStatic
        fun getInstance(): PopupRepository = instance
    }
}
