package app.shop

import com.welnorix.velmevia.api.response.CategoryTagX

/**
 * Which shop category a voucher tip falls back to when the category it names is not shown (kind 2):
 * the first category that opens as a web page when [direct] is set ("Social Bundle"), otherwise
 * the first one that lists its plans in the shop ("Weekly Plans").
 */
class CategoryRequest(private val kind: Int, private val direct: Boolean) : (CategoryTagX) -> Boolean {

    override fun invoke(category: CategoryTagX): Boolean = when (kind) {
        2 -> (category.directFlag == true) == direct
        else -> throw IllegalArgumentException("CategoryRequest kind $kind is not built by the app")
    }
}
