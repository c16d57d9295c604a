/*
 * Holds a Room database together with one insert adapter and one update adapter. Both adapters are
 * built from the shared adapter classes, with selector numbers 12 and 4.
 */
package app.push2;

import androidx.room.RoomDatabase;

import adapters.EntityInsertAdapter;
import app.push.EntityUpdateAdapter;

public final class PushDatabaseHolderUnreached {
    public final RoomDatabase db;
    public final EntityInsertAdapter insertAdapter;
    public final EntityUpdateAdapter updateAdapter;

    public PushDatabaseHolderUnreached(RoomDatabase db) {
        this.db = db;
        // The number selects which entity the shared adapter class handles.
        this.insertAdapter = new EntityInsertAdapter(12);
        this.updateAdapter = new EntityUpdateAdapter(4);
    }
}
