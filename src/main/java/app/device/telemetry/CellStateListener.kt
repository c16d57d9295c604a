package app.device.telemetry

import android.telephony.CellIdentityNr
import android.telephony.CellInfo
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoNr
import android.telephony.CellInfoWcdma
import android.telephony.CellLocation
import android.telephony.PhoneStateListener
import android.telephony.gsm.GsmCellLocation
import com.welnorix.geniex.vsim.message.CellInfoMessage

/**
 * Reports the serving cell of one slot's subscription to the helper through [callback].
 */
@Suppress("DEPRECATION")
class CellStateListener(
    private val registry: CounterStateChange,
    private val slotId: Int,
    private val subId: Int,
    private val callback: (CellInfoMessage) -> Unit,
) : PhoneStateListener() {

    override fun onCellLocationChanged(location: CellLocation?) {
        if (location is GsmCellLocation) {
            report(location.lac, location.cid.toLong())
        }
    }

    override fun onCellInfoChanged(cellInfo: MutableList<CellInfo>?) {
        val cell = cellInfo?.firstOrNull { it.isRegistered } ?: return
        when (cell) {
            is CellInfoLte -> report(cell.cellIdentity.tac, cell.cellIdentity.ci.toLong())
            is CellInfoGsm -> report(cell.cellIdentity.lac, cell.cellIdentity.cid.toLong())
            is CellInfoWcdma -> report(cell.cellIdentity.lac, cell.cellIdentity.cid.toLong())
            is CellInfoNr -> {
                val identity = cell.cellIdentity as CellIdentityNr
                report(identity.tac, identity.nci)
            }
        }
    }

    private fun report(lac: Int, cid: Long) {
        registry.slots?.getOrNull(slotId)?.lastUpdated = System.currentTimeMillis()
        callback(CellInfoMessage(slotId, subId, lac, cid))
    }
}
