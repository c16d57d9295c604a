/*
 * Name and icon link of one app, both possibly null.
 */
package com.welnorix.geniex.core.api.response;

import org.jetbrains.annotations.Nullable;

public final class AppInfo {
    @Nullable
    public String appName;
    @Nullable
    public String iconUrl;
}
