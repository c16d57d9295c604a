/*
 * Supplies push database accessors lazily as a no-argument Kotlin function, and the index fixed at
 * construction picks the type. Index 0 yields a PushRepository, 1 a PushSettingDao, and any other
 * value a PushDatabaseHolder. Each invoke builds a new object over the same database.
 */
package app.push2;

import com.welnorix.velmevia.db.PushDatabase_Impl;

import kotlin.jvm.functions.Function0;

public final class PushDaoFactory implements Function0 {
    // Selects which DAO this factory creates.
    public final int daoIndex;
    public final PushDatabase_Impl database;

    public PushDaoFactory(PushDatabase_Impl pushDatabase, int daoIndex) {
        this.daoIndex = daoIndex;
        this.database = pushDatabase;
    }

    @Override
    public final Object invoke() {
        int index = this.daoIndex;
        PushDatabase_Impl db = this.database;
        switch (index) {
            case 0:
                return new PushRepository(db);
            case 1:
                return new PushSettingDao(db);
            default:
                return new PushDatabaseHolder(db);
        }
    }
}
