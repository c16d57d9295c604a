/*
 * Holds another account's identity fields. Gson's SerializedName lets each annotated field be read
 * from its own name or from a listed alternate, so beneficiaryName fills userName. Output uses the
 * first name.
 */
package com.welnorix.geniex.core.api.response;

import com.google.gson.annotations.SerializedName;

public final class OtherAccountInfo {

    public String userId;
    @SerializedName(value = "skyroamId", alternate = "beneficiaryId")
    public String skyroamId;

    @SerializedName(value = "userName", alternate = {"nickName", "beneficiaryName"})
    public String userName;

    @SerializedName(value = "avatar", alternate = "beneficiaryAvatar")
    public String avatar;

    @SerializedName(value = "phone", alternate = "beneficiaryPhone")
    public String phone;
}
