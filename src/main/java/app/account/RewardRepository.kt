/*
 * Keeps one user's award and activity state in shared singleton fields and runs every service call
 * on the IO dispatcher. Sign-up and sign-in both build a Login from the server reply and store it
 * through UserSession. fetchAwardRecords first settles any pending award from countdownDelay and
 * pendingCode, then reloads the record list that countAwards reads to claim awards. clearCache
 * resets all of these fields, and none of them is synchronized.
 */
package app.account

import app.support.UserSession
import com.welnorix.geniex.core.api.response.AwardRecordItem
import com.welnorix.geniex.core.api.response.BalanceAccountInfo
import com.welnorix.geniex.core.api.response.Login
import com.welnorix.geniex.core.api.response.NewActivityResponse
import com.welnorix.geniex.core.api.response.Register
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object RewardRepository {

    /**
     * Last list loaded by fetchAwardRecords; it is null when never loaded, cleared, or when the
     * load failed.
     */
    var awardRecords: List<AwardRecordItem>? = null
    var hasActiveAward: Boolean = false
    /**
     * Together with pendingCode, this picks the settle call that fetchAwardRecords makes; 0 means
     * nothing is pending.
     */
    var countdownDelay: Long = 0L
    var pendingCode: String? = null
    var hasPendingFlag: Boolean = false
    var claimableCount: Int = 0
    var awaitingRefresh: Boolean = false

    /** Forgets the award state of the user who was signed in. */
    fun clearCache() {
        awardRecords = null
        hasActiveAward = false
        countdownDelay = 0L
        pendingCode = null
        hasPendingFlag = false
        claimableCount = 0
        awaitingRefresh = false
    }

    suspend fun registerAndLogin(
        phone: String,
        code: String,
        pwd: String,
        inviteCode: String,
        lang: String
    ): Register {
        // A null reply from AuthCall becomes an ApiException before anything is written to the
        // session.
        val data = withContext(Dispatchers.IO) {
            AuthCall(1, phone, code, pwd, inviteCode, lang).call() as Register?
        } ?: throw ApiException("no data response", null)
        val login = Login(
            data.appId,
            data.sessionId,
            data.sid,
            data.skyroamId,
            data.nickname,
            data.country,
            data.locale,
            data.currency,
            pwd,
            data.alreadyKyc,
            data.imeiAccount,
            data.phoneAccount,
            data.skey,
            data.authCode,
            data.avatar,
            data.mcc
        )
        // source is an empty string here, whereas loginAccount passes cc.
        UserSession.saveLogin(
            phone,
            inviteCode,
            login = login,
            source = ""
        )
        return data
    }

    suspend fun loginAccount(
        cc: String,
        appId: String,
        env: Int,
        phone: String,
        mcc: String,
        password: String,
        authCode: String,
        imei: String
    ): Login {
        val data = withContext(Dispatchers.IO) {
            loginFromSdk(cc, appId, env, phone, mcc, password, authCode, imei) as Login?
        } ?: throw ApiException("no data response", null)
        // Unlike registerAndLogin, appId comes from the caller rather than the reply, so the
        // stored Login can differ from the returned data.
        val login = Login(
            appId,
            data.sessionId,
            data.sid,
            data.skyroamId,
            data.nickname,
            data.country,
            data.locale,
            data.currency,
            password,
            data.alreadyKyc,
            data.imeiAccount,
            data.phoneAccount,
            data.skey,
            data.authCode,
            data.avatar,
            data.mcc
        )
        UserSession.saveLogin(
            phone,
            authCode,
            login = login,
            source = cc
        )
        return data
    }

    suspend fun fetchAwardRecords(): List<AwardRecordItem>? {
        // Any exception from the settle call or the list call leaves awardRecords null. The
        // pending values below are reset only when the settle call returns normally.
        awardRecords = try {
            // 如果有待处理的奖励，先尝试确认
            val delay = countdownDelay
            // With delay 30 and code "X", confirmAward(30, "X") is called; with delay 30 and no
            // code, nullbindGiveAward(30) is called; with delay 0, neither is called.
            if (delay > 0L) {
                val code = pendingCode
                if (code != null) {
                    withContext(Dispatchers.IO) {
                        ApiClient.serviceApi.confirmAward(delay, code)
                    }
                } else {
                    withContext(Dispatchers.IO) {
                        ApiClient.serviceApi.nullbindGiveAward(delay)
                    }
                }
            }
            countdownDelay = 0L
            pendingCode = null

            withContext(Dispatchers.IO) {
                ApiClient.serviceApi.getAwardRecords()
            }
        } catch (e: Exception) {
            null
        }
        // This flag is recomputed on every call. It ends true only for a signed-out user who has
        // at least one record with loginRequired equal to 1.
        hasActiveAward = false
        // 如果用户未登录，检查是否有需要登录才能获取的奖励
        if (!UserSession.isLoggedIn()) {
            awardRecords?.forEach { record ->
                if (record.loginRequired == 1) {
                    hasActiveAward = true
                }
            }
        }
        return awardRecords
    }

    suspend fun fetchActivityTimer(): NewActivityResponse? {
        val timer = withContext(Dispatchers.IO) {
            ApiClient.serviceApi.getActivityTimer()
        }
        // Turns the relative seconds into an absolute epoch-millisecond deadline, so 90 becomes
        // now plus 90000 and a null value becomes now.
        return timer?.copy(
            countdownTime = System.currentTimeMillis() + (timer.countdownTime ?: 0L) * 1000
        )
    }

    suspend fun fetchActivityCountdown(): NewActivityResponse? {
        val countdown = withContext(Dispatchers.IO) {
            ApiClient.serviceApi.getActivityCountdown()
        }
        // Uses the same conversion as fetchActivityTimer, applied to the countdown endpoint.
        return countdown?.copy(
            countdownTime = System.currentTimeMillis() + (countdown.countdownTime ?: 0L) * 1000
        )
    }

    suspend fun fetchBalanceAccount(showLoading: Boolean): BalanceAccountInfo {
        return try {
            withContext(Dispatchers.IO) {
                ApiClient.serviceApi.getBalanceAccount(showLoading)
            }
        } catch (e: ApiException) {
            // Only this error code is replaced by BalanceAccountInfo(-1); other ApiExceptions and
            // other exception types propagate to the caller.
            if (e.errorCode == 113198182) {
                // 该错误码返回默认值
                BalanceAccountInfo(-1)
            } else {
                throw e
            }
        }
    }

    /**
     * Records of type 3 count as login awards, and all others, including null, count as activation
     * awards. On resume, type 3 sources are left out of the claim list, and the set drops
     * duplicate sources. For example, types [3, 1, null] return Pair(2, 1).
     */
    suspend fun countAwards(isResume: Boolean): Pair<Int, Int> {
        val awards = mutableSetOf<String>()
        var loginCount = 0
        var activationCount = 0
        awardRecords?.let { list ->
            for (record in list) {
                val type = record.awardType
                if (!isResume || type == null || type != 3) {
                    record.awardSource?.let(awards::add)
                }
                if (type == null || type != 3) {
                    activationCount++
                } else {
                    loginCount++
                }
            }
        }

        val awardList = awards.toList()
        // The claim call is made even when the list is empty.
        withContext(Dispatchers.IO) {
            ApiClient.serviceApi.claimAllAwards(awardList)
        }

        // Dropping the cache makes the next fetchAwardRecords reload the list. This runs only if
        // claimAllAwards did not throw.
        if (isResume) {
            awardRecords = null
            hasActiveAward = false
            awaitingRefresh = false
            claimableCount = activationCount
        }

        return Pair(activationCount, loginCount)
    }
}
