package app.push2

import androidx.room.RoomDatabase
import com.welnorix.velmevia.db.PushDatabase
import com.welnorix.velmevia.db.PushRecordDao
import com.welnorix.velmevia.db.PushRecordDao_Impl

/**
 * DAO of push_record in the shop's push database, under the names the push handlers call
 * (PushManager and the scene handlers of app.push4). Runs through the generated PushRecordDao_Impl.
 */
class PushRepository(@JvmField val db: RoomDatabase) {

    constructor() : this(PushDatabase.instance)

    val database: RoomDatabase get() = db

    private val dao: PushRecordDao = PushRecordDao_Impl(db)

    /** The records of one user. */
    suspend fun queryAllList(userId: String): List<PushRecord2>? = dao.getAllByUserId(userId)

    /** The record with this id, or null. */
    suspend fun queryRecordById(recordId: Long): PushRecord2? = (dao.get(recordId) as PushRecord2?)

    /** Inserts the records; one with an id already stored replaces it. */
    suspend fun insertList(vararg records: PushRecord2) = dao.insertAll(*records)

    suspend fun updateList(vararg records: PushRecord2) = dao.update(*records)

    /** The record of a voucher code (its recordNo), or null. */
    suspend fun findByCode(code: String): PushRecord2? = (dao.get(code) as PushRecord2?)

    suspend fun update(record: PushRecord2) = dao.update(record)

    /** Deletes the records in one transaction and returns how many rows went. */
    suspend fun runInTransaction(records: Array<out PushRecord2>): Int? = dao.delete(*records)

    @JvmName("runInTransactionOf")
    suspend fun runInTransaction(vararg records: PushRecord2): Int? = dao.delete(*records)
}
