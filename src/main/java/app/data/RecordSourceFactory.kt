package app.data

import androidx.paging.PagingSource
import app.account.ApiClient
import app.balance3.BalanceRecordLoader

/**
 * Builds a fresh record source for each refresh of a record list: the records of operation op (for
 * example "ALL"), of kind type (0: balance flows, 1: points records).
 */
class RecordSourceFactory(private val op: String, private val type: Int) : () -> PagingSource<Int, Any> {
    override fun invoke(): PagingSource<Int, Any> = BalanceRecordLoader(ApiClient.service, op, type)
}
