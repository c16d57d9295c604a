package app.util3

/**
 * Which vSIM helper the app binds: the newer helper (com.geniex.vsimhelper) once a probe has found
 * it serving the popup service, the older one (com.skyroam.silverhelper) until then.
 */
object ServiceDetector {

    /** Set by the last probe for the newer helper; a probe that fails leaves it as it was. */
    @Volatile
    @JvmStatic
    var isInstalled: Boolean = false
}
