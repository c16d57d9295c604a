package common

/** Flags the wallet screens share while the app runs. */
class ReferenceUtils private constructor() {
    /** Set once the balance was changed from the bank side, so the screens show it fresh. */
    @Volatile
    var bankBalanceType = false

    companion object {
        private val instance = ReferenceUtils()

        @JvmStatic
        fun getInstance(): ReferenceUtils = instance
    }
}
