package app.log

/** Debug lines of the tracker's task queue, formatted like String.format (see [app.device.AppLogger]). */
object AppLogger {
    @JvmStatic
    fun d(format: String, vararg args: Any?) = app.device.AppLogger.log(format, *args)
}
