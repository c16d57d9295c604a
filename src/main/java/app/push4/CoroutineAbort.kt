/*
 * Shared base for push record handlers. refreshRecords loads the records of one scene type and
 * stamps lastUpdate, after which subclasses build plans keyed by action name and process single
 * records. The records list, lastUpdate and config are mutable state that buildPlan, prune and
 * processRecord read and may change.
 */
package app.push4

import app.velmevia.api.VelmeviaApi
import com.google.gson.Gson
import app.push2.PushRecord2
import app.push2.PushSetting
import app.push2.PushSettingDao
import app.push2.PushRepository
import app.time.TimeZoneHolder
import com.welnorix.velmevia.api.response.Notification
import com.welnorix.velmevia.api.response.RecordStatus
import java.util.ArrayList
import java.util.Calendar

/**
 * 推送的业务实现类的抽象类
 */
abstract class CoroutineAbort {

    val records = ArrayList<PushRecord2>()
    var lastUpdate: Long = 0

    val gson = Gson()

    var config: PushSetting? = null

    /**
     * 校准新的推送数据，并提取出来属于自己的那一部分
     *
     * @param [list] 新的推送数据
     */
    fun refreshRecords(list: List<PushRecord2>, config: PushSetting?) {
        // Clearing first means each call replaces the whole set; records of other scene types are
        // dropped.
        records.clear()
        records.addAll(list.filter { it.sceneType == getRecordType() })
        // lastUpdate is the reference time for later window checks, so plans reflect the moment of
        // the last refresh rather than the moment they are built.
        lastUpdate = Calendar.getInstance(TimeZoneHolder.zone).timeInMillis
        this.config = config
    }

    /**
     * 根据类别执行不同的逻辑
     *
     * @return 根据推送包所需要的状态，分类列表
     */
    abstract fun buildPlan(): Map<String, List<PushRecord2>>

    /**
     * 根据类别执行不同的逻辑
     */
    abstract suspend fun processRecord(record: PushRecord2, settingDao: PushSettingDao, repo: PushRepository)

    /**
     * 获取本次推送的类别，在Coupon和PaidReward中会遇到
     */
    abstract fun getRecordType(): String

    /**
     * 将服务器推送数据 转成 本地记录数据
     */
    abstract fun toRecord(record: Notification): PushRecord2

    abstract suspend fun prune(): Map<String, List<PushRecord2>>

    /**
     * 向服务器发请求，获取对应的状态
     *
     * @param [list] 需要查询的列表
     */
    suspend fun fetchStatuses(list: ArrayList<PushRecord2>?): ArrayList<RecordStatus> {
        // An empty result comes back for a null or empty list and when the request throws, so
        // callers cannot tell a failure from having no statuses.
        val result = ArrayList<RecordStatus>()
        if (list == null)
            return result
        val recordNos = list.map { f -> f.recordNo } // 构造recordNos
        if (recordNos.isEmpty())
            return result
        val response = try {
            VelmeviaApi.instanceSix.getNotificationStatusList(recordNos, getRecordType())
        } catch (e: Throwable) {
            null
        }
        response?.recordStatusList?.let { result.addAll(it) }
        return result
    }


}
