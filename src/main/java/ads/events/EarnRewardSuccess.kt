/*
 * Ad event that carries a reward's size and unit as strings.
 */
package ads.events

data class EarnRewardSuccess(
    val size: String,
    val unit: String
) : AdEvent()
