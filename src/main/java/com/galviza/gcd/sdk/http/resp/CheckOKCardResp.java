/*
 * Holds the card-check reply in a data object that declares no fields of its own.
 */
package com.galviza.gcd.sdk.http.resp;

public class CheckOKCardResp extends CommonResult{

    public DataBean data;

    public boolean isOpen(){
        return false;
    }

    public boolean isConnect() {
        return false;
    }

    public static class DataBean{

    }

}
