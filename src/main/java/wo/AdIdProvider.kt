package wo

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient

/** Play services' advertising-id client (AdvertisingIdClient) under the name the start's report calls it by. */
object AdIdProvider {
    @JvmStatic
    fun getAdInfo(context: Context): AdvertisingIdClient.Info = AdvertisingIdClient.getAdvertisingIdInfo(context)
}
