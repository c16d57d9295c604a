/*
 * Keeps a Room database with one insert adapter and two update adapters, built with selectors 13,
 * 5 and 6. runInTransaction wraps the given AppSettings array in a PushRecordTransaction tagged 0.
 * It then hands that to RetryHelper.perform with the database, the flags false and true, and the
 * caller's continuation, and returns whatever perform returns.
 */
package app.push2;

import androidx.room.RoomDatabase;

import adapters.EntityInsertAdapter;
import app.push.EntityUpdateAdapter;
import app.util3.RetryHelper;

public final class PushRepositoryUnreached {
    public final RoomDatabase db;
    public final EntityInsertAdapter insertAdapter;
    public final EntityUpdateAdapter firstUpdateAdapter;
    public final EntityUpdateAdapter secondUpdateAdapter;

    public final Object runInTransaction(AppSettings[] settings, gp.c_2 continuation) {
        return RetryHelper.perform(this.db, false, true, new PushRecordTransaction(this, settings, 0), continuation);
    }

    public PushRepositoryUnreached(RoomDatabase db) {
        this.db = db;
        this.insertAdapter = new EntityInsertAdapter(13);
        this.firstUpdateAdapter = new EntityUpdateAdapter(5);
        this.secondUpdateAdapter = new EntityUpdateAdapter(6);
    }
}
