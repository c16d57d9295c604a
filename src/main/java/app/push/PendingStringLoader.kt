/*
 * Chooses the main or gift image of a PullMessage by variant (0 means img) and preloads that URL.
 */
package app.push

/**
 * 从 PullMessage 中取出图片地址并预加载
 */
class PendingStringLoader(
    private val variant: Int,
    private val repository: PushDataHelper,
    private val request: PullMessage
) {
    suspend fun load() {
        val url = if (variant == 0) request.img else request.giftImg

        PushDataHelper.preloadData(repository, url)
    }
}
