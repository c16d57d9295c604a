/*
 * Callable run against a connection that passes the records to one of three PushRepository
 * adapters, chosen by kind. For kind 0 it returns the status adapter's result; for 1 or any other
 * value it returns Unit.
 */
package app.push2

import y6.a_2

class PushRecordTransaction(
    val dao: PushRepository,
    val records: Array<out PushRecord>,
    val kind: Int
) : (a_2) -> Any? {
    override fun invoke(_connection: a_2): Any? {
        return when (kind) {
            0 -> dao.statusAdapter.c(_connection, records)
            1 -> {
                dao.logAdapter.c(_connection, records)
                Unit
            }
            else -> {
                dao.adapter.d(_connection, records)
                Unit
            }
        }
    }
}
