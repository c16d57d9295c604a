/*
 * Request carrying one position tag and one ad position tag.
 */
package com.welnorix.velmevia.api.request

class ActivityOneRequest(
    private val positionTag: String,
    private val adPositionTag: String
) : Request()
