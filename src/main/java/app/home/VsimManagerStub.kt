/*
 * Serves binder calls for two interfaces from one Binder class: the constructor chosen fixes kind,
 * which selects the VsimService or UpgradeService dispatch in onTransact and the descriptor
 * attached to the binder. For the vsim interface, each transaction code reads its arguments from
 * the Parcel in a fixed order. It then either answers from the service's cached state or hands a
 * task to the service's coroutine scope and replies at once without waiting for it. Login calls
 * attach the caller's package name as source, and listener registration ties into death
 * notifications through the service's pending map. The command calls pass through
 * dispatchCommand's caller check before resolveCallState.
 */
package app.home

import android.app.Service
import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import app.account.BalanceDetailCall
import app.account.LoginFlowCoroutine
import app.account.RegionResolver
import app.account.SyncTask
import app.data.AppSettings
import app.device.telemetry.SimController
import app.guide.SimCardUtils
import app.login.PhoneLoginTask
import app.overlay.EventTracker
import app.overlay.Logger2
import com.welnorix.geniex.VsimService
import com.welnorix.upgrade.UpgradeService
import org.json.JSONObject

class VsimManagerStub : Binder, IInterface {
    val service: Service
    /**
     * kind is 0 for a VsimService and 1 for an UpgradeService; onTransact casts service according
     * to kind, so the two must stay paired as the constructors set them.
     */
    val kind: Int

    constructor(service: UpgradeService) : super() {
        kind = 1
        this.service = service
        // attachInterface lets queryLocalInterface return this same object to callers in this
        // process that ask for this descriptor.
        attachInterface(this, "com.welnorix.upgrade.ICronManager")
    }

    constructor(service: VsimService) : super() {
        kind = 0
        this.service = service
        attachInterface(this, "com.welnorix.geniex.IVsimManager")
    }

    override fun asBinder(): IBinder {
        return this
    }

