/*
 * Suspend Room queries over push_record; writes match rows by the recordId primary key.
 */
package com.welnorix.velmevia.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao()
public interface PushRecordDao {  
    /**
     * IS compares like = but also matches NULL; recordId is the primary key, so at most one row
     * fits.
     */
    @Query(value = "SELECT * FROM push_record WHERE recordId is :recordId")
    public abstract suspend fun get(recordId: Long): PushRecord

    /**
     * GROUP BY taskId keeps one row per task, SQLite taking the other columns from an arbitrary
     * row in the group; groups then sort newest expireTime first.
     */
    @Query(value = "SELECT * FROM push_record WHERE userId is :userId GROUP BY taskId ORDER BY expireTime DESC")
    public abstract suspend fun getAllByUserId(userId: String): List<PushRecord>

    @Query(value = "SELECT * FROM push_record")
    public abstract suspend fun getAll(): List<PushRecord>

    /**
     * A row with the same recordId is overwritten, not rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract suspend fun insertAll(vararg items: PushRecord)

    @Delete
    public abstract suspend fun delete(vararg items: PushRecord): Int

    @Query(value = "SELECT * FROM push_record where recordNo is :recordNo")
    public abstract suspend fun get(recordNo: String): PushRecord

    @Update
    public abstract suspend fun update(vararg items: PushRecord)

    @Query(value = "DELETE FROM push_record")
    public abstract suspend fun deleteAll()
}
