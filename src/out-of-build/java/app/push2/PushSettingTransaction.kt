/*
 * Callable run against a connection that passes the settings to the DAO's deletionAdapter when
 * kind is 0, and to its insertionAdapter for any other kind.
 */
package app.push2

import y6.a_2

class PushSettingTransaction(
    val dao: PushSettingDao,
    val settings: Array<out PushSetting>,
    val kind: Int
) : (a_2) -> Unit {
    override fun invoke(_connection: a_2) {
        when (kind) {
            0 -> dao.deletionAdapter.c(_connection, settings)
            else -> dao.insertionAdapter.d(_connection, settings)
        }
    }
}
