/*
 * One activity entry with a category and image; equality, hashing and toString use category, image
 * and claimStatus but leave out url.
 */
package com.welnorix.geniex.core.api.response

class NewActivity(
    val category: String?,
    val image: String?
) {
    /** The page the home tab's activity row opens. */
    var url: String? = null


    companion object {
        const val CATEGORY_COMMODITY = "COMMODITY"
        const val CATEGORY_DATA = "DATA"
        const val CATEGORY_COUPON = "COUPON"
        const val CATEGORY_BALANCE = "BALANCE"

        const val CLAIM_STATUS_NOT_CLAIM = 1
        const val CLAIM_STATUS_CLAIMED = 2
    }

    /**
     * Not a constructor parameter, so each new NewActivity starts with claimStatus 2, the claimed
     * code.
     */
    val claimStatus: Int? = CLAIM_STATUS_CLAIMED

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewActivity) return false
        return category == other.category && image == other.image && claimStatus == other.claimStatus
    }

    override fun hashCode(): Int {
        // Folds the three fields with factor 31, null counting as 0, over the same fields equals
        // compares, so equal entries hash alike.
        var result = category?.hashCode() ?: 0
        result = result * 31 + (image?.hashCode() ?: 0)
        result = result * 31 + (claimStatus?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NewActivity(category=$category, image=$image, claimStatus=$claimStatus)"
    }
}
