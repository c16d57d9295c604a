/*
 * Carries raw traffic text, and the weekly part defaults to null.
 */
package com.welnorix.geniex.vsim.event

class TrafficStatMsg(val trafficStat: String, val trafficWeekStat: String? = null) {
}
