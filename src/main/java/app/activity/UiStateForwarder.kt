package app.activity

class UiStateForwarder(
    private val index: Int,
    private val kind: Int,
    private val callback: (Int, Any) -> Unit
) : (Any) -> Unit {
    override fun invoke(uiState: Any) {
        // Kind 0 expects a SkuDetailItem and any other kind a BuyGiftItem; a
        // mismatched state throws ClassCastException.
        when (kind) {
            0 -> {
                uiState as SkuDetailItem
                callback(index, uiState)
            }
            else -> {
                uiState as BuyGiftItem
                callback(index, uiState)
            }
        }
    }
}
