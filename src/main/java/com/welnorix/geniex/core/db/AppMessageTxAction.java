/*
 * Wraps one batch DAO write on an array of messages as a function of a database connection. The
 * write can then be handed over and run later against whatever SQLiteConnection the caller
 * supplies. classId decides whether the rows are updated or inserted.
 */
package com.welnorix.geniex.core.db;

import androidx.sqlite.SQLiteConnection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AppMessageTxAction implements Function1<Object, Object> {
    /**
     * The array passed to the constructor is stored as is, not copied, and later given to the DAO
     * write.
     */
    public final AppMessage[] messages;
    public final int classId;
    public final AppMessagedDao_Impl daoImpl;

    public AppMessageTxAction(AppMessagedDao_Impl daoImpl, AppMessage[] messages, int classId) {
        this.classId = classId;
        this.daoImpl = daoImpl;
        this.messages = messages;
    }

    // classId selects which DAO write runs on the given connection
    @Override
    public final Object invoke(Object connection) {
        // Only 0 means update. Every other value, for example 1 or -5, falls to insertEntities.
        // The connection argument must be a SQLiteConnection or the cast throws.
        switch (this.classId) {
            case 0:
                AppMessagedDao_Impl.updateEntities(this.daoImpl, this.messages, (SQLiteConnection) connection);
                break;
            default:
                AppMessagedDao_Impl.insertEntities(this.daoImpl, this.messages, (SQLiteConnection) connection);
                break;
        }
        // The result is always Unit, because the write itself returns nothing the caller needs.
        return Unit.INSTANCE;
    }
}
