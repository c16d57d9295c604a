/*
 * Keeps the signed-in user's coin data in memory: the mall, the sign-in rule, the coin task
 * answer, the task list and the point detail. Each getter with refresh set loads on the IO
 * dispatcher (point detail goes through AccountManager on Main) and stores the result; without
 * refresh it returns what is held. getTasks loads the task answer and, for task types 23, 17, 4
 * and 7, checks device state and reports unfinished tasks as done, marking them locally. Type 7
 * tasks whose package is still too old are kept in upgradeConfigs, which checkUpgrade scans later;
 * clear does not empty that list.
 */
package app.account

import android.content.pm.ShortcutManager
import android.provider.Settings
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.home.MmkvStore
import app.overlay.NetworkState
import app.traffic.ShortcutHelper
import com.google.gson.Gson
import com.welnorix.geniex.App
import platform.PackageUtils
import com.welnorix.geniex.core.api.request.CollectIntegralRequest
import com.welnorix.geniex.core.api.response.IntegralMall
import com.welnorix.geniex.core.api.response.IntegralSignInRule
import com.welnorix.geniex.core.api.response.PointDetail
import com.welnorix.geniex.core.api.response.TrafficConsumeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object IntegralRepository {
    private var cachedMall: IntegralMall? = null
    /**
     * Written only by getTaskList with refresh true, where the service result replaces it, null
     * included; getTaskList(false) returns it as held.
     */
    var cachedList: List<TrafficConsumeResponse.Task>? = null
    /** The sign-in rule last loaded (read by the web page's sign-in bar without a request). */
    var cachedSignInRule: IntegralSignInRule? = null
        private set
    private var trafficConsumeResponse: TrafficConsumeResponse? = null
    /**
     * Type 7 configs whose installed version was below target at the last getTasks call, each
     * carrying its task id; getTasks empties and refills it, and checkUpgrade reads it.
     */
    val upgradeConfigs: MutableList<TrafficConsumeResponse.UpgradeConfig> =
        mutableListOf<TrafficConsumeResponse.UpgradeConfig>()
    /**
     * Compose state, so UI that reads value recomposes when it changes; within this object it is
     * only read, and set back to null by clear.
     */
    val pointDetailState: MutableState<PointDetail?> = mutableStateOf(null)


    /** Forgets the previous user's cached coins data (after a sign-in or a sign-up). */
    fun clear() {
        cachedMall = null
        cachedList = null
        cachedSignInRule = null
        trafficConsumeResponse = null
        pointDetailState.value = null
    }

    /** The last coin task answer, under the name the sign-out clears it by. */
    var cachedTasks: TrafficConsumeResponse?
        get() = trafficConsumeResponse
        set(value) {
            // Shares its backing field with getTrafficConsumeTasks and updateStageStatus, so
            // setting it here changes what they read and patch.
            trafficConsumeResponse = value
        }


    fun getPointDetail(): PointDetail? {
        return pointDetailState.value
    }

    /** Reloads the coin account of the user now signed in. */
    suspend fun refresh(): PointDetail? = refreshPointDetail()

    suspend fun refreshPointDetail(): PointDetail? {
        // Always takes the loading path in fetchPointDetail, which still skips the load when there
        // is no internet.
        return fetchPointDetail(true, false)
    }

    suspend fun getIntegralMall(refresh: Boolean): IntegralMall? {
        if (!refresh) {
            return cachedMall
        }
        // An ApiException with error() or isTokenExpired() true is rethrown and the cache is left
        // as it was; any other ApiException becomes null.
        var value = try {
            withContext(Dispatchers.IO) { userService().getIntegralMall() }
        } catch (th: ApiException) {
            //获取积分商城数据失败，返回 null
            if (th.error() || th.isTokenExpired()) {
                throw th
            }
            null
        }
        // A soft failure stores null here, so a later getIntegralMall(false) also returns null
        // until a load succeeds.
        cachedMall = value

        return cachedMall
    }

    suspend fun getSignInRule(refresh: Boolean): IntegralSignInRule? {
        if (!refresh) {
            return cachedSignInRule
        }
        // Failure handling matches getIntegralMall: error or token-expired rethrows, other
        // ApiExceptions yield null, and that null replaces the cached rule.
        var value = try {
            withContext(Dispatchers.IO) { userService().getSignInRule() }
        } catch (th: ApiException) {
            //获取用户签到规则信息，返回 null
            if (th.error() || th.isTokenExpired()) {
                throw th
            }
            null
        }
        cachedSignInRule = value
        return cachedSignInRule
    }

    suspend fun fetchPointDetail(refresh: Boolean, onlyLocal: Boolean): PointDetail? {
        // Loads only when asked to refresh or when nothing is held; with refresh true it needs
        // internet, while with refresh false (detail is null) it runs even offline, passing
        // onlyLocal through.
        if (refresh || getPointDetail() == null) {
            if (NetworkState.hasInternet || !refresh) {
                try {
                    withContext(Dispatchers.Main) {
                        AccountManager.loadPointDetail(refresh, onlyLocal)
                    }
                } catch (exception: ApiException) {
                    // For error, token-expired or that one code, the locally stored detail is
                    // loaded instead; other ApiExceptions and any other throwable are swallowed,
                    // so the caller gets whatever detail is held, possibly null.
                    if (exception.error() || exception.isTokenExpired() || exception.code == 100667429) {
                        //获取失败，使用本地缓存的版本
                        withContext(Dispatchers.Main) {
                            AccountManager.refreshLocalPointDetail()
                        }
                    }
                } catch (th: Throwable) {
                    //其他异常则什么都不做
                }
            }
        }
        return getPointDetail()
    }

    suspend fun getTrafficConsumeTasks(refresh: Boolean?): TrafficConsumeResponse? {
        // Null counts as a refresh; only an explicit false returns the held answer, e.g.
        // getTrafficConsumeTasks(null) still calls the service.
        if (refresh != false) {
            // A failing service call throws out of here and the previous answer stays in place.
            trafficConsumeResponse = withContext(Dispatchers.IO) {
                taskService().getTrafficConsumeTasks()
            }
        }
        return trafficConsumeResponse
    }

    suspend fun getTaskList(refresh: Boolean = true): List<TrafficConsumeResponse.Task>? {
        if (!refresh) {
            return cachedList
        }
        return withContext(Dispatchers.IO) {
            taskService().getTaskList(false).also { cachedList = it }
        }
    }

    /**
     * The task list as the pay result page, the coins tab's task pick and the traffic task prompt
     * read it: [step] selects nothing (the service has one task list, with no type to ask for; the
     * callers pass 2 or 3 and filter the list themselves), [refresh] as in getTaskList(refresh).
     */
    suspend fun getTaskList(step: Int, refresh: Boolean): List<TrafficConsumeResponse.Task>? = getTaskList(refresh)

    suspend fun reportTaskFinish(taskType: Int, taskId: Int) {
        withContext(Dispatchers.IO) {
            taskService().reportTaskFinish(taskType, taskId)
        }
    }

    suspend fun getTasks(refresh: Boolean): List<TrafficConsumeResponse.Task>? {
        // Emptied first, so if the load throws or returns no list, the list stays empty rather
        // than keeping configs from an earlier call.
        upgradeConfigs.clear()
        val data = withContext(Dispatchers.IO) { getTrafficConsumeTasks(refresh) }
        // A null answer or a null list ends the call with null.
        val taskList: List<TrafficConsumeResponse.Task> = data?.list ?: return null
        for (it in taskList) {
            when (it.taskType) {
                23 -> {
                    // A status of zero or below counts as unfinished; the task is reported only
                    // when a pinned shortcut exists.
                    if (it.taskFinishStatus!! <= 0) {
                        val manager = App.instance.getSystemService(ShortcutManager::class.java)!!
                        if (ShortcutHelper.hasPinnedShortcut(manager)) {
                            // The status becomes 1 only after the report returns; a failed report
                            // is swallowed and the task keeps its old status.
                            kotlin.runCatching {
                                reportTaskFinish(23, it.id!!.toInt())
                                it.taskFinishStatus = 1
                            }
                        }
                    }
                }
                17 -> {
                    // Needs both overlay permission and the "floating" flag in MMKV, read as false
                    // when absent.
                    if (it.taskFinishStatus!! <= 0 && Settings.canDrawOverlays(App.instance) &&
                        MmkvStore.getInstance().store.getBoolean("floating", false)
                    ) {
                        kotlin.runCatching {
                            reportTaskFinish(17, it.id!!.toInt())
                            it.taskFinishStatus = 1
                        }
                    }
                }
                4 -> {
                    if (it.taskFinishStatus!! <= 0 && phoneState().hasPhonePermission) {
                        kotlin.runCatching {
                            reportTaskFinish(4, it.id!!.toInt())
                            it.taskFinishStatus = 1
                        }
                    }
                }
                7 -> {
                    if (it.taskFinishStatus!! <= 0) {
                        // The task's config string is parsed as UpgradeConfig JSON; a missing or
                        // unparsable config skips the task.
                        var info: TrafficConsumeResponse.UpgradeConfig? = null
                        try {
                            if (it.config != null) {
                                info = Gson().fromJson(
                                    it.config,
                                    TrafficConsumeResponse.UpgradeConfig::class.java
                                )
                            }
                        } catch (ex: Exception) {
                            info = null
                        }
                        if (info != null) {
                            // A missing pkgName is queried as an empty string; installed 120
                            // against target 120 reports the task, while 119 keeps its config for
                            // checkUpgrade.
                            if (PackageUtils.versionCodeOf(App.instance.packageManager,
                                    info.pkgName ?: ""
                                ) >= info.targetVersion
                            ) {
                                kotlin.runCatching {
                                    reportTaskFinish(7, it.id!!.toInt())
                                    it.taskFinishStatus = 1
                                }
                            } else {
                                upgradeConfigs.add(info)
                                // Set on the same object already in the list, so checkUpgrade sees
                                // the task id.
                                info.taskId = it.id!!.toInt()
                            }
                        }
                    }
                }
            }
        }
        return taskList
    }

    suspend fun updateStageStatus(taskId: Long, stageIds: List<Long?>) {
        // Null ids are dropped from the request but kept in ids, which is used for local matching.
        val request = CollectIntegralRequest(taskId, stageIds.filterNotNull())
        withContext(Dispatchers.IO) {
            taskService().updateStageStatus(request)
        }
        // Reached only if the server call returned; a throw leaves the local stages untouched.
        val ids = stageIds.toMutableList()

        //更新本地的 Stage 状态
        trafficConsumeResponse?.list?.filter { it?.id == taskId }?.getOrNull(0).also { task ->
            task?.stageInfoList?.forEach { info ->
                if (ids.contains(info?.obtainId) && info != null) {
                    info.taskFinishStatus = 2
                }
            }
        }
    }

    suspend fun checkUpgrade(pkgName: String): Boolean {
        // Tries matching configs in order; the first whose installed version meets its target is
        // reported and returns true, and it stays in upgradeConfigs.
        for (config in upgradeConfigs) {
            if (config.pkgName == pkgName) {
                try {
                    if (PackageUtils.versionCodeOf(App.instance.packageManager,
                            pkgName
                        ) >= config.targetVersion
                    ) {
                        // Only reports to the server; the task status held in the cached answer is
                        // not changed here.
                        reportTaskFinish(7, config.taskId)
                        return true
                    }
                } catch (ignore: Exception) {
                    // a failed check or report moves on to the next matching config
                }
            }
        }
        // No matching config, or none that passed the check and report.
        return false
    }
}
