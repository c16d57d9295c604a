package com.welnorix.geniex.core.db;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every method takes a continuation as its last argument and returns Object.
 */
public interface AppMessagedDao {

    Object queryAll(Continuation<? super List<AppMessage>> continuation);

    /**
     * Writes the messages passed in over their stored rows (found by id), while clearAll removes
     * every row.
     */
    Object deleteAll(AppMessage[] appMessages, Continuation<? super Unit> continuation);

    Object clearAll(Continuation<? super Unit> continuation);

    Object insertAll(AppMessage[] appMessages, Continuation<? super Unit> continuation);
}
