package app.home

import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import com.welnorix.geniex.VsimService

/*
 * The client-side proxies of the binders that callers of the vSIM service's stub
 * (VsimManagerStub) hand in, under the names the stub uses, and the death recipient of a state
 * listener.
 */

/**
 * A caller's login callback (com.welnorix.geniex.ICallback): onSuccess (call 1) with the user info
 * JSON, onFailure (call 2) with the error code and message, as one-way calls to [remote].
 */
class CallbackProxy : LoginCallback, IInterface {

    lateinit var remote: IBinder

    override fun asBinder(): IBinder = remote

    override fun onSuccess(userInfo: String) {
        val data = Parcel.obtain()
        try {
            data.writeInterfaceToken(DESCRIPTOR)
            data.writeString(userInfo)
            remote.transact(1, data, null, IBinder.FLAG_ONEWAY)
        } finally {
            data.recycle()
        }
    }

    override fun onFailure(code: Int, message: String?) {
        val data = Parcel.obtain()
        try {
            data.writeInterfaceToken(DESCRIPTOR)
            data.writeInt(code)
            data.writeString(message)
            remote.transact(2, data, null, IBinder.FLAG_ONEWAY)
        } finally {
            data.recycle()
        }
    }

    companion object {
        const val DESCRIPTOR = "com.welnorix.geniex.ICallback"
    }
}

/**
 * A caller's listener of the vSIM state (com.welnorix.geniex.IVsimStateListener), registered
 * through the stub (calls 6 and 7); VsimStateNotifier sends it the progress (call 2) through
 * [remote].
 */
class BalanceRewardFragment : IInterface {

    lateinit var remote: IBinder

    override fun asBinder(): IBinder = remote
}

/** Drops a state listener from the service when its process dies. */
class PayViewModel2(
    private val service: VsimService,
    private val listener: BalanceRewardFragment,
) : IBinder.DeathRecipient {

    override fun binderDied() {
        service.pending.remove(listener)
    }
}
