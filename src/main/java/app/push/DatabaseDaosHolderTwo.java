/*
 * Bundles a Room database with a CoroutineAbort and an EntityUpdateAdapter, both built with the
 * int 2; PullDatabaseFactory builds this holder for variant 1.
 */
package app.push;

import androidx.room.RoomDatabase;

public final class DatabaseDaosHolderTwo {
    public final CoroutineAbort dao1;
    public final EntityUpdateAdapter dao2;
    public final RoomDatabase database;

    public DatabaseDaosHolderTwo(RoomDatabase database2) {
        this.database = database2;
        this.dao1 = new CoroutineAbort(2);
        this.dao2 = new EntityUpdateAdapter(2);
    }
}
