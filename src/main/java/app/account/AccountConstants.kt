package app.account

/** The account's asset kinds, as the flow-limit check reads them (SyncTask.checkFlowLimit). */
object AppConfig {

    /**
     * "both" with universal and direct assets, "universal" or "direct" with one kind, "none" with
     * neither (the lists AssetRepository last loaded).
     */
    fun getAssetType(): String {
        val universal = !AssetRepository.assets.isNullOrEmpty()
        val direct = !AssetRepository.directAssets.isNullOrEmpty()
        return when {
            universal && direct -> "both"
            universal -> "universal"
            direct -> "direct"
            else -> "none"
        }
    }
}

/** Start-up values of the award checks (SyncTask.checkAdClaims). */
object Constants2 {

    /** The countdown (ms) until awards can be claimed again; the claim list is checked while one runs. */
    val claimCheckTime: Long
        get() = RewardRepository.countdownDelay
}
