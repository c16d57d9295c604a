package com.welnorix.geniex.core.db;

import ads.events.SuspendBlock;

import app.account.ItemsContinuationA;

import app.home.CoroutineAbort;

/**
 * Every method takes a continuation as its last argument and returns Object.
 */
public interface AppMessagedDao {

    Object queryAll(CoroutineAbort continuation);

    /**
     * Removes only the messages passed in, while clearAll takes no messages at all.
     */
    Object deleteAll(AppMessage[] appMessages, SuspendBlock continuation);

    Object clearAll(ItemsContinuationA continuation);

    Object insertAll(AppMessage[] appMessages, ItemsContinuationA continuation);
}
