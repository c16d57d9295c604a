/*
 * Bundles a Room database with a CoroutineAbort and an EntityUpdateAdapter, both built with the
 * int 0; PullDatabaseFactory builds this holder for variant 2.
 */
package app.push;

import androidx.room.RoomDatabase;

public final class DatabaseDaosHolder {
    public final CoroutineAbort dao1;
    public final EntityUpdateAdapter dao2;
    public final RoomDatabase database;

    public DatabaseDaosHolder(RoomDatabase database2) {
        this.database = database2;
        this.dao1 = new CoroutineAbort(0);
        this.dao2 = new EntityUpdateAdapter(0);
    }
}
