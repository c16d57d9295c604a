/*
 * Supplies, through invoke, a DAO holder wrapping the stored PullDatabase_Impl, with the holder
 * type picked by the variant fixed at construction. Each call to invoke builds a new holder, so
 * callers that need one shared instance must keep the first result.
 */
package app.push;

import com.welnorix.push.PullDatabase_Impl;
import kotlin.jvm.functions.Function0;

public final class PullDatabaseFactory implements Function0 {
    public final int variant;
    public final PullDatabase_Impl database;

    public PullDatabaseFactory(PullDatabase_Impl pullDatabase_Impl, int variant) {
        this.variant = variant;
        this.database = pullDatabase_Impl;
    }

    @Override
    public final Object invoke() {
        PullDatabase_Impl pullDatabase_Impl = this.database;
        // Variant 0 yields DatabaseDaosHolderFour, 1 yields DatabaseDaosHolderTwo and 2 yields
        // DatabaseDaosHolder, so the class suffixes do not follow the variant numbers.
        switch (this.variant) {
            case 0:
                return new DatabaseDaosHolderFour(pullDatabase_Impl);
            case 1:
                return new DatabaseDaosHolderTwo(pullDatabase_Impl);
            case 2:
                return new DatabaseDaosHolder(pullDatabase_Impl);
            // Any other value, including negatives such as -1, falls through to
            // DatabaseDaosHolderThree.
            default:
                return new DatabaseDaosHolderThree(pullDatabase_Impl);
        }
    }
}
