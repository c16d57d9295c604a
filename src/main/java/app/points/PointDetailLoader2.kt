/*
 * Fetches the point detail and posts its item to the view model's pointDetail; a null result or
 * null item posts nothing.
 */
package app.points

import app.account.IntegralRepository

class PointDetailLoader2(
    val repository: PointDetailViewModel
) {
    suspend fun load() {
        val pointDetail = IntegralRepository.getPointDetail()
        if (pointDetail != null) {
            val item = pointDetail.item
            if (item != null) {
                repository.pointDetail.post(item)
            }
        }
    }
}
