package app.home

/**
 * The class name the callers reach the connect dialogs' file by (R8 had merged the shared MMKV
 * store's accessor into it): `ConnectDialogsKt.getInstance()` is the app's MmkvStore.
 */
object ConnectDialogsKt {

    @JvmStatic
    fun getInstance(): MmkvStore = MmkvStore.instance
}