    override fun onTransact(code: Int, data: Parcel, reply: Parcel, flags: Int): Boolean {
        when (kind) {
            0 -> {
                val vsim = service as VsimService
                // Codes 1 through 0xFFFFFF are the user transaction range; enforceInterface checks
                // the descriptor the client wrote first and throws on a mismatch, so every read
                // below starts after it.
                if (code in 1..0xFFFFFF) {
                    data.enforceInterface("com.welnorix.geniex.IVsimManager")
                }
                // INTERFACE_TRANSACTION
                if (code == 1598968902) {
                    reply.writeString("com.welnorix.geniex.IVsimManager")
                    return true
                }
                // Cases that do not return end at the return true after this when; unknown codes
                // go to Binder's default handling.
                when (code) {
                    1 -> {
                        val info = vsim.buildUserInfoJson()
                        reply.writeNoException()
                        reply.writeString(info)
                    }
                    2 -> {
                        // Arguments must be read in exactly the order the client wrote them:
                        // appId, slot, country code, phone, password or captcha, login type, then
                        // the callback binder; each !! throws if that string arrives null.
                        val appId = data.readString()!!
                        val slot = data.readInt()
                        val countryCode = data.readString()!!
                        val phone = data.readString()!!
                        val passOrCaptcha = data.readString()!!
                        val loginType = data.readInt()
                        val cbBinder = data.readStrongBinder()
                        // A callback from the same process is used as is, a remote one is wrapped
                        // in a new CallbackProxy holding the binder, and a null binder leaves
                        // callback null.
                        val callback = cbBinder?.let { remote ->
                            val local = remote.queryLocalInterface("com.welnorix.geniex.ICallback")
                            if (local != null && local is CallbackProxy) local
                            else CallbackProxy().also { it.remote = remote }
                        }
                        val uid = Binder.getCallingUid()
                        var source = ""
                        // UID 1000 is the system UID, for which the service's own callingSource is
                        // used; other callers are named by their package from getNameForUid, and
                        // source stays empty if that returns null or throws.
                        if (uid == 1000) {
                            source = vsim.callingSource
                        } else {
                            try {
                                val pkg = vsim.packageManager.getNameForUid(uid)
                                if (pkg != null) source = pkg
                            } catch (_: Throwable) { }
                        }
                        // With no coroutineScope the task is not started; either way the reply is
                        // written without waiting for the login, and the task is the one given the
                        // callback.
                        vsim.coroutineScope?.let { scope ->
                            aq.z_2.z(
                                scope, hq.d_2.c, null,
                                PhoneLoginTask(loginType, vsim, source, appId, slot, countryCode, phone, passOrCaptcha, callback, null), 2
                            )
                        }
                        reply.writeNoException()
                    }
                    3 -> {
                        // Same shape as code 2, but with separate password and captcha strings and
                        // no login type, and the task is LoginFlowCoroutine.
                        val appId = data.readString()!!
                        val slot = data.readInt()
                        val countryCode = data.readString()!!
                        val phone = data.readString()!!
                        val password = data.readString()!!
                        val captcha = data.readString()!!
                        val cbBinder = data.readStrongBinder()
                        val callback = cbBinder?.let { remote ->
                            val local = remote.queryLocalInterface("com.welnorix.geniex.ICallback")
                            if (local != null && local is CallbackProxy) local
                            else CallbackProxy().also { it.remote = remote }
                        }
                        val uid = Binder.getCallingUid()
                        var source = ""
                        if (uid == 1000) {
                            source = vsim.callingSource
                        } else {
                            try {
                                val pkg = vsim.packageManager.getNameForUid(uid)
                                if (pkg != null) source = pkg
                            } catch (_: Throwable) { }
                        }
                        vsim.coroutineScope?.let { scope ->
                            aq.z_2.z(
                                scope, null, null,
                                LoginFlowCoroutine(vsim, source, appId, slot, countryCode, phone, password, captcha, callback, null), 3
                            )
                        }
                        reply.writeNoException()
                    }
                    4 -> {
                        val stateCode: Int
                        // When the system property differs from the cached vsimState, a SyncTask
                        // is queued to refresh it, but this call still answers from the values
                        // cached now.
                        val sysProp = app.util3.PointExchangeScreens.getSystemProperty("sys.skyroam.vsim.status")
                        val current = vsim.vsimState
                        if (!sysProp.equals(current?.vsimState)) {
                            vsim.coroutineScope?.let { scope ->
                                aq.z_2.z(scope, null, null, SyncTask(2, null, 19), 3)
                            }
                        }
                        val json = JSONObject()
                        Logger2.logTagged("vsim", "getState ${vsim.retryCount}")
                        json.put("state", vsim.retryCount)
                        val retry = vsim.retryCount
                        // code is 0 while retryCount is 1 or 2, and otherwise comes from the
                        // cached error state, or 0 if there is none; for example retryCount 3 with
                        // errorCode 7 yields state 3 and code 7.
                        stateCode = if (retry != 1 && retry != 2) {
                            val errState = vsim.vsimState
                            errState?.errorCode ?: 0
                        } else 0
                        json.put("code", stateCode)
                        val resp = json.toString()
                        reply.writeNoException()
                        reply.writeString(resp)
                        return true
                    }
                    5 -> {
                        // startTime is set by VsimStartCoroutine mode 0, so a new maintenance
                        // query is queued only when more than 300000 ms, five minutes, have passed
                        // since the last one; the reply uses whatever maintenance data is cached
                        // now.
                        val elapsed = System.currentTimeMillis() - vsim.startTime
                        if (elapsed > 300000L) {
                            vsim.coroutineScope?.let { scope ->
                                aq.z_2.z(scope, null, null, VsimStartCoroutine(vsim, 0), 3)
                            }
                        }
                        val maintenance = SimController.instance.maintenance
                        // An empty string means no maintenance window is known; otherwise the
                        // reply is a JSON object with startTime and endTime.
                        val resultJson = if (maintenance == null) "" else {
                            val maintenanceJson = JSONObject()
                            maintenanceJson.put("startTime", maintenance.startTime)
                            maintenanceJson.put("endTime", maintenance.endTime)
                            maintenanceJson.toString()
                        }
                        reply.writeNoException()
                        reply.writeString(resultJson)
                        return true
                    }
                    6 -> {
                        val binder = data.readStrongBinder()
                        // Listener binders are wrapped the same way as callbacks, with
                        // BalanceRewardFragment as the proxy type.
                        val proxy = binder?.let { remote ->
                            val local = remote.queryLocalInterface("com.welnorix.geniex.IVsimStateListener")
                            if (local != null && local is BalanceRewardFragment) local
                            else BalanceRewardFragment().also { it.remote = remote }
                        }
                        if (proxy != null) {
                            try {
                                // The stored recipient is the one unlinked again in unregisterListener
                                val recipient = PayViewModel2(vsim, proxy)
                                vsim.pending.put(proxy, recipient)
                                // If linkToDeath throws, the error is only logged, the pending
                                // entry added just before stays, and the reply still reports
                                // success.
                                proxy.remote.linkToDeath(recipient, 0)
                            } catch (t: Throwable) {
                                Logger2.logThrowable("vsim", "link death", t)
                            }
                        }
                        reply.writeNoException()
                    }
                    7 -> {
                        val binder = data.readStrongBinder()
                        val proxy = binder?.let { remote ->
                            val local = remote.queryLocalInterface("com.welnorix.geniex.IVsimStateListener")
                            if (local != null && local is BalanceRewardFragment) local
                            else BalanceRewardFragment().also { it.remote = remote }
                        }
                        // A null binder reaches unregisterListener as null and is ignored there.
                        unregisterListener(proxy)
                        reply.writeNoException()
                        return true
                    }
                    8 -> {
                        val eventName = data.readString()
                        val eventParam = data.readString()
                        // Nothing is tracked when the event name is null, while the parameter may
                        // be null; each event carries the results of RegionResolver.resolveMcc and
                        // getImei and the stored gaid setting.
                        eventName?.let {
                            val mcc = RegionResolver.resolveMcc()
                            val imei = RegionResolver.getImei()
                            EventTracker.trackEvent(
                                it, eventParam, mcc, imei,
                                AppSettings.getInstance().getString("gaid")
                            )
                        }
                        reply.writeNoException()
                        return true
                    }
                    9 -> {
                        // Reads one int as a boolean flag and always uses slot 0; the reply int is
                        // resolveCallState's result, or -2 when dispatchCommand refuses the
                        // caller.
                        val result = dispatchCommand(0, data.readInt() != 0)
                        reply.writeNoException()
                        reply.writeInt(result)
                        return true
                    }
                    10 -> {
                        var resp: String? = null
                        try {
                            val json = JSONObject()
                            // If any of these calls throws, resp stays null and a null string is
                            // written, so clients must accept null.
                            json.put("count", SimCardUtils.getModemCount())
                            json.put("sims", SimCardUtils.countActiveSims())
                            json.put("slot", SimController.instance.simSlot)
                            resp = json.toString()
                        } catch (t: Throwable) { }
                        reply.writeNoException()
                        reply.writeString(resp)
                    }
                    11 -> {
                        val n = data.readInt()
                        // Only -1, 0 and 1 start a BalanceDetailCall; other values are ignored but
                        // still get an empty success reply.
                        if (n == -1 || n == 0 || n == 1) {
                            vsim.coroutineScope?.let { scope ->
                                aq.z_2.z(
                                    scope, hq.d_2.c, null,
                                    BalanceDetailCall(n, null, 1), 2
                                )
                            }
                        }
                        reply.writeNoException()
                        return true
                    }
                    12 -> {
                        // Carries no data and only logs, so a client can check that the binder
                        // answers.
                        Logger2.logTagged("vsim", "handShake")
                        reply.writeNoException()
                        return true
                    }
                    13 -> {
                        // Unlike code 9, the flag is read before the slot, so clients must write
                        // them in that order.
                        val sourceFlag = data.readInt() != 0
                        val slot = data.readInt()
                        val result = dispatchCommand(slot, sourceFlag)
                        reply.writeNoException()
                        reply.writeInt(result)
                        return true
                    }
                    else -> return super.onTransact(code, data, reply, flags)
                }
                return true
            }
            else -> {
                // Besides the descriptor query, the upgrade interface answers only code 1, with an
                // empty success reply.
                if (code in 1..0xFFFFFF) {
                    data.enforceInterface("com.welnorix.upgrade.ICronManager")
                }
                // INTERFACE_TRANSACTION
                if (code == 1598968902) {
                    reply.writeString("com.welnorix.upgrade.ICronManager")
                    return true
                }
                if (code == 1) {
                    reply.writeNoException()
                    return true
                }
                return super.onTransact(code, data, reply, flags)
            }
        }
    }

