package com.welnorix.geniex.core.api.response

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The simo envelope {code, msg, data}, read as the Gson converter reads it. */
class ResultTest {
    private val type = object : TypeToken<Result<Login>>() {}.type

    private fun parse(json: String): Result<Login> = Gson().fromJson(json, type)

    @Test
    fun successCodesAndSessionExpiry() {
        for (code in listOf(0, 112328631, 20000)) {
            assertTrue("code $code", parse("""{"code":$code,"msg":"ok","data":null}""").isSuccess)
        }
        val expired = parse("""{"code":100667414,"msg":"session expired"}""")
        assertFalse(expired.isSuccess)
        assertEquals("session expired", expired.msg)
        assertFalse(parse("""{"code":-1}""").isSuccess)
    }
}
