/*
 * Data access for push and push_setting, including a joined read returning a user's Push with its
 * settings.
 */
package com.welnorix.velmevia.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao()
public interface PushSettingDao {
    /**
     * Value 1 is OnConflictStrategy.REPLACE, so an existing row with the same key is overwritten.
     */
    @Insert(onConflict = 1)
    public abstract suspend fun insertPush(push: Push)

    /**
     * Room loads the settings in a second query; the transaction keeps both reads consistent.
     */
    @Transaction
    @Query(value = "SELECT * FROM push WHERE userId LIKE :userId")
    public abstract suspend fun getPushWithSettings(userId: String): PushWithSettings

    @Insert(onConflict = 1)
    public abstract suspend fun insertAllPushSetting(vararg setting: PushSetting)

    @Query(value = "SELECT * FROM push_setting where userId LIKE :userId")
    public abstract suspend fun getAllSettingsByUserId(userId: String): List<PushSetting>

    @Update
    public abstract suspend fun updatePushSetting(vararg setting: PushSetting)

    @Update
    public abstract suspend fun updatePush(push: Push)
}
