/*
 * Request carrying only a list of position tags on the Request base.
 */
package com.welnorix.velmevia.api.request

class ActivityListRequest(
    private val positionTagList: List<String>
) : Request()
