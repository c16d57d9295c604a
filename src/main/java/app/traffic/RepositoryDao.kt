package app.traffic

import androidx.room.util.performBlocking

/** The config DAO's queries on the "profile" table. */

/** The row stored under the name, or null. */
fun Repository.getConfig(name: String): ConfigEntry? =
    performBlocking(database, true, false) { connection ->
        connection.prepare("SELECT * FROM profile WHERE name = ? limit 1").use { stmt ->
            stmt.bindText(1, name)
            if (!stmt.step()) {
                null
            } else {
                ConfigEntry(
                    stmt.getText(0), stmt.getText(1), stmt.getLong(2), stmt.getLong(3),
                    stmt.getLong(4), stmt.getLong(5).toInt(), stmt.getText(6), stmt.getLong(7),
                )
            }
        }
    }

/** Inserts the row, replacing the one of the same name. */
fun Repository.insertConfig(config: ConfigEntry) {
    performBlocking(database, false, true) { connection ->
        cache.insert(connection, config)
    }
}

/** Deletes the row stored under the name. */
fun Repository.deleteConfig(name: String) {
    performBlocking(database, false, true) { connection ->
        connection.prepare("DELETE FROM profile WHERE name=?").use { stmt ->
            stmt.bindText(1, name)
            stmt.step()
        }
    }
}
