/*
 * Describes a maintenance notice: a time window, title, content and image.
 */
package com.welnorix.geniex.vsim.event

class Maintenance(val startTime: Long,
                  val endTime: Long,
                  val title: String,
                  val content: String,
                  val img: String) {
}
