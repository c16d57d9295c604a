/*
 * Wraps one nullable ConfigList of settings.
 */
package com.welnorix.geniex.core.api.response;

import org.jetbrains.annotations.Nullable;

public final class ConfigItem {

    @Nullable
    public ConfigList item;

}
