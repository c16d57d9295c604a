package app.home

/** Access to the shared MmkvStore for Java callers and top-level Kotlin callers. */
object MmkvStoreHolder {
    @JvmField
    val lazyStore: Lazy<MmkvStore> = lazy { MmkvStore.instance }

    @JvmStatic
    fun getInstance(): MmkvStore = MmkvStore.instance
}

/** The shared MmkvStore. */
fun getInstance(): MmkvStore = MmkvStore.instance
