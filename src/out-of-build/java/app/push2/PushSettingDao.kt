/*
 * Loads push_setting rows for a set of user ids into lists the caller supplies, keyed by userId,
 * as a relation such as PushWithSettings needs. The caller fills the map with one list per id. The
 * method binds those ids into one IN query and appends each returned row to the list for its
 * userId. Larger maps are cut into batches of at most 999 and passed to recursive calls, so no
 * single query binds more than 999 parameters.
 */
package app.push2

import a0.c_2
import a0.f_2
import androidx.room.f0_2
import app.push.EntityUpdateAdapter
import app.push.InsertAdapter
import app.util3.wa_2
import y6.a_2

class PushSettingDaoUnreached(val database: f0_2) {
    val insertionAdapter: InsertAdapter = InsertAdapter(14)

    val updateAdapter: InsertAdapter = InsertAdapter(15)

    val deletionAdapter: EntityUpdateAdapter = EntityUpdateAdapter(7)

    fun fetchSettingsByUserIds(connection: a_2, map: f_2<String, MutableList<PushSetting>>) {
        val keySet = map.keys as c_2
        // When keySet.a is empty, nothing is queried.
        if (keySet.a.isEmpty()) return

        // When map.c is 999 or less, one query is run here; otherwise control skips to the
        // batching code below.
        if (map.c <= 999) {
            val stringBuilder = StringBuilder()
            stringBuilder.append("SELECT `id`,`frequency`,`pushCount`,`sceneType`,`status`,`firstPushTime`,`havePushedCount`,`userId` FROM `push_setting` WHERE `userId` IN (")
            val size = keySet.a.c
            // Puts one ? per key with commas between them; a size of 3 yields IN (?,?,?).
            for (i in 0 until size) {
                stringBuilder.append("?")
                if (i < size - 1) {
                    stringBuilder.append(",")
                }
            }
            stringBuilder.append(")")
            val _sql = stringBuilder.toString()

            val _stmt = connection.k0(_sql)
            // SQL parameters are 1-based, so the index starts at 1 and advances once per key, in
            // the order of the ? placeholders.
            var _argIndex = 1
            val iterator = keySet.iterator()
            while (iterator.hasNext()) {
                _stmt.B(_argIndex, iterator.next() as String)
                _argIndex++
            }

            // The finally block closes the statement even if reading a row throws or the early
            // return below is taken.
            try {
                val _itemKeyIndex = wa_2.e(_stmt, "userId")
                // If wa_2.e gives -1 for userId, the method returns without mapping any rows.
                if (_itemKeyIndex == -1) return
                // These fixed indexes 0 to 7 follow the column order of the SELECT list built
                // above.
                val _columnIndexOfId = 0
                val _columnIndexOfFrequency = 1
                val _columnIndexOfPushCount = 2
                val _columnIndexOfSceneType = 3
                val _columnIndexOfStatus = 4
                val _columnIndexOfFirstPushTime = 5
                val _columnIndexOfHavePushedCount = 6
                val _columnIndexOfUserId = 7

                while (_stmt.f0()) {
                    val _tmpKey = _stmt.R(_itemKeyIndex)
                    // Rows whose key has no list in the map are skipped. Matching rows are
                    // appended, so entries already in a list are kept.
                    val _tmpRelation = map[_tmpKey]
                    if (_tmpRelation != null) {

                        val _tmpId = _stmt.getLong(_columnIndexOfId)
                        // Each nullable column is checked first so that SQL NULL becomes null.
                        // Present values are read as Long and narrowed to Int.
                        val _tmpFrequency: Int? = if (_stmt.isNull(_columnIndexOfFrequency)) null else _stmt.getLong(_columnIndexOfFrequency).toInt()
                        val _tmpPushCount: Int? = if (_stmt.isNull(_columnIndexOfPushCount)) null else _stmt.getLong(_columnIndexOfPushCount).toInt()
                        val _tmpSceneType = _stmt.R(_columnIndexOfSceneType)
                        val _tmpStatus = _stmt.R(_columnIndexOfStatus)
                        val _tmpFirstPushTime: Long? = if (_stmt.isNull(_columnIndexOfFirstPushTime)) null else _stmt.getLong(_columnIndexOfFirstPushTime)
                        val _tmpHavePushedCount: Int? = if (_stmt.isNull(_columnIndexOfHavePushedCount)) null else _stmt.getLong(_columnIndexOfHavePushedCount).toInt()
                        val _tmpUserId = _stmt.R(_columnIndexOfUserId)
                        _tmpRelation.add(PushSetting(_tmpId, _tmpFrequency, _tmpPushCount, _tmpSceneType, _tmpStatus, _tmpFirstPushTime, _tmpHavePushedCount, _tmpUserId))
                    }
                }
            } finally {
                _stmt.close()
            }
            return
        }
        // Entries are copied into tmpMap one index at a time, and each full batch of 999 goes to a
        // recursive call.
        val tmpMap = f_2<String, MutableList<PushSetting>>(999)
        var tmpCount = 0
        var index = 0
        val size = map.c
        while (index < size) {
            val tmpKey = map.f(index)
            val tmpValue = map.j(index)
            tmpMap.put(tmpKey, tmpValue)
            index++
            tmpCount++
            if (tmpCount == 999) {
                fetchSettingsByUserIds(connection, tmpMap)
                // Clearing the map and resetting the counter starts the next batch empty.
                tmpMap.clear()
                tmpCount = 0
            }
        }
        // This sends the last partial batch. A count that is an exact multiple of 999 leaves
        // tmpCount at 0 and skips it.
        if (tmpCount > 0) {
            fetchSettingsByUserIds(connection, tmpMap)
        }
    }
}
