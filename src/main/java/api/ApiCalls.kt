package api

import app.account.AccountApiLambda
import app.account.BalanceApiCall
import app.account.PointApiCall
import app.account.apiCall
import kotlinx.coroutines.CoroutineScope

/**
 * The account, wallet and coin requests that view models run on the IO dispatcher; each hands its
 * [kind] to the request group it belongs to and returns that request's data.
 */

/** A wallet request taking one string: 5 queries a recharge order by its number, 7 unfreezes with a code. */
class StringQueryCall(
    @JvmField val captured: Any?,
    @JvmField val argument: String,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = BalanceApiCall(kind, argument).execute()
}

/** The detail of a reward record: 5 an exchange, 6 a game prize, 7 a recharge reward. */
class RecordDetailCall(
    @JvmField val kind: Int,
    @JvmField val recordId: Long,
    @JvmField val captured: Any?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = apiCall(kind, recordId)
}

/** Exchanges coins for a SKU of a coin activity: 1 redeems the SKU [skuId] of [detailId] into the balance. */
class ExchangeSkuCall(
    @JvmField val captured: Any?,
    @JvmField val detailId: Long,
    @JvmField val skuId: Long,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = PointApiCall(kind, detailId, skuId).invokeSuspend()
}

/** Sends the SMS code for [operationType] to [account] (kind 0). */
class SendCodeCall(
    @JvmField val captured: Any?,
    @JvmField val account: String,
    @JvmField val operationType: String,
    @JvmField val countryCode: String,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        AccountApiLambda(kind, account, operationType, countryCode).invoke()
}
