package app.silver

import android.os.IBinder

/** Client side of ISilverService: calls go through [remote] as parcels (TempServiceClient.loadSilverService). */
class SilverServiceProxy(@JvmField val remote: IBinder) : ISilverService {
    override fun asBinder(): IBinder = remote
}
