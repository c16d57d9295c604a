/*
 * Handles records whose expiry time comes from their extInfo JSON, sorting them against lastUpdate
 * with a cutoff twenty minutes ahead. prune asks the server about records inside the notice
 * window. It returns a "delete" list for records reported CANNOT_NOTIFY and an "update" list for
 * PENDING records reported CAN_NOTIFY, whose status it changes in place. buildPlan splits all
 * records into "now", "expire" and "pending", and processRecord deletes a record through the
 * repository. Both prune and buildPlan read records and lastUpdate, so refreshRecords must have
 * run first.
 */
package app.push4

import app.overlay.Logger2
import app.push2.PushRecord2
import app.push2.PushRepository
import app.push2.PushSettingDao
import app.support.UserSession
import app.web.UrlResolver
import com.welnorix.velmevia.api.response.Notification

abstract class VelmeviaGeneratorException : CoroutineAbort() {

    override suspend fun prune(): Map<String, List<PushRecord2>> {
        val plans = mutableMapOf<String, List<PushRecord2>>()
        val list = collectExpired()
        plans.putAll(list)
        return plans
    }

    override fun toRecord(record: Notification): PushRecord2 {
        val extInfo = try {
            gson.fromJson(record.extInfo ?: "", Notification.ExtInfo::class.java)
        } catch (e: Throwable) {
            null
        }
        return PushRecord2(
            record.recordId ?: 0,
            record.recordNo ?: "",
            record.notificationContent ?: "",
            record.notificationTitle ?: "",
            UrlResolver.resolve(record.landingPageUrl ?: ""),
            extInfo?.expireTime ?: 0,
            extInfo?.hoursBeforeExpire ?: 0,
            UserSession.instance.accountId,
            "CAN_NOTIFY",
            record.taskId ?: 0,
            record.sceneType ?: "",
            record.triggerTime ?: 0
        )
    }


    override fun buildPlan(): Map<String, List<PushRecord2>> {
        val now = ArrayList<PushRecord2>()
        val expireSoon = ArrayList<PushRecord2>()
        val pending = ArrayList<PushRecord2>()
        // The first branch needs expiry at least 20 minutes after lastUpdate, an open notice
        // window (expireTime minus hoursBeforeExpire hours is at or before lastUpdate) and status
        // CAN_NOTIFY; records that fail only the status test fall through to the later branches.
        records.forEach { record ->
            if (record.expireTime >= lastUpdate + 20 * 60 * 1000 && record.expireTime - (record.hoursBeforeExpire.toLong() * 3600 * 1000) <= lastUpdate && record.status == "CAN_NOTIFY") {  // 马上发
                now.add(record)
            } else if (record.expireTime < lastUpdate + 20 * 60 * 1000) {
                expireSoon.add(record)
            } else if (record.status != "PENDING") {
                pending.add(record)
            }
        }
        // All three keys are always present, even when their lists are empty.
        return mapOf(
            Pair("expire", expireSoon),
            Pair("pending", pending),
            Pair("now", now)
        )
    }

    override suspend fun processRecord(
        record: PushRecord2,
        settingDao: PushSettingDao,
        repo: PushRepository
    ) {
        deleteRecord(record, repo)
    }

    private suspend fun collectExpired(): Map<String, List<PushRecord2>> {
        val plan = mutableMapOf<String, MutableList<PushRecord2>>()
        val expireRecords = ArrayList<PushRecord2>() // 即将过期的记录
        // Here now is the cutoff lastUpdate + 1,200,000 ms, not the current time; with lastUpdate
        // 0 and hoursBeforeExpire 2, expireTime 3,600,000 qualifies (3,600,000 - 7,200,000 <= 0)
        // while 10,800,000 does not (its window opens at 3,600,000).
        val now = lastUpdate + 20 * 60 * 1000  // 20*60*1000
        records.forEach { record ->
            if (record.expireTime >= (now) && record.expireTime - (record.hoursBeforeExpire.toLong() * 3600 * 1000) <= lastUpdate) {
                expireRecords.add(record)
            }
        }

        Logger2.logTagged("velmevia", "需要马上弹出的通知 $expireRecords")


        if (expireRecords.isEmpty()) {
            return emptyMap()
        }

        // An empty status list, including one from a failed request, ends with an empty map, so
        // neither "delete" nor "update" is present.
        val statuses = fetchStatuses(expireRecords)

        if (statuses.isEmpty()) {
            return emptyMap()
        }

        Logger2.logTagged("velmevia", "需要马上弹出的通知的状态 $statuses")

        // 从服务拿到不能用的码
        val cannotStatuses = statuses.filter { it.status == "CANNOT_NOTIFY" }
        // Matching is by recordNo; a record with no returned status, or with another status, goes
        // into neither list.
        val cannotRecords = ArrayList<PushRecord2>()
        expireRecords.forEach { record ->
            if (cannotStatuses.any { it.recordNo == record.recordNo }) {
                cannotRecords.add(record)
            }
        }
        Logger2.logTagged("velmevia", "找出已经没法用的 $cannotRecords")
        plan["delete"] = cannotRecords


        // 从服务拿到需要更新状态的码
        val canStatuses = statuses.filter { it.status == "CAN_NOTIFY" }
        val forceRecords = ArrayList<PushRecord2>()
        expireRecords.forEach { record ->
            val status = canStatuses.find { it.recordNo == record.recordNo }
            if (status != null && record.status == "PENDING") { //  1 需要改状态为Get的码
                // This changes the object held in records, so a later buildPlan sees CAN_NOTIFY
                // for it.
                record.status = "CAN_NOTIFY"
                forceRecords.add(record)
            }
        }

        Logger2.logTagged("velmevia", "找出状态需要更改为Get的码 $forceRecords")
        plan["update"] = forceRecords

        return plan
    }

    private suspend fun deleteRecord(record: PushRecord2, repo: PushRepository) {
        val deleted = repo.runInTransaction(arrayOf(record))
        // A null or zero return from runInTransaction is logged as a failed delete.
        val result = " " + if (deleted != null && deleted > 0) "删除成功" else "删除失败"
        Logger2.logTagged("velmevia", "record :${record.recordId}${result}")
    }
}
