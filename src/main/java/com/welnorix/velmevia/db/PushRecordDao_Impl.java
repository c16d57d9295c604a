/*
 * Stores and reads PushRecord rows in the push_record table through Room, with every method
 * suspending through a Kotlin Continuation and returning Object. The constructor builds four
 * reusable statement holders on the one RoomDatabase: insert, delete by id, update by id, and
 * delete of every row. The write methods each run one of these inside a transaction opened and
 * closed around the batch. The read methods bind their argument into a pooled RoomSQLiteQuery, run
 * it, and rebuild each row into a PushRecord column by column. The column order in the two bind
 * methods and the PushRecord constructor calls must stay in step with the table's twelve columns.
 */
package com.welnorix.velmevia.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Each instance is tied to the database passed in and reuses its adapters and shared statement
 * across calls; per-call queries are acquired and released inside each read method.
 */
@SuppressWarnings("unchecked")
public final class PushRecordDao_Impl implements PushRecordDao {
    /**
     * The database every adapter, shared statement and query runs against; the write methods begin
     * and end their transactions on it.
     */
    private final RoomDatabase __db;

    /**
     * The insert statement uses INSERT OR REPLACE, so a record whose key conflicts with an
     * existing row replaces that row instead of failing the batch.
     */
    private final EntityInsertionAdapter<PushRecord> __insertionAdapterOfPushRecord;

    /**
     * Deletes match on the id column only, so every other field of a passed record is ignored when
     * choosing the row to remove.
     */
    private final EntityDeletionOrUpdateAdapter<PushRecord> __deletionAdapterOfPushRecord;

    /**
     * Updates rewrite all twelve columns of the row whose id equals the record's id; UPDATE OR
     * ABORT makes a constraint conflict throw instead of being skipped.
     */
    private final EntityDeletionOrUpdateAdapter<PushRecord> __updateAdapterOfPushRecord;

