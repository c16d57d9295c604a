/*
 * Request carrying a list of record numbers and a scene type string.
 */
package com.welnorix.velmevia.api.request

class NotificationStatusRequest(
    private val recordNoList: List<String>,
    private val sceneType: String
) : Request()
