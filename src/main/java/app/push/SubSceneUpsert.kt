/*
 * Writes a list of SubSceneAES entities over a raw connection, in one of two modes chosen by kind.
 * With 0, each item is inserted with INSERT OR REPLACE, which replaces a row whose key conflicts.
 * With any other value, the row whose combinedId matches each item's key is updated. A single
 * statement is prepared per call, reused for every item by bind, step and reset, and closed by
 * use; a null list writes nothing.
 */
package app.push

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection

class SubSceneUpsert(
    private val dao: DatabaseDaosHolderThree,
    private val entities: List<SubSceneAES>?,
    private val kind: Int
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        when (kind) {
            0 -> {
                if (entities != null) {
                    val _stmt = connection.prepare(
                        "INSERT OR REPLACE INTO `SubSceneAES` (`combinedId`,`config`,`skuName`,`expireTime`,`createTime`,`amount`,`surplusAmount`,`expireFlag`,`subStatus`,`subLastShow`,`subCounter`,`subScheduleTime`,`id`,`beginTime`,`buttonText`,`conditionId`,`endTime`,`img`,`mainTitle`,`scene`,`showTime`,`showType`,`subTitle`,`taskName`,`timeZone`,`triggerCondition`,`giftType`,`onlyHome`,`status`,`lastShow`,`counter`,`scheduleTime`,`pageTitle`,`msgContent`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
                    )
                    _stmt.use {
                        for (_item in entities) {
                            if (_item != null) {
                                // The binder fills the 34 placeholders in the column order written
                                // in the statement text; reset after step lets the same prepared
                                // statement run again for the next item.
                                dao.dao1.bind(_stmt, _item)
                                _stmt.step()
                                _stmt.reset()
                            }
                        }
                    }
                }
            }

            else -> {
                if (entities != null) {
                    // The update has 35 placeholders: 34 for the SET columns and a last one for
                    // the WHERE combinedId, so the key goes in position 35; an item whose
                    // combinedId matches no row changes nothing.
                    val _stmt = connection.prepare(
                        "UPDATE OR ABORT `SubSceneAES` SET `combinedId` = ?,`config` = ?,`skuName` = ?,`expireTime` = ?,`createTime` = ?,`amount` = ?,`surplusAmount` = ?,`expireFlag` = ?,`subStatus` = ?,`subLastShow` = ?,`subCounter` = ?,`subScheduleTime` = ?,`id` = ?,`beginTime` = ?,`buttonText` = ?,`conditionId` = ?,`endTime` = ?,`img` = ?,`mainTitle` = ?,`scene` = ?,`showTime` = ?,`showType` = ?,`subTitle` = ?,`taskName` = ?,`timeZone` = ?,`triggerCondition` = ?,`giftType` = ?,`onlyHome` = ?,`status` = ?,`lastShow` = ?,`counter` = ?,`scheduleTime` = ?,`pageTitle` = ?,`msgContent` = ? WHERE `combinedId` = ?"
                    )
                    _stmt.use {
                        for (_item in entities) {
                            if (_item != null) {
                                dao.dao2.bind(_stmt, _item)
                                _stmt.step()
                                _stmt.reset()
                                getTotalChangedRows(connection)
                            }
                        }
                    }
                }
            }
        }
    }
}