    /**
     * Returns -2 for a refused caller; UIDs up to 2000, among them root, system and shell, skip
     * the check entirely. Any other caller passes only if its app is a system or updated system
     * app, if its package equals one of two fixed names, or if yp.m_2.q returns true for it
     * against a third name.
     */
    fun dispatchCommand(simSlot: Int, fromBinder: Boolean): Int {
        val vsim = service as VsimService
        var sourceName = ""
        val uid = Binder.getCallingUid()
        if (uid > 2000) {
            try {
                val pkg = vsim.packageManager.getNameForUid(uid)
                if (pkg != null) sourceName = pkg
            } catch (_: Throwable) { }
            val pm = vsim.packageManager
            var ok = false
            try {
                val appInfo = pm.getApplicationInfo(sourceName, 0)
                val flags = appInfo.flags
                // System and updated system apps skip the package allowlist
                if (flags and 1 != 0 || flags and 128 != 0) ok = true
            } catch (_: Throwable) { }
            if (!ok) {
                if (!"com.example.store".equals(sourceName) &&
                    !"com.example.vsim.demo".equals(sourceName) &&
                    !yp.m_2.q(sourceName, "com.example.vendor", false)) {
                    Logger2.logTagged("vsim", "no permission")
                    return -2
                }
            }
        }
        return vsim.resolveCallState(simSlot, fromBinder)
    }

    /**
     * Removes the listener's death recipient from pending and unlinks it; with no stored entry
     * nothing is unlinked, and any failure is only logged.
     */
    fun unregisterListener(listener: BalanceRewardFragment?) {
        if (listener != null) {
            try {
                val service = service as VsimService
                val dr = service.pending.remove(listener) as IBinder.DeathRecipient?
                if (dr != null) {
                    listener.remote.unlinkToDeath(dr, 0)
                }
            } catch (t: Throwable) {
                Logger2.logThrowable("vsim", "unlink death", t)
            }
        }
    }
}
