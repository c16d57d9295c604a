/*
 * Base for named tasks, where subclasses supply the next interval and toString returns the name.
 */
package mq

abstract class Task(val name: String, val active: Boolean) {

    var lastRunTime: Long = -1
    var pinger: TaskRunner? = null

    abstract fun nextInterval(): Long

    final override fun toString(): String {
        return name
    }
}
