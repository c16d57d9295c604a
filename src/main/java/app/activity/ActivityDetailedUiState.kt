/*
 * Header state built from one response: activityType 1 custom bundle, 2 buy-gifts, 3 otherwise.
 */
package app.activity

data class ActivityDetailedUiState(
    val showFooter: Boolean,
    val totalPrice: String,
    val headerImage: String,
    val activityDescription: String,
    val activityType: Int
)
