package util

/** Applies the app mode through the system command the caller builds. */
object DataPrefetcher {
    /** Runs [command] and waits for it to end; its output is not read. */
    @JvmStatic
    fun setAppMode(command: String) {
        val process = ProcessUtils.exec(command)
        try {
            process.waitFor()
        } finally {
            process.destroy()
        }
    }
}
