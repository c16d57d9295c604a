package app.core

/** The app's build switches. */
object AppFlags {
    /**
     * Whether the self-upgrade check asks the upgrade server; off, only the cached version file is
     * read. This build asks the server (its stand-in serves the check).
     */
    @JvmField
    val remoteCheckEnabled: Boolean = true
}
