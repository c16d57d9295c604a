/*
 * Bundles a Room database with a CoroutineAbort and an EntityUpdateAdapter, both built with the
 * int 1; PullDatabaseFactory builds this holder for variant 0.
 */
package app.push;

import androidx.room.RoomDatabase;

public final class DatabaseDaosHolderFour {
    public final CoroutineAbort dao1;
    public final EntityUpdateAdapter dao2;
    public final RoomDatabase database;

    public DatabaseDaosHolderFour(RoomDatabase database2) {
        this.database = database2;
        this.dao1 = new CoroutineAbort(1);
        this.dao2 = new EntityUpdateAdapter(1);
    }
}
