/*
 * Room database type that declares no DAO accessors of its own.
 */
package com.welnorix.geniex.core.util;

import androidx.room.RoomDatabase;

public abstract class RechargePhoneRecordDatabase extends RoomDatabase {

}
