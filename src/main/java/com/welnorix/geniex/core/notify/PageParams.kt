/*
 * Gives a resId and two optional type strings value semantics, so instances are equal and hash
 * alike when all three fields match.
 */
package com.welnorix.geniex.core.notify

class PageParams {

    /**
     * Being lateinit, resId must be set before equals, hashCode or toString runs, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var resId:String
    private var cType:String? = null
    private var ctype:String? = null


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PageParams) return false

        if (resId != other.resId) return false
        if (cType != other.cType) return false
        if (ctype != other.ctype) return false

        return true
    }

    override fun hashCode(): Int {
        var result = resId.hashCode()
        // A null type field adds 0 here.
        result = 31 * result + (cType?.hashCode() ?: 0)
        result = 31 * result + (ctype?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PageParams(resId=$resId, cType=$cType, ctype=$ctype)"
    }
}
