/*
 * Room database for app messages; Room generates the implementation of its single DAO accessor,
 * appMessageDao.
 */
package com.welnorix.geniex.core.db;

import androidx.room.RoomDatabase;

public abstract class AppMessageDatabase extends RoomDatabase {
    public static final int $stable = 8;
    public static final Companion Companion = new Companion();

    public abstract AppMessagedDao appMessageDao();

    public static final class Companion {}
}
