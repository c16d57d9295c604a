/*
 * Holds the Room database handed in by the caller, plus its own PushCache created with the
 * argument 11.
 */
package app.traffic;

import androidx.room.RoomDatabase;

import push.PushCache;

public final class Repository {
    public final RoomDatabase database;
    public final PushCache cache = new PushCache(11);

    public Repository(RoomDatabase database) {
        this.database = database;
    }
}
