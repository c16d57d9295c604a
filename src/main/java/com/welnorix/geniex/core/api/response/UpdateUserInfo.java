/*
 * Holds a nickname and an avatar in final fields set once by the constructor.
 */
package com.welnorix.geniex.core.api.response;

public final class UpdateUserInfo {

    public final String nickName;

    public final String avatar;

    public UpdateUserInfo(String nickName, String avatar) {
        this.nickName = nickName;
        this.avatar = avatar;
    }

}
