/*
 * Holds daily and weekly traffic totals with matching per-app entries.
 */
package com.welnorix.geniex.vsim.event

class TrafficStat(val today: List<Long>,
                  val appToday: List<AppInfo>,
                  val week: List<Long>,
                  val appWeek: List<AppInfo>) {
}
