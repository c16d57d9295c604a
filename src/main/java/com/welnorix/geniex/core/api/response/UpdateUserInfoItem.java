/*
 * Wraps one UpdateUserInfo in a final item field.
 */
package com.welnorix.geniex.core.api.response;

public final class UpdateUserInfoItem {

    public final UpdateUserInfo item;

    public UpdateUserInfoItem(UpdateUserInfo item) {
        this.item = item;
    }
}
