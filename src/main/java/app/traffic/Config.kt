package app.traffic

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Rows are keyed by name, so each config key maps to a single stored row.
 */
@Entity
data class ConfigEntry(
    @PrimaryKey val name: String,
    var value: String,
    var internal: Long,
    var limitShow: Long,
    var maxLimit: Long,
    var counter: Int,
    var dataTime: String,
    var last: Long,
)

/** The name the Room code of the "profile" table gives the row class. */
typealias Config = ConfigEntry
