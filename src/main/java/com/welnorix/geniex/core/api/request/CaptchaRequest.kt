/*
 * Holds the account, operation type, country code and type for a verification-code request;
 * CheckCaptchaRequest reuses it with type PHONE plus the entered captcha.
 */
package com.welnorix.geniex.core.api.request

//验证码
open class CaptchaRequest(
    private val account: String,    //账户
    private val operationType: String,  //验证码操作类型
    private val cc: String?,         //国家码
    private val type: String?        //类型
) : Request(false) {

    /**
     * Values meant for operationType.
     */
    companion object {
        const val LOGIN = "captchaLogin"      //登录
        const val DELETE_ACCOUNT = "deleteAccount"     //账号注销
        const val REGISTER = "firstRegister" //注册
        const val FORGETPASSWORD = "forgetPassword"//忘记密码
        const val BIND = "bind"//绑定
        const val RESET_PAY_PASS ="restPayPassword"
    }

}
