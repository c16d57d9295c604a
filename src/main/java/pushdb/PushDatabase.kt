package pushdb

import app.push2.PushRepository
import app.push2.PushSettingDao
import com.welnorix.velmevia.db.PushDatabase as ShopPushDatabase

/** The DAOs of the shop's push database (com.welnorix.velmevia.db.PushDatabase), as PushManager asks for them. */
object PushDatabase {
    @JvmStatic
    fun getPushDao(): PushRepository = ShopPushDatabase.instance.pushDao()

    @JvmStatic
    fun getConfigDao(): PushSettingDao = ShopPushDatabase.instance.pushSettingDao()
}
