/*
 * Handles coupon records (kind 0) or paid-reward records, offering only the newest record and
 * counting pushes in the PushSetting. buildPlan returns the last record under "now" unless a
 * setting that FragmentHelper.isExpired reports as expired has reached its pushCount.
 * processRecord then updates that count and deletes the record, while prune drops all records but
 * the last.
 */
package app.push4

import app.push2.PushRecord2
import app.push2.PushSettingDao
import app.push2.PushRepository
import app.overlay.Logger2
import app.support.UserSession
import app.time.TimeZoneHolder
import app.util3.FragmentHelper
import app.web.UrlResolver
import com.welnorix.velmevia.api.response.Notification
import java.util.Calendar

class LoadCallAction(private val kind: Int) : CoroutineAbort() {

    override suspend fun prune(): Map<String, List<PushRecord2>> {
        // With zero or one record nothing is pruned.
        if (records.size <= 1) return emptyMap()
        // The "delete" value is the records list itself minus its last element, not a copy, so
        // later changes to records show in it.
        records.removeAt(records.lastIndex)
        return mapOf(
            Pair("delete", records)
        )
    }

    override fun toRecord(record: Notification): PushRecord2 {
        // A missing recordId becomes 0 for kind 0 and 1 otherwise; the expiry fields are always 0.
        return PushRecord2(
            record.recordId ?: if (kind == 0) 0 else 1,
            record.recordNo ?: "",
            record.notificationContent ?: "",
            record.notificationTitle ?: "",
            UrlResolver.resolve(record.landingPageUrl ?: ""),
            0,
            0,
            UserSession.instance.accountId,
            "CAN_NOTIFY",
            record.taskId ?: 0,
            record.sceneType ?: "",
            record.triggerTime ?: 0
        )
    }

    override fun buildPlan(): Map<String, List<PushRecord2>> {
        val target : List<PushRecord2>?
        if (records.size > 0) { // 如果有值
            if (this.config != null) {
                if (FragmentHelper.isExpired(this.config!!, lastUpdate)) {
                    val count = this.config!!.havePushedCount ?: 0
                    val pushCount = this.config!!.pushCount ?: 0
                    // With havePushedCount 3 and pushCount 3 the map is empty; a null pushCount
                    // counts as 0, so any count blocks.
                    if (count >= pushCount) {
                        return emptyMap()
                    }
                }
            }
            // records is non-empty here, so target is never null and the final emptyMap is reached
            // only for an empty list.
            target = records.lastOrNull()?.let { listOf(it) }
            if (target != null) {
                return mapOf(
                    Pair("now", target)
                )
            }
        }
        return emptyMap()
    }

    override suspend fun processRecord(
        record: PushRecord2,
        settingDao: PushSettingDao,
        repo: PushRepository
    ) {
        deleteRecord(record, settingDao, repo)
    }

    private suspend fun deleteRecord(
        record: PushRecord2,
        settingDao: PushSettingDao,
        repo: PushRepository
    ) {
        val now = Calendar.getInstance(TimeZoneHolder.zone).timeInMillis
        // With a null config, the setting is not touched; the record is deleted either way.
        this.config?.let { setting ->
            val isExpired = FragmentHelper.isExpired(setting, now)
            // When isExpired holds, the count grows by one (2 becomes 3); otherwise a new period
            // starts at now with the count reset to 1.
            if (isExpired) {
                val count = setting.havePushedCount ?: 0
                setting.havePushedCount = count + 1
            } else {
                setting.firstPushTime = now
                setting.havePushedCount = 1
            }
            Logger2.logTagged("velmevia", "更新后的配置信息：${setting}")
            settingDao.updatePushSettingList(setting)
        }
        val deleted = repo.runInTransaction(arrayOf(record))
        val result = " " + if (deleted != null && deleted >= 0) "删除成功" else "删除失败"
        Logger2.logTagged("velmevia", "record :${record.recordId}${result}")
    }

    override fun getRecordType(): String {
        // Any kind other than 0 maps to the paid reward type.
        return when (kind) {
            0 -> "COUPON_RECEIVE"
            else -> "PAID_REWARD_RECEIVE"
        }
    }
}
