package com.welnorix.geniex.core.api.request

/**
 * Asks for the status of the listed marketing tasks.
 */
class RefreshMarketingTaskRequest(private val taskIdList: List<*>) : Request(true)
