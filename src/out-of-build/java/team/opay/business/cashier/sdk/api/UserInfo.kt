package team.opay.business.cashier.sdk.api

import java.io.Serializable

import json.JsonKey

/**
 * Every field is nullable and defaults to null, so any subset may be absent.
 */
data class UserInfo(
    @JsonKey("userEmail")
    val userEmail: String? = null,
    @JsonKey("userId")
    val userId: String? = null,
    @JsonKey("userMobile")
    val userMobile: String? = null,
    @JsonKey("userName")
    val userName: String? = null
) : Serializable {
    override fun toString(): String {
        return "UserInfo(userEmail=$userEmail, userId=$userId, userMobile=$userMobile, userName=$userName)"
    }
}
