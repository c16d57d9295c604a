/*
 * Asks for one page of point records of a given operation type, with a fixed page size of 15 and
 * session fields attached.
 */
package com.welnorix.geniex.core.api.request

class PointRecordRequest(
    private val operateType: String,
    private val current: Int
) : Request(true) {
    private val size: Int = 15

    /**
     * Equality and hash use only operateType, current and size, so two requests for the same page
     * compare equal even when their base fields, such as timestamp, differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PointRecordRequest) {
            return false
        }
        if (operateType != other.operateType) {
            return false
        }
        if (current != other.current) {
            return false
        }
        return size == other.size
    }

    override fun hashCode(): Int {
        var result = operateType.hashCode()
        result = result * 31 + current.hashCode()
        return result * 31 + size.hashCode()
    }

    override fun toString(): String =
        "PointRecordRequest(operateType=$operateType, current=$current, size=$size)"

    override fun toParams(): HashMap<String, String?> {
        throw NullPointerException()
    }
}
