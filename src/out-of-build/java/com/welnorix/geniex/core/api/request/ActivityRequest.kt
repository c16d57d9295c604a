/*
 * Converts an activity action into string parameters layered on the base request map, writing each
 * id in decimal form and adding skuId only under the condition noted below.
 */
package com.welnorix.geniex.core.api.request

import java.util.HashMap

class ActivityRequest(val activityId: Int, val itemId: Int, val itemType: Int, val recordId: Int,val skuId:Int = -1) :
    Request() {

    override fun toParams(): HashMap<String, String?> {
        // A key from the base map that shares a name with one below is replaced.
        val map = super.toParams()
        map["activityId"] = activityId.toString()
        map["itemId"] = itemId.toString()
        map["itemType"] = itemType.toString()
        map["recordId"] = recordId.toString()
        // skuId is sent only when positive; the default -1 and 0 leave it out.
        if (skuId > 0) {
            map["skuId"] = skuId.toString()
        }
        return map
    }

}
