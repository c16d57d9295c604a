package app.traffic;

import androidx.room.f0_2;

import push.PushCache;

public final class Repository {
    public final f0_2 database;
    /**
     * Every Repository instance builds its own PushCache and does not share it.
     */
    public final PushCache cache = new PushCache(11);

    public Repository(f0_2 database) {
        this.database = database;
    }
}
