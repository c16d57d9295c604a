/*
 * Keeps per-user push records and their scene settings in a local database and decides which
 * stored records should show as a notification now. runSync runs in a set order: refresh the
 * settings at most once per calendar day, fetch server notifications only when an enabled setting
 * can still push, then prune or update the stored records. notifyAndSchedule builds the
 * notification to show and the earliest pending time, and processNotificationById updates one
 * record. Each scene maps to one cached handler. That handler is loaded with records and a setting
 * through refreshRecords before buildPlan or prune reads its result.
 */
package app.push4

import app.velmevia.api.ApiException
import app.velmevia.api.VelmeviaApi
import com.welnorix.geniex.core.api.response.PushNotification
import com.welnorix.velmevia.api.response.Notification
import com.welnorix.velmevia.bean.CodeExpireNotification
import com.google.gson.Gson
import app.overlay.Logger2
import app.push2.Push
import pushdb.PushDatabase
import app.push2.PushRecord2
import app.push2.PushRepository
import app.push2.PushSetting
import app.push2.PushSettingDao
import app.support.UserSession
import timeutil.AppClock
import util.isInCurrentPeriod
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object PushManager {

    /**
     * Opened on first use and reused after that, so the database is touched only when a push
     * method runs.
     */
    private val pushDaoLazy = lazy { PushDatabase.getPushDao() }

    private val configDaoLazy = lazy { PushDatabase.getConfigDao() }

    /**
     * One handler per scene, kept for the life of the process, so state loaded by refreshRecords
     * stays in the handler between calls.
     */
    private val handlerCache = HashMap<String, CoroutineAbort>()

    /**
     * The same four scenes that getHandler maps. A setting outside this set never triggers a
     * server fetch.
     */
    private val notifyScenes = setOf(
        "EXCHANGE_CODE_SOON_EXPIRE",
        "COUPON_SOON_EXPIRE",
        "COUPON_RECEIVE",
        "PAID_REWARD_RECEIVE"
    )

    /**
     * Returns the cached handler, or builds one for a known scene. Unknown scenes return null and
     * are not cached, so callers skip them.
     */
    private fun getHandler(scene: String): CoroutineAbort? {
        handlerCache[scene]?.let { return it }
        val handler = when (scene) {
            "EXCHANGE_CODE_SOON_EXPIRE" ->
                CounterStateChange(countType = 0)
            "COUPON_SOON_EXPIRE" ->
                CounterStateChange(countType = 1)
            "COUPON_RECEIVE" ->
                LoadCallAction(0)
            "PAID_REWARD_RECEIVE" ->
                LoadCallAction(1)
            else -> return null
        }
        handlerCache[scene] = handler
        return handler
    }

    private fun getPushDao():PushRepository  = pushDaoLazy.value

    private fun getConfigDao(): PushSettingDao = configDaoLazy.value

    /**
     * 请求接口查询所有数据
     */
    private suspend fun fetchNotifications(): ArrayList<Notification> {
        val list = arrayListOf<Notification>()
        // Any failure of the request is swallowed, giving an empty list rather than an exception.
        val result = runCatching {
            VelmeviaApi.instance.getAllNotificationList()
        }.getOrNull()
        result?.forEach {
            val listFilter = it.notificationList
            if (listFilter != null) {
                list.addAll(listFilter)
            }
        }

        Logger2.logTagged("velmevia", "请求数据结束----")
        return list
    }

    /**
     * 更新本地数据， 并且在必要的时候发起弹窗推送
     */
    suspend fun notifyAndSchedule(): PushNotification? {
        // Returns null when logged out or when there are no stored records for the user.
        if (!UserSession.instance.loggedIn) {
            return null
        }
        val configDao = getConfigDao()
        val configList = configDao.queryConfigList(UserSession.instance.skyroamId)
        val pushDao = getPushDao()
        val originList = pushDao.queryAllList(UserSession.instance.skyroamId) ?: return null

        Logger2.logTagged(
            "velmevia",
            "这个用户id" + UserSession.instance.skyroamId + "下的所有数据 ：" + originList
        )
        Logger2.logTagged(
            "velmevia",
            "当前时间戳" + Calendar.getInstance(AppClock.timeZone).timeInMillis
        )

        val validList = arrayListOf<PushRecord2>()
        val remindList = arrayListOf<PushRecord2>()
        val removeList = arrayListOf<PushRecord2>()
        // Only "DISABLE" is skipped, so a setting with any other status is still planned. Each
        // handler sorts the user's records into "now" (show), "expire" (delete) and "pending"
        // (later).
        configList?.forEach { config ->
            if (config.status == "DISABLE") return@forEach

            val handler = getHandler(config.sceneType) ?: return@forEach
            handler.refreshRecords(originList, config)
            val plan = handler.buildPlan()

            plan["now"]?.let { validList.addAll(it) }
            plan["expire"]?.let { removeList.addAll(it) }
            plan["pending"]?.let { remindList.addAll(it) }
        }

        Logger2.logTagged("velmevia", "需要弹出的通知" + validList)
        Logger2.logTagged("velmevia", "已经过期的通知" + removeList)
        Logger2.logTagged("velmevia", "还不需要弹出的通知" + remindList)

        //本地数据库删除已经过期的数据
        if (removeList.isNotEmpty()) {
            // Deletes the expired records. A null count is treated as 0 and logged as a failure.
            val deleteSize = pushDao.runInTransaction(*removeList.toTypedArray())
            val result =
                if ((deleteSize ?: 0) > 0) "还不需要弹出的通知 删除成功" else "还不需要弹出的通知 删除失败"
            Logger2.logTagged("velmevia", result)
        }
        //找出所有还不需要弹出的数据中离下次弹出最近的一个 有可能为空
        val nextPushTime = remindList.minOfOrNull { it.expireTime }
        Logger2.logTagged("velmevia", "pending notify next time:$nextPushTime")

        // The plan is serialized to JSON and read back as PushNotification, which converts between
        // the two types by matching field names. A parse failure or an empty message gives null,
        // meaning there is nothing to show.
        val note = CodeExpireNotification(validList, nextPushTime)
        val converter = Gson()
        val notificationStr = converter.toJson(note)
        return runCatching {
            converter.fromJson(notificationStr, PushNotification::class.java)
        }.getOrNull()?.takeIf { !it.message.isNullOrEmpty() }

    }
    /**
     * 有符合条件的开启配置时请求接口数据，并且插入本地数据库
     */
    private suspend fun syncAndInsertData() {
        Logger2.logTagged("velmevia","查询本地存储的配置信息----")
        val configDao = getConfigDao()
        val localList = configDao.queryConfigList(
            UserSession.instance.skyroamId
        )

        Logger2.logTagged("velmevia","本地的配置信息---- $localList")
        // 查找场景开启、配置有效且还可以继续推送的配置
        val optional = localList?.firstOrNull { setting ->
            notifyScenes.contains(setting.sceneType) && setting.status == "ENABLE" &&
                (setting.frequency ?: 0) > 0 && (setting.pushCount ?: 0) > 0 &&
                !(isInCurrentPeriod(setting, Calendar.getInstance(AppClock.timeZone).timeInMillis) &&
                    (setting.havePushedCount ?: 0) >= (setting.pushCount ?: 0))
        }
        if(optional == null){
            Logger2.logTagged("velmevia","没有符合开启的配置条件, 不需要调用接口请求数据")
            return
        }

        Logger2.logTagged("velmevia","开始请求数据----")
        val firstList = fetchNotifications()
        Logger2.logTagged("velmevia","查到的所有推送数据 $firstList" )
        val finalList = arrayListOf<PushRecord2>()
        // Notifications whose scene has no handler are dropped. A missing scene becomes an empty
        // string, which getHandler does not map.
        firstList.forEach {
            val handler = getHandler(it.sceneType.orEmpty()) ?: return@forEach
            val entry = handler.toRecord(it)
            finalList.add(entry)
        }

        Logger2.logTagged("velmevia","即将要插入数据里的数据 $finalList")

        val pushDao = getPushDao()

        // The whole converted list is inserted in one call, even when it is empty.
        pushDao.insertList(*finalList.toTypedArray())
    }

    /**
     * 查询对应的数据库然后数据库的通知状态是否要改变
     */
    suspend fun processNotificationById(id: Long) {
        val pushDao = getPushDao()
        // Does nothing if the id has no record or the record's scene has no handler.
        pushDao.queryRecordById(id)?.let {
            getHandler(it.sceneType)?.processRecord(it, getConfigDao(), pushDao)
        }
    }
    /**
     * 已登录时依次更新推送配置、请求并插入接口数据、根据状态更新本地数据
     */
    @Throws(ApiException::class)
    suspend fun runSync() {
        if (!UserSession.instance.loggedIn) {
            return
        }
        // Settings are refreshed first so the fetch check and the pruning both read the settings
        // just stored.
        updatePushConfig()
        syncAndInsertData()
        updateLocalData()
    }

    /**
     * 根据状态更新本地数据
     */
    private suspend fun updateLocalData() {
        val pushDao = getPushDao()
        // Stops early when the user has no stored records, leaving settings and handlers
        // untouched.
        val userRecords = pushDao.queryAllList(UserSession.instance.skyroamId) ?: return

        val configDao = getConfigDao()
        val configRows = configDao.queryConfigList(UserSession.instance.skyroamId)
        val upd = arrayListOf<PushRecord2>()
        val purge = arrayListOf<PushRecord2>()

        Logger2.logTagged("velmevia","根据状态更新本地数据----")
        configRows?.forEach { cfg ->
            if (cfg.status == "DISABLE") return@forEach
            val handler = getHandler(cfg.sceneType) ?: return@forEach
            handler.refreshRecords(userRecords, cfg)
            // The handler splits its loaded records into "update" and "delete" lists. These are
            // gathered across all scenes before any database write.
            val changes = handler.prune()
            changes["update"]?.let { upd.addAll(it) }
            changes["delete"]?.let { purge.addAll(it) }
        }

        Logger2.logTagged("velmevia","需要删除的本地数据：$purge")
        Logger2.logTagged("velmevia","需要更新的本地数据：$upd")
        if (purge.isNotEmpty()) {
            // Deletes are applied before updates.
            pushDao.runInTransaction(*purge.toTypedArray())
        }

        if (upd.isNotEmpty()) {
            pushDao.updateList(*upd.toTypedArray())
        }
    }

    /**
     * 更新推送配置信息，同一天内只请求一次接口
     */
    @Throws(ApiException::class)
    private suspend fun updatePushConfig() {
        Logger2.logTagged("velmevia","查询本地存储的配置信息----")
        val dao = getConfigDao()
        val skyroamId = UserSession.instance.skyroamId
        val pushWithSettings = dao.queryConfigWithSettings(skyroamId)
        Logger2.logTagged("velmevia","本地存储的配置信息, $pushWithSettings")

        // The pattern uses the default time zone, so "same day" means the same calendar date on
        // the device. A missing updateTime (0L) formats as 1970 and never equals today, which
        // forces a fetch.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")

        val timeNow = Calendar.getInstance(AppClock.timeZone).timeInMillis
        val lastConfigUpdateTime = pushWithSettings?.push?.updateTime ?: 0L
        if (dateFormat.format(Date(timeNow)) == dateFormat.format(Date(lastConfigUpdateTime))) {
            return
        }
        Logger2.logTagged("velmevia","更新推送配置信息----")
        // An ApiException thrown here escapes to runSync before anything is written, so the day's
        // timestamp is not saved and the next call retries.
        val settings = VelmeviaApi.instance.getNotificationSettingsList()

        val push = Push(UserSession.instance.skyroamId, timeNow)

        val databasePushSettingList = pushWithSettings?.pushSettings
        // 接口没有返回配置时为 null
        val targetList = settings?.let { arrayListOf<PushSetting>() }

        // Each server setting is tagged with the current user. It is queued for insert only if no
        // stored setting has its scene.
        settings?.forEach {
            it.userId = UserSession.instance.skyroamId
            val find = databasePushSettingList?.firstOrNull { occ -> it.sceneType == occ.sceneType }
            if (find == null) {
                targetList?.add(it)
            }
        }

        // Stored scenes the server no longer returns are set to DISABLE rather than deleted. If
        // the server returned null, every stored scene is disabled.
        databasePushSettingList?.forEach {
            val find =
                settings?.firstOrNull { occ -> occ.sceneType == it.sceneType }
            if (find == null) {
                it.status = "DISABLE"
            } else {
                it.status = find.status
                it.pushCount = find.pushCount
                it.frequency = find.frequency
            }
        }
        Logger2.logTagged("velmevia","需要插入的推送配置信息：$targetList")
        Logger2.logTagged("velmevia","需要更新的推送配置信息：$databasePushSettingList")
        // Saving timeNow here makes later calls on the same day return at the date check.
        dao.insertPush(push)
        databasePushSettingList?.let {
            dao.updatePushSettingList(*it.toTypedArray())
        }
        targetList?.let {
            dao.insertPushSettingList(*it.toTypedArray())
        }
        Logger2.logTagged("velmevia","更新推送配置信息结束----")
    }


}
