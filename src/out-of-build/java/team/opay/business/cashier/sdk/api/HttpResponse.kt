package team.opay.business.cashier.sdk.api

import json.JsonField
import java.io.Serializable

data class HttpResponse<T> (
    @JsonField("data") val data: T,
    @JsonField("code") val code: String? = "",
    @JsonField("message") val message: String? = "",
): Serializable {

    /**
     * JSON-shaped text with values inserted unescaped. A null code or message prints as "null".
     */
    override fun toString(): String {
        return "{\"code\": \"$code\",\"message\":\"$message\",\"data\":$data}"
    }

}
