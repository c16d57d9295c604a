package app.push

import androidx.sqlite.SQLiteConnection

/**
 * A write on a connection of the "pull" database. Kind 0 stores a scene through the scene DAO's
 * insert adapter (a scene with the same id is replaced).
 */
class SceneInsertBlock(private val kind: Int, private val dao: DatabaseDaosHolderTwo, private val scene: Scene) : (SQLiteConnection) -> Any? {

    override fun invoke(connection: SQLiteConnection): Any? = when (kind) {
        0 -> dao.dao1.insert(connection, scene)
        else -> error("app.push.SceneInsertBlock: kind $kind is not built by the app")
    }
}
