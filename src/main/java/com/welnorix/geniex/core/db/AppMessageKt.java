/*
 * Holds only a private constant naming the app message table.
 */
package com.welnorix.geniex.core.db;

public final class AppMessageKt {
    private static final String TABLE_NAME = "internal_app_message";
}
