package app.account

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.welnorix.geniex.App
import com.welnorix.geniex.core.api.request.CollectIntegralRequest
import com.welnorix.geniex.core.api.request.PointTaskRequest
import com.welnorix.geniex.core.api.request.Request
import com.welnorix.geniex.core.api.request.TrafficConsumeRequest
import com.welnorix.geniex.core.api.request.WebRequest
import com.welnorix.geniex.core.api.response.IntegralMall
import com.welnorix.geniex.core.api.response.IntegralSignInRule
import com.welnorix.geniex.core.api.response.TrafficConsumeResponse
import com.welnorix.geniex.core.api.request.ClaimAllAwardRequest
import com.welnorix.geniex.core.api.request.FilterUserRequest
import com.welnorix.geniex.core.api.request.ListAwardRequest
import com.welnorix.geniex.core.api.response.AssetDetailData
import com.welnorix.geniex.core.api.response.Assets
import com.welnorix.geniex.core.api.response.AwardRecordItem
import com.welnorix.geniex.core.api.response.BalanceAccountInfo
import com.welnorix.geniex.core.api.response.DirectAssets
import com.welnorix.geniex.core.api.response.NewActivityResponse
import com.welnorix.geniex.core.api.response.PointExchangeDetail
import com.welnorix.geniex.core.api.response.Result
import com.welnorix.geniex.core.api.response.UsableAsset

/**
 * The simo calls that the account repositories make by a short name: each sends its request and
 * hands back the payload of a successful result; a missing or failed result is an ApiException.
 */
private fun <T> Result<T>?.payload(): T? {
    val result = this ?: throw ApiException("no result response", null)
    if (!result.isSuccess) throw ApiException(result.code, result.msg, null)
    return result.data
}

/** The universal data plans (allUniversalAsset); [remote] false reads the HTTP cache. */
@Suppress("UnusedReceiverParameter")
suspend fun CoreServiceApi.getAssets(remote: Boolean): Assets? = allUniversalAsset(remote)

/** The plans bound to one app (the top-level getDirectAssets); [remote] false reads the HTTP cache. */
@Suppress("UnusedReceiverParameter")
suspend fun CoreServiceApi.getDirectAssets(remote: Boolean): DirectAssets? = directAssets(remote)

private suspend fun directAssets(remote: Boolean): DirectAssets? = getDirectAssets(remote)

suspend fun CoreServiceApi.getUsableAsset(): UsableAsset? = hasUsableAsset(true, Request(true).toMap()).payload()

/** The coins-for-balance activity. */
suspend fun CoreServiceApi.pointExchangeDetail(): PointExchangeDetail? = queryBalanceActivity(Request()).payload()

suspend fun CoreServiceApi.getAwardRecords(): List<AwardRecordItem>? = listAwardRecords(ListAwardRequest()).payload()

/** Claims the awards of every source listed. */
suspend fun CoreServiceApi.claimAllAwards(sources: List<String>): Any? =
    claimAllAwards(ClaimAllAwardRequest(sources)).payload()

/** The wallet of the signed-in user (getBalanceAccountInfo); [remote] false reads the HTTP cache. */
@Suppress("UnusedReceiverParameter")
suspend fun CoreServiceApi.getBalanceAccount(remote: Boolean): BalanceAccountInfo =
    getBalanceAccountInfo(remote) ?: throw ApiException("no data response", null)

/** Joins the new-user activity, for a signed-in user, and returns it (its countdown in seconds). */
suspend fun CoreServiceApi.getActivityTimer(): NewActivityResponse? = joinNewActivity(FilterUserRequest(true)).payload()

/** The new-user activity as this device has it, before sign-in (its countdown in seconds). */
suspend fun CoreServiceApi.getActivityCountdown(): NewActivityResponse? =
    queryRegisterActivity(FilterUserRequest(false)).payload()

/** Records the gift of a push task ([code] is the push's extra, which names it as a push gift). */
@Suppress("UNUSED_PARAMETER")
suspend fun CoreServiceApi.confirmAward(taskId: Long, code: String): Any? = apiCall(1, taskId)

/** Records the gift of a scene task (one that came with no push). */
suspend fun CoreServiceApi.nullbindGiveAward(taskId: Long): Any? = apiCall(2, taskId)

/** A data plan's detail: its id goes into the parameters as subsId (as RewardApiCall kind 4 sends it). */
suspend fun CoreServiceApi.getAssetDetail(subsId: Long): AssetDetailData? =
    queryAssetDetail(Request(true).toParams().apply { this["subsId"] = subsId.toString() }).payload()

/** The coin account and coin mall calls. */
internal fun userService(): CoreServiceApi = ApiClient.service

/** The coin task calls. */
internal fun taskService(): CoreServiceApi = ApiClient.service

suspend fun CoreServiceApi.getIntegralMall(): IntegralMall? = getIntegralMallList(true, WebRequest()).payload()

suspend fun CoreServiceApi.getSignInRule(): IntegralSignInRule? = getIntegralSignInRule(WebRequest()).payload()

/** The coin tasks with their progress, as the marketing task status reports them. */
suspend fun CoreServiceApi.getTrafficConsumeTasks(): TrafficConsumeResponse? =
    refreshMarketingTaskStatus(TrafficConsumeRequest()).payload()

/** The coin task list; [cache] lets the HTTP cache keep the answer. */
suspend fun CoreServiceApi.getTaskList(cache: Boolean): List<TrafficConsumeResponse.Task>? =
    getIntegralTaskList(cache, WebRequest()).payload()?.list

/** Tells the server the task of [taskType] and [taskId] is done. */
suspend fun CoreServiceApi.reportTaskFinish(taskType: Int, taskId: Int): Any? =
    completeIntegralTask(PointTaskRequest(taskType, taskId)).payload()

/** Collects the coins of the stages in [request]. */
suspend fun CoreServiceApi.updateStageStatus(request: CollectIntegralRequest): Any? = collectIntegral(request).payload()

/** Whether the app may read the phone state (the coin task of type 4 asks for it). */
internal class PhoneState(val hasPhonePermission: Boolean)

internal fun phoneState(): PhoneState = PhoneState(
    ContextCompat.checkSelfPermission(App.instance, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED,
)