    /**
     * Holds the unconditional delete; it is acquired and released around each deleteAll call so
     * the prepared statement can be reused.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * The adapters are built once here and hold only SQL text and bind logic, so the DAO can serve
     * many calls without rebuilding them.
     */
    public PushRecordDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPushRecord = new EntityInsertionAdapter<PushRecord>(__db) {
            @Override
            public String createQuery() {
                // The twelve placeholders map in order to bind indexes 1 to 12; adding a column
                // means extending this list, the bind method below and every read mapping in the
                // same position.
                return "INSERT OR REPLACE INTO `push_record` (`id`,`recordNo`,`notificationContent`,`notificationTitle`,`landingPageUrl`,`expireTime`,`hoursBeforeExpire`,`userId`,`status`,`taskId`,`sceneType`,`triggerTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PushRecord value) {
                // Index 1 is the id column; combined with INSERT OR REPLACE, reinserting a record
                // with an id already stored overwrites that stored row.
                stmt.bindLong(1, value.getRecordId());
                if (value.getRecordNo() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getRecordNo());
                }
                if (value.getNotificationContent() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getNotificationContent());
                }
                if (value.getNotificationTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getNotificationTitle());
                }
                if (value.getLandingPageUrl() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getLandingPageUrl());
                }
                // expireTime and hoursBeforeExpire are bound without a null check, so these
                // columns are always written with a number; the int hoursBeforeExpire widens to
                // long here.
                stmt.bindLong(6, value.getExpireTime());
                stmt.bindLong(7, value.getHoursBeforeExpire());
                if (value.getUserId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getUserId());
                }
                if (value.getStatus() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getStatus());
                }
                // taskId sits at index 10, between status and sceneType, matching the column list
                // above.
                stmt.bindLong(10, value.getTaskId());
                if (value.getSceneType() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getSceneType());
                }
                // triggerTime fills the last of the twelve placeholders.
                stmt.bindLong(12, value.getTriggerTime());
            }
        };
        this.__deletionAdapterOfPushRecord = new EntityDeletionOrUpdateAdapter<PushRecord>(__db) {
            @Override
            public String createQuery() {
                // One row at most is removed per record, since the WHERE clause compares the id
                // column only.
                return "DELETE FROM `push_record` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PushRecord value) {
                // The record's id fills the single placeholder; a record whose id has no row
                // deletes nothing.
                stmt.bindLong(1, value.getRecordId());
            }
        };
        this.__updateAdapterOfPushRecord = new EntityDeletionOrUpdateAdapter<PushRecord>(__db) {
            @Override
            public String createQuery() {
                // Thirteen placeholders: twelve SET values in insert order, then the id again for
                // the WHERE clause.
                return "UPDATE OR ABORT `push_record` SET `id` = ?,`recordNo` = ?,`notificationContent` = ?,`notificationTitle` = ?,`landingPageUrl` = ?,`expireTime` = ?,`hoursBeforeExpire` = ?,`userId` = ?,`status` = ?,`taskId` = ?,`sceneType` = ?,`triggerTime` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PushRecord value) {
                // Indexes 1 to 12 repeat the insert binding exactly, so the id column is set to
                // the same value it is matched on and never changes through this statement.
                stmt.bindLong(1, value.getRecordId());
                if (value.getRecordNo() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getRecordNo());
                }
                if (value.getNotificationContent() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getNotificationContent());
                }
                if (value.getNotificationTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getNotificationTitle());
                }
                if (value.getLandingPageUrl() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getLandingPageUrl());
                }
                // As with the insert, the two time-related numbers are bound without null checks.
                stmt.bindLong(6, value.getExpireTime());
                stmt.bindLong(7, value.getHoursBeforeExpire());
                if (value.getUserId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getUserId());
                }
                if (value.getStatus() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getStatus());
                }
                stmt.bindLong(10, value.getTaskId());
                if (value.getSceneType() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getSceneType());
                }
                stmt.bindLong(12, value.getTriggerTime());
                // The thirteenth binding feeds the WHERE clause; if no row has this id the update
                // changes zero rows and raises no error.
                stmt.bindLong(13, value.getRecordId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // With no WHERE clause every row in push_record is removed.
                final String query = "DELETE FROM push_record";
                return query;
            }
        };
    }

    /**
     * An empty list means no type converters are needed, since every column maps to a long, int or
     * String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Runs as a write on Room's coroutine path; the whole array is inserted in one transaction, so
     * if any element's insert throws, setTransactionSuccessful is skipped and endTransaction rolls
     * back the entire batch, while an empty array commits with no change.
     */
    @Override
    public Object insertAll(final PushRecord[] messages, final Continuation<? super Unit> p1) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Each element is bound and executed in turn on the shared insert statement,
                    // in array order; with INSERT OR REPLACE, two elements sharing an id leave the
                    // later one stored.
                    __insertionAdapterOfPushRecord.insert(messages);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, p1);
    }

    /**
     * Returns how many rows were removed, not how many records were passed: for three records
     * where only two ids exist, handleMultiple reports 2 and that becomes the result.
     */
    @Override
    public Object delete(final PushRecord[] messages, final Continuation<? super Integer> p1) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                int _total = 0;
                __db.beginTransaction();
                try {
                    // _total starts at 0 and receives the single handleMultiple count, so an empty
                    // array returns 0.
                    _total +=__deletionAdapterOfPushRecord.handleMultiple(messages);
                    __db.setTransactionSuccessful();
                    // The count is returned only after the transaction is marked successful; an
                    // exception skips both and the deletions roll back.
                    return _total;
                } finally {
                    __db.endTransaction();
                }
            }
        }, p1);
    }

    /**
     * Updates the whole array in one transaction; the row count from handleMultiple is discarded,
     * so callers cannot tell whether any id matched.
     */
    @Override
    public Object update(final PushRecord[] messages, final Continuation<? super Unit> p1) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // A conflict raised by UPDATE OR ABORT propagates out of call, skipping
                    // setTransactionSuccessful so endTransaction rolls back the updates already
                    // applied in this batch.
                    __updateAdapterOfPushRecord.handleMultiple(messages);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, p1);
    }

    /**
     * Empties the table in one transaction and returns Unit.
     */
    @Override
    public Object deleteAll(final Continuation<? super Unit> p0) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is acquired before the transaction opens and released in
                // the finally block after it ends, so it goes back for reuse even when execution
                // throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                __db.beginTransaction();
                try {
                    // The affected-row count from executeUpdateDelete is not returned.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, p0);
    }

    /**
     * Looks up one record by id, returning null when none matches; execute is called with false,
     * so this read runs outside a transaction.
     */
    @Override
    public Object get(final long id, final Continuation<? super PushRecord> p1) {
        // limit 1 caps the result at a single row, which the moveToFirst branch below relies on.
        final String _sql = "SELECT * FROM push_record WHERE id = ? limit 1";
        // The query object comes from Room's pool and is bound on the calling side before execute;
        // it is released in the finally block once the cursor is done.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PushRecord>() {
            @Override
            public PushRecord call() throws Exception {
                // Passing false for the copy flag hands back the live cursor, which is closed in
                // the finally block below.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once before reading, so SELECT *
                    // works whatever the table's column order, and a missing column throws instead
                    // of reading the wrong value.
                    final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfRecordNo = CursorUtil.getColumnIndexOrThrow(_cursor, "recordNo");
                    final int _cursorIndexOfNotificationContent = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationContent");
                    final int _cursorIndexOfNotificationTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationTitle");
                    final int _cursorIndexOfLandingPageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "landingPageUrl");
                    final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTime");
                    final int _cursorIndexOfHoursBeforeExpire = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursBeforeExpire");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
                    final int _cursorIndexOfSceneType = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneType");
                    final int _cursorIndexOfTriggerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "triggerTime");
                    final PushRecord _result;
                    // An empty result makes moveToFirst false and the method returns null instead
                    // of throwing.
                    if(_cursor.moveToFirst()) {
                        final long _tmpRecordId;
                        // Primitive columns are read without an isNull check, so they are treated
                        // as always holding a value.
                        _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
                        final String _tmpRecordNo;
                        // Each nullable text column is checked with isNull first so an SQL NULL
                        // becomes a Java null in the record.
                        if (_cursor.isNull(_cursorIndexOfRecordNo)) {
                            _tmpRecordNo = null;
                        } else {
                            _tmpRecordNo = _cursor.getString(_cursorIndexOfRecordNo);
                        }
                        final String _tmpNotificationContent;
                        if (_cursor.isNull(_cursorIndexOfNotificationContent)) {
                            _tmpNotificationContent = null;
                        } else {
                            _tmpNotificationContent = _cursor.getString(_cursorIndexOfNotificationContent);
                        }
                        final String _tmpNotificationTitle;
                        if (_cursor.isNull(_cursorIndexOfNotificationTitle)) {
                            _tmpNotificationTitle = null;
                        } else {
                            _tmpNotificationTitle = _cursor.getString(_cursorIndexOfNotificationTitle);
                        }
                        final String _tmpLandingPageUrl;
                        if (_cursor.isNull(_cursorIndexOfLandingPageUrl)) {
                            _tmpLandingPageUrl = null;
                        } else {
                            _tmpLandingPageUrl = _cursor.getString(_cursorIndexOfLandingPageUrl);
                        }
                        final long _tmpExpireTime;
                        _tmpExpireTime = _cursor.getLong(_cursorIndexOfExpireTime);
                        final int _tmpHoursBeforeExpire;
                        // hoursBeforeExpire is read as an int; values written through the insert
                        // and update adapters come from an int getter, so they fit.
                        _tmpHoursBeforeExpire = _cursor.getInt(_cursorIndexOfHoursBeforeExpire);
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final String _tmpStatus;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null;
                        } else {
                            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        }
                        final long _tmpTaskId;
                        _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
                        final String _tmpSceneType;
                        if (_cursor.isNull(_cursorIndexOfSceneType)) {
                            _tmpSceneType = null;
                        } else {
                            _tmpSceneType = _cursor.getString(_cursorIndexOfSceneType);
                        }
                        final long _tmpTriggerTime;
                        _tmpTriggerTime = _cursor.getLong(_cursorIndexOfTriggerTime);
                        // Arguments follow the same twelve-column order as the bind methods; a
                        // change to PushRecord's constructor order must be mirrored in every read
                        // mapping.
                        _result = new PushRecord(_tmpRecordId,_tmpRecordNo,_tmpNotificationContent,_tmpNotificationTitle,_tmpLandingPageUrl,_tmpExpireTime,_tmpHoursBeforeExpire,_tmpUserId,_tmpStatus,_tmpTaskId,_tmpSceneType,_tmpTriggerTime);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the query released even when mapping throws; the
                    // released query returns to the pool and is not touched again.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, p1);
    }

    /**
     * Looks up one record by recordNo and returns null when none matches.
     */
    @Override
    public Object get(final String recordNo, final Continuation<? super PushRecord> p1) {
        // Without an ORDER BY, when several rows share a recordNo the one returned is whichever
        // SQLite reads first.
        final String _sql = "SELECT * FROM push_record WHERE recordNo = ? limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null recordNo binds NULL, and in SQL recordNo = NULL is never true, so a null argument
        // always yields a null result even if rows with a NULL recordNo exist.
        if (recordNo == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, recordNo);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PushRecord>() {
            @Override
            public PushRecord call() throws Exception {
                // Same read path as the id lookup: live cursor, columns resolved by name, at most
                // one row mapped.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfRecordNo = CursorUtil.getColumnIndexOrThrow(_cursor, "recordNo");
                    final int _cursorIndexOfNotificationContent = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationContent");
                    final int _cursorIndexOfNotificationTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationTitle");
                    final int _cursorIndexOfLandingPageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "landingPageUrl");
                    final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTime");
                    final int _cursorIndexOfHoursBeforeExpire = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursBeforeExpire");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
                    final int _cursorIndexOfSceneType = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneType");
                    final int _cursorIndexOfTriggerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "triggerTime");
                    final PushRecord _result;
                    // No matching row leaves the cursor empty, so the result is null.
                    if(_cursor.moveToFirst()) {
                        final long _tmpRecordId;
                        _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
                        final String _tmpRecordNo;
                        if (_cursor.isNull(_cursorIndexOfRecordNo)) {
                            _tmpRecordNo = null;
                        } else {
                            _tmpRecordNo = _cursor.getString(_cursorIndexOfRecordNo);
                        }
                        final String _tmpNotificationContent;
                        if (_cursor.isNull(_cursorIndexOfNotificationContent)) {
                            _tmpNotificationContent = null;
                        } else {
                            _tmpNotificationContent = _cursor.getString(_cursorIndexOfNotificationContent);
                        }
                        final String _tmpNotificationTitle;
                        if (_cursor.isNull(_cursorIndexOfNotificationTitle)) {
                            _tmpNotificationTitle = null;
                        } else {
                            _tmpNotificationTitle = _cursor.getString(_cursorIndexOfNotificationTitle);
                        }
                        final String _tmpLandingPageUrl;
                        if (_cursor.isNull(_cursorIndexOfLandingPageUrl)) {
                            _tmpLandingPageUrl = null;
                        } else {
                            _tmpLandingPageUrl = _cursor.getString(_cursorIndexOfLandingPageUrl);
                        }
                        final long _tmpExpireTime;
                        _tmpExpireTime = _cursor.getLong(_cursorIndexOfExpireTime);
                        final int _tmpHoursBeforeExpire;
                        // Read as int, matching the int the adapters write.
                        _tmpHoursBeforeExpire = _cursor.getInt(_cursorIndexOfHoursBeforeExpire);
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final String _tmpStatus;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null;
                        } else {
                            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        }
                        final long _tmpTaskId;
                        _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
                        final String _tmpSceneType;
                        if (_cursor.isNull(_cursorIndexOfSceneType)) {
                            _tmpSceneType = null;
                        } else {
                            _tmpSceneType = _cursor.getString(_cursorIndexOfSceneType);
                        }
                        final long _tmpTriggerTime;
                        _tmpTriggerTime = _cursor.getLong(_cursorIndexOfTriggerTime);
                        // Built in the same argument order as the other read mappings.
                        _result = new PushRecord(_tmpRecordId,_tmpRecordNo,_tmpNotificationContent,_tmpNotificationTitle,_tmpLandingPageUrl,_tmpExpireTime,_tmpHoursBeforeExpire,_tmpUserId,_tmpStatus,_tmpTaskId,_tmpSceneType,_tmpTriggerTime);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Cleanup runs on every path, including a thrown column lookup.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, p1);
    }

    /**
     * Returns every stored record; an empty table yields an empty list, never null.
     */
    @Override
    public Object getAll(final Continuation<? super List<PushRecord>> p0) {
        final String _sql = "SELECT * FROM push_record";
        // Zero is passed as the argument count because this query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PushRecord>>() {
            @Override
            public List<PushRecord> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfRecordNo = CursorUtil.getColumnIndexOrThrow(_cursor, "recordNo");
                    final int _cursorIndexOfNotificationContent = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationContent");
                    final int _cursorIndexOfNotificationTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationTitle");
                    final int _cursorIndexOfLandingPageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "landingPageUrl");
                    final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTime");
                    final int _cursorIndexOfHoursBeforeExpire = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursBeforeExpire");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
                    final int _cursorIndexOfSceneType = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneType");
                    final int _cursorIndexOfTriggerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "triggerTime");
                    // The list is sized from the cursor's row count, which is its final size since
                    // each row adds exactly one item.
                    final List<PushRecord> _result = new ArrayList<PushRecord>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits each row once
                    // and the loop ends immediately on an empty result.
                    while(_cursor.moveToNext()) {
                        final PushRecord _item;
                        final long _tmpRecordId;
                        _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
                        final String _tmpRecordNo;
                        if (_cursor.isNull(_cursorIndexOfRecordNo)) {
                            _tmpRecordNo = null;
                        } else {
                            _tmpRecordNo = _cursor.getString(_cursorIndexOfRecordNo);
                        }
                        final String _tmpNotificationContent;
                        if (_cursor.isNull(_cursorIndexOfNotificationContent)) {
                            _tmpNotificationContent = null;
                        } else {
                            _tmpNotificationContent = _cursor.getString(_cursorIndexOfNotificationContent);
                        }
                        final String _tmpNotificationTitle;
                        if (_cursor.isNull(_cursorIndexOfNotificationTitle)) {
                            _tmpNotificationTitle = null;
                        } else {
                            _tmpNotificationTitle = _cursor.getString(_cursorIndexOfNotificationTitle);
                        }
                        final String _tmpLandingPageUrl;
                        if (_cursor.isNull(_cursorIndexOfLandingPageUrl)) {
                            _tmpLandingPageUrl = null;
                        } else {
                            _tmpLandingPageUrl = _cursor.getString(_cursorIndexOfLandingPageUrl);
                        }
                        final long _tmpExpireTime;
                        _tmpExpireTime = _cursor.getLong(_cursorIndexOfExpireTime);
                        final int _tmpHoursBeforeExpire;
                        _tmpHoursBeforeExpire = _cursor.getInt(_cursorIndexOfHoursBeforeExpire);
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final String _tmpStatus;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null;
                        } else {
                            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        }
                        final long _tmpTaskId;
                        _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
                        final String _tmpSceneType;
                        if (_cursor.isNull(_cursorIndexOfSceneType)) {
                            _tmpSceneType = null;
                        } else {
                            _tmpSceneType = _cursor.getString(_cursorIndexOfSceneType);
                        }
                        final long _tmpTriggerTime;
                        _tmpTriggerTime = _cursor.getLong(_cursorIndexOfTriggerTime);
                        // Each row becomes a new PushRecord built from the same twelve columns in
                        // the shared order.
                        _item = new PushRecord(_tmpRecordId,_tmpRecordNo,_tmpNotificationContent,_tmpNotificationTitle,_tmpLandingPageUrl,_tmpExpireTime,_tmpHoursBeforeExpire,_tmpUserId,_tmpStatus,_tmpTaskId,_tmpSceneType,_tmpTriggerTime);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing the cursor and releasing the query in finally keeps the pooled query
                    // reusable after a failure mid-loop.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, p0);
    }

    /**
     * Returns all records whose userId equals the argument, as a list that is empty rather than
     * null when nothing matches.
     */
    @Override
    public Object getAllByUserId(final String userId, final Continuation<? super List<PushRecord>> p1) {
        final String _sql = "SELECT * FROM push_record WHERE userId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null userId binds NULL, and userId = NULL never matches in SQL, so the result is then
        // always an empty list and rows stored with a NULL userId cannot be fetched here.
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PushRecord>>() {
            @Override
            public List<PushRecord> call() throws Exception {
                // Same live-cursor query path as the other reads.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfRecordNo = CursorUtil.getColumnIndexOrThrow(_cursor, "recordNo");
                    final int _cursorIndexOfNotificationContent = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationContent");
                    final int _cursorIndexOfNotificationTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationTitle");
                    final int _cursorIndexOfLandingPageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "landingPageUrl");
                    final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTime");
                    final int _cursorIndexOfHoursBeforeExpire = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursBeforeExpire");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
                    final int _cursorIndexOfSceneType = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneType");
                    final int _cursorIndexOfTriggerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "triggerTime");
                    // Presized from the cursor's row count, which matches the number of rows the
                    // loop will add.
                    final List<PushRecord> _result = new ArrayList<PushRecord>(_cursor.getCount());
                    // Every row is mapped, with no limit applied, in whatever order SQLite returns
                    // them.
                    while(_cursor.moveToNext()) {
                        final PushRecord _item;
                        final long _tmpRecordId;
                        _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
                        final String _tmpRecordNo;
                        if (_cursor.isNull(_cursorIndexOfRecordNo)) {
                            _tmpRecordNo = null;
                        } else {
                            _tmpRecordNo = _cursor.getString(_cursorIndexOfRecordNo);
                        }
                        final String _tmpNotificationContent;
                        if (_cursor.isNull(_cursorIndexOfNotificationContent)) {
                            _tmpNotificationContent = null;
                        } else {
                            _tmpNotificationContent = _cursor.getString(_cursorIndexOfNotificationContent);
                        }
                        final String _tmpNotificationTitle;
                        if (_cursor.isNull(_cursorIndexOfNotificationTitle)) {
                            _tmpNotificationTitle = null;
                        } else {
                            _tmpNotificationTitle = _cursor.getString(_cursorIndexOfNotificationTitle);
                        }
                        final String _tmpLandingPageUrl;
                        if (_cursor.isNull(_cursorIndexOfLandingPageUrl)) {
                            _tmpLandingPageUrl = null;
                        } else {
                            _tmpLandingPageUrl = _cursor.getString(_cursorIndexOfLandingPageUrl);
                        }
                        final long _tmpExpireTime;
                        _tmpExpireTime = _cursor.getLong(_cursorIndexOfExpireTime);
                        final int _tmpHoursBeforeExpire;
                        _tmpHoursBeforeExpire = _cursor.getInt(_cursorIndexOfHoursBeforeExpire);
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final String _tmpStatus;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null;
                        } else {
                            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        }
                        final long _tmpTaskId;
                        _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
                        final String _tmpSceneType;
                        if (_cursor.isNull(_cursorIndexOfSceneType)) {
                            _tmpSceneType = null;
                        } else {
                            _tmpSceneType = _cursor.getString(_cursorIndexOfSceneType);
                        }
                        final long _tmpTriggerTime;
                        _tmpTriggerTime = _cursor.getLong(_cursorIndexOfTriggerTime);
                        // Uses the same twelve-argument order as the other mappings, so a column
                        // change must be applied here too.
                        _item = new PushRecord(_tmpRecordId,_tmpRecordNo,_tmpNotificationContent,_tmpNotificationTitle,_tmpLandingPageUrl,_tmpExpireTime,_tmpHoursBeforeExpire,_tmpUserId,_tmpStatus,_tmpTaskId,_tmpSceneType,_tmpTriggerTime);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Cursor and query are freed whether the loop finishes or throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, p1);
    }
}
