/*
 * Room entity that keeps a count and a day string under a caller-chosen id, since autoGenerate is
 * false.
 */
package app.push

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class Counter (
    @PrimaryKey(autoGenerate = false)
    val id: Long,
    var day: String,
    var count: Long
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Counter) return false
        if (id != other.id) return false
        if (count != other.count) return false
        if (day != other.day) return false
        return true
    }

    /**
     * Combines id, count and day, the same fields equals compares, so counters that are equal also
     * hash alike.
     */
    override fun hashCode(): Int = (id.hashCode() * 31 + count.hashCode()) * 31 + day.hashCode()

    override fun toString(): String = "Counter(id=$id, count=$count, day=$day)"
}
