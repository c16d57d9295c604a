package app.vsim

import app.device.telemetry.SimSettings
import com.welnorix.geniex.vsim.VsimManager

/** What the account screens tell the vSIM helper when the signed-in user changes. */
object SimService {
    /** Hands the helper the new session: its sid, user id, key and auth code. */
    @JvmStatic
    suspend fun reportLogin(sid: String, skyroamId: String, skey: String, authCode: String) {
        SimSettings.saveUserInfoAsync(sid, skyroamId, skey, authCode)
    }

    /** Starts the vSIM again, for a connection that was still starting under the old user. */
    @JvmStatic
    suspend fun restartVsim(allotRsim: Boolean) {
        VsimManager.getInstance().connect(allotRsim)
    }
}
