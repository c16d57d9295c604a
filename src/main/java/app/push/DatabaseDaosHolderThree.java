/*
 * Bundles a Room database with a CoroutineAbort and an EntityUpdateAdapter that each receive this
 * holder itself; PullDatabaseFactory builds it for any variant outside 0 to 2.
 */
package app.push;

import androidx.room.RoomDatabase;
import app.support2.FontHelper;

public final class DatabaseDaosHolderThree {
    public final FontHelper helper = new FontHelper();
    public final RoomDatabase database;
    public final CoroutineAbort dao1;
    public final EntityUpdateAdapter dao2;

    public DatabaseDaosHolderThree(RoomDatabase database2) {
        this.database = database2;
        // The helper initializer and the database assignment run before these lines, so both are
        // already set when this is handed over.
        this.dao1 = new CoroutineAbort(this);
        this.dao2 = new EntityUpdateAdapter(this);
    }
}
