package com.welnorix.geniex.core.api.request

//验证码效验请求
class CheckCaptchaRequest(account: String, private val captcha: String, operationType: String, cc: String?) : CaptchaRequest(account, operationType, cc,"PHONE")
