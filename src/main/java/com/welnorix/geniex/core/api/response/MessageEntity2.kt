/*
 * Holds one message record whose fields are all nullable and default to null, so any field absent
 * from the source stays null; two derived flags classify the record by groupType.
 */
package com.welnorix.geniex.core.api.response

data class MessageEntity2(
    var bizType: String? = null,
    var crtTime: Long? = null,
    var data: String? = null,
    var desc: String? = null,
    var groupId: String? = null,
    var groupType: String? = null,
    var icon: String? = null,
    var image: String? = null,
    var msgId: String? = null,
    var msgType: String? = null,
    var operates: String? = null,
    var status: Int? = null,
    var title: String? = null,
    var type: String? = null,
    var userId: String? = null
) {
    /**
     * True for either of two push group types; a null groupType gives false.
     */
    val isActivity: Boolean
        get() {
            return groupType == "NEW_USER_ACTIVITY_PUSH" || groupType == "ASSET_SEND_PUSH"
        }

    val isNewUserAct: Boolean
        get() {
            return groupType == "NEW_USER_ACTIVITY_PUSH"
        }
}
