/*
 * Room database that declares one abstract accessor, configDao, which Room implements.
 */
package com.welnorix.geniex.core.util;

import androidx.room.RoomDatabase;

import app.traffic.Repository;

public abstract class ConfigDatabase extends RoomDatabase {
    public abstract Repository configDao();
}
