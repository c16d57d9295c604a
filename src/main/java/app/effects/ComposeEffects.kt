package app.effects

/** String joins the screens use for preference keys and toString texts. */
object ComposeEffects {
    /** The key of a stored value: the prefix, then the purpose, then the account it is for. */
    @JvmStatic
    fun buildKey(prefix: String, purpose: String?, account: String?): String = prefix + purpose + account

    @JvmStatic
    fun concat(first: String?, second: String?, third: String?): String = first + second + third
}
