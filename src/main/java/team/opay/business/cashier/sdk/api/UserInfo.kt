/*
 * Carries optional user email, id, mobile number and name, each null by default, mapped by Gson to
 * JSON keys of the same names and Serializable so it can be passed as a whole object.
 */
package team.opay.business.cashier.sdk.api

import com.google.gson.annotations.SerializedName

import java.io.Serializable


data class UserInfo(
    @SerializedName("userEmail")
    val userEmail: String? = null,
    @SerializedName("userId")
    val userId: String? = null,
    @SerializedName("userMobile")
    val userMobile: String? = null,
    @SerializedName("userName")
    val userName: String? = null
) : Serializable {
    /**
     * Prints every field, with a null value shown as the text null.
     */
    override fun toString(): String {
        return "UserInfo(userEmail=$userEmail, userId=$userId, userMobile=$userMobile, userName=$userName)"
    }
}
