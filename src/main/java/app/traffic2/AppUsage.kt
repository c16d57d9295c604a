/*
 * Holds one app's traffic figure, display name and uid for a usage list; equality and hashing use
 * only these three values.
 */
package app.traffic2

import android.graphics.drawable.Drawable

class AppUsage (
    val traffic: Long,
    val name: String,
    val uid: Int
) {
    /**
     * Set after construction, when the label lookup succeeds. It is left out of equals and
     * hashCode, so entries that differ only by icon compare equal.
     */
    var icon: Drawable? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is AppUsage) return false

        if (name != other.name) return false
        if (traffic != other.traffic) return false
        if (uid != other.uid) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + traffic.hashCode()
        result = 31 * result + uid.hashCode()
        return result
    }

    override fun toString(): String {
        return "AppUsage(name=$name, traffic=$traffic, uid=$uid)"
    }
}
