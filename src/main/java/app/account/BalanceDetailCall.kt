/*
 * Runs one of three actions picked by variant, each driven by configType. Variant 0 fetches
 * recharge configuration from the service API, variants 1 and 2 set the SIM slot, and any other
 * variant turns data on. The class is itself a suspend function of a CoroutineScope, so it can be
 * launched directly. Only variant 0 returns data; the others return Unit.
 */
package app.account

import app.device.telemetry.SimSettings
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import app.overlay.Logger2
import com.welnorix.geniex.core.api.request.BalanceCommonRequest

internal class BalanceDetailCall(
    private val variant: Int,
    private val configType: Int,
) : suspend (CoroutineScope) -> Any? {

    /** The form the vSIM stub launches (the continuation is the caller's and is not kept). */
    constructor(configType: Int, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, variant: Int) :
        this(variant, configType)

    override suspend fun invoke(scope: CoroutineScope): Any? = invokeSuspend()

    suspend fun invokeSuspend(): Any? {
        return when (variant) {
            0 -> try {
                val params = BalanceCommonRequest().toParams()
                // configType goes into the request as a string, so 3 becomes "3".
                params["configType"] = this@BalanceDetailCall.configType.toString()
                val result = ApiClient.serviceApi.queryNewRechargeConfig(
                    true,
                    params
                )
                if (result == null) throw ApiException("no result response")
                if (!result.isSuccess()) throw ApiException(result.code, result.msg)
                result.data
            } catch (e: ApiException) {
                // An ApiException is logged and rethrown unchanged, so the general catch below
                // never wraps it a second time.
                Logger2.logThrowable("http", "getBalanceTransactionDetail", e)
                throw e
            } catch (e: Throwable) {
                // any other failure is logged and wrapped with its cause
                Logger2.logThrowable("http", "getBalanceTransactionDetail", e)
                throw ApiException(throwable = e)
            }

            1, 2 -> {
                SimSettings.setSimSlot(this@BalanceDetailCall.configType)
                Unit
            }

            else -> {
                // configType 0 maps to 1, and every other value, e.g. 5, maps to 2.
                SimSettings.setDataEnabled(
                    true,
                    if (this@BalanceDetailCall.configType == 0) 1 else 2
                )
                Unit
            }
        }
    }
}
