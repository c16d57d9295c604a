/*
 * Carries a task id and optional obtain ids for collecting points.
 */
package com.welnorix.geniex.core.api.request

//收取积分
data class CollectIntegralRequest(val taskId: Long, val obtainIdList: List<Long>?) : Request(true) {

    override fun toParams() = throw NullPointerException()

}
