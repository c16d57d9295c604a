/*
 * Wraps one non-null Mall2 under the item field.
 */
package com.welnorix.geniex.core.api.response

data class Mall2Wrapper(
    var item: Mall2
)
