package app.home2

import app.account.ConfigRepository

/*
 * Joins for the home tab's switch (VSimSwitchWorker): the names it reads, forwarded to what the
 * tree holds.
 */

/** When the dual-SIM mode was last set: the config sync that sets it (ConfigRepository.cacheAndParse). */
internal val ConfigRepository.lastSetTime: Long get() = lastSyncTime
