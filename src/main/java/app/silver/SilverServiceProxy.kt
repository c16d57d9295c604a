package app.silver

import android.content.Intent
import android.os.IBinder
import android.os.Parcel

/** Client side of ISilverService: calls go through [remote] as parcels (TempServiceClient.loadSilverService). */
class SilverServiceProxy(@JvmField val remote: IBinder) : ISilverService {
    override fun asBinder(): IBinder = remote

    /**
     * Hands [intent] to the helper, which starts it with its own rights ([type] says how, [delay]
     * when); the helper's first call, in the AIDL form: the token, the two values, then the intent
     * behind a presence flag. A remote failure is thrown back.
     */
    fun send(type: Int, delay: Long, intent: Intent?) {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken("com.skyroam.silverhelper.ITempService")
            data.writeInt(type)
            data.writeLong(delay)
            if (intent != null) {
                data.writeInt(1)
                intent.writeToParcel(data, 0)
            } else {
                data.writeInt(0)
            }
            remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0)
            reply.readException()
        } finally {
            reply.recycle()
            data.recycle()
        }
    }
}
