/*
 * ARouter provider contract that opens a customer-service chat for a user id and name, with extra
 * JSON parameters.
 */
package com.welnorix.geniex.core

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import org.json.JSONObject

/**
 * 客服服务
 *
 */
interface CustomerServiceProvider : IProvider {
    fun openChat(context: Context, uid: String, name: String, params: JSONObject)
}
