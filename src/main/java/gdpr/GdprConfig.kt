package gdpr

/** What the privacy dialog shows: its title (the dialog's own default when empty). */
class GdprConfig {
    @JvmField
    var title: String? = null
}
