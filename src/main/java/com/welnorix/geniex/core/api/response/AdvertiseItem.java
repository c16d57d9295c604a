/*
 * Plain data holder for a single ad entry: its content, icon, name and display limits, with no
 * logic of its own.
 */
package com.welnorix.geniex.core.api.response;

import org.jetbrains.annotations.Nullable;

public final class AdvertiseItem {

    public int id;
    @Nullable
    public String advertismentId;
    @Nullable
    public String iconUrl;
    @Nullable
    public String content;
    @Nullable
    public String name;
    /**
     * frequencyLimit and upperLimit are boxed, so null means the value was absent rather than
     * zero.
     */
    @Nullable
    public Integer frequencyLimit;
    @Nullable
    public Integer upperLimit;
    public boolean needLogin;
    @Nullable
    public String source;
    @Nullable
    public String titleContent;
    @Nullable
    public String msgContent;

}
