package app.stats

/**
 * How many rewarded ads the current account has loaded today. One instance is shared by every
 * ad manager; the managers read and store day and count per account in the preferences.
 */
class AdLoadCounter {
    /** The account the count belongs to. */
    var account: String? = null

    /** The day of the year the count was started on. */
    var day: Int = 0

    /** Ads loaded on that day. */
    var count: Int = 0

    companion object {
        @JvmStatic
        var instance: AdLoadCounter? = null
    }
}
