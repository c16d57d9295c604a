/*
 * A RewardState carrying one extra text, printed as Show(extraInfo=...).
 */
package app.reward

/** 带附加信息的展示状态 */
data class ShowState(val extraInfo: String) : RewardState() {
    override fun toString(): String = "Show(extraInfo=$extraInfo)"
}
