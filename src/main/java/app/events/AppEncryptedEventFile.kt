package app.events

import main.TabSelectCallback

/**
 * The listener that MainActivity hands its bottom tab bar: it carries the activity whose tabs the
 * bar selects and refreshes. (The group's other kinds, the tracker's encrypted event file, the
 * install-referrer listener and the package-name provider, stand in EncryptedEventFileUnreached;
 * nothing builds them.)
 */
class EncryptedEventFile(@JvmField val value: Any) : TabSelectCallback {
    override val activity: Any
        get() = value
}
