package app.env

import app.support.ServerConfig

/** Which of the backends' environments the app talks to. */
class EnvironmentConfig private constructor() {

    /** The simo backend is a test host: sys.skyroam.address.simo names a gx-api-... host. */
    val isTestEnvironment: Boolean
        get() = ServerConfig.baseUrl.substringAfter("://").startsWith("gx-api-")

    companion object {
        private val instance = EnvironmentConfig()

        @JvmStatic
        fun getInstance(): EnvironmentConfig = instance
    }
}
