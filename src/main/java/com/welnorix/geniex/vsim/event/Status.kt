/*
 * Holds a SIM status snapshot: slot, activation, IMEI and vsim fields. Only vsimState can change
 * after construction.
 */
package com.welnorix.geniex.vsim.event

class Status(val simoData: Int, val simSlot: Int,
             val mcc: Int, val isActive: Int,
             val activeCode: Int,
             var vsimState: String,
             val vsimClient: Int?, val vsimOperator: String? = null,
             val errorCode: Int, val imei: String, val imei3: String?,
             val distinctId: String?,
             val isShowSlot: Boolean, val startVsimType: Int, val dsdsCompatibleMode: Boolean?) {

    fun isForceLogin(): Boolean {
        // Matches one activeCode value, and any other code gives false.
        return activeCode == 0x03000005
    }

}
