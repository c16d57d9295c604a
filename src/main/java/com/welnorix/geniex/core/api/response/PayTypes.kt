/*
 * Wraps a list of PayType entries as one response object.
 */
package com.welnorix.geniex.core.api.response

class PayTypes(
    val list: List<PayType>
)
