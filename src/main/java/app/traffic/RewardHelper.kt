/*
 * Tracks which reward subscription ids were already reported by keeping them in a config row as a
 * comma-separated list of longs. getRewardStatus and getRewardState compare expired batch rewards
 * or gifted assets with that list and return a code: 1 for the first kind only, 2 for the second
 * only, 3 for both, 0 for none. reportExpiredRewards merges expired ids into the row named by the
 * caller. reportGiftSubsIds replaces the fixed "cfahui" row.
 */
package app.traffic

import com.welnorix.geniex.core.api.response.Asset
import com.welnorix.geniex.core.api.response.BatchReward
import com.welnorix.geniex.core.api.response.DirectAsset
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object RewardHelper {

    val started = AtomicBoolean(false)

    suspend fun refreshRewards() {
        withContext(Dispatchers.Default) {
            val repo = MediaSourceRepository()
            // Reads the records and direct assets from a new MediaSourceRepository and stores
            // their gifted ids.
            reportGiftSubsIds(repo.record(), repo.getDirectAssets())
        }
    }

    suspend fun getRewardStatus(rewards: List<BatchReward>?, repository: String): Int {
        val now = System.currentTimeMillis()
        // Only rewards with status 1 whose expireTime is earlier than the current epoch
        // milliseconds count; a null list returns 0.
        val expiredRewards = rewards?.filter { it.status == 1 }
            ?.filter { it.expireTime < now }
            ?: return 0

        if (expiredRewards.isEmpty()) return 0

        // 检查已上报的奖励
        val urlKey = repository
        val reported = ConfigRepository.INSTANCE.loadConfig(urlKey).value
        // Parts that are not numbers are dropped by toLongOrNull, so a stored "5,,x,7" becomes the
        // set {5, 7}.
        val reportedSet = reported.split(",").mapNotNull { it.toLongOrNull() }.toHashSet()

        var hasCoin = false
        var hasVip = false

        // Rewards already in reportedSet are skipped; a skuType other than 0 or 1 changes neither
        // flag.
        expiredRewards.forEach { reward ->
            if (reward.subsId !in reportedSet) {
                when (reward.skuType) {
                    0 -> hasCoin = true
                    1 -> hasVip = true
                }
            }
        }

        // For example, one unreported reward with skuType 0 and one with skuType 1 give 3.
        return when {
            hasCoin && hasVip -> 3
            hasCoin -> 1
            hasVip -> 2
            else -> 0
        }
    }

    suspend fun reportGiftSubsIds(assets: List<Asset>?, directs: List<DirectAsset>?) {
        val giftAssetIds = assets?.filter { it.giftStatus == 1 }?.map { it.subsId } ?: emptyList()
        val giftDirectIds = directs?.filter { it.giftStatus == 1 }?.map { it.subsId } ?: emptyList()
        // The "cfahui" row is replaced wholesale, so ids saved by earlier calls are not kept.
        val giftIds = (giftAssetIds + giftDirectIds).joinToString(",")


        // 存储已处理的 ID
        ConfigRepository.INSTANCE.saveConfig(
            StateMachine.createEntry(
                url = "cfahui",
                value = giftIds,
            )
        )
    }

    suspend fun getRewardState(assets: List<Asset>?, request: List<DirectAsset>?, name: String): Int {
        val giftAssetIds = assets?.filter { it.giftStatus == 1 }?.map { it.subsId }
        val giftDirectIds = request?.filter { it.giftStatus == 1 }?.map { it.subsId }

        // Returns 0 without reading storage when neither list has an entry with giftStatus 1.
        if ((giftAssetIds.isNullOrEmpty()) && (giftDirectIds.isNullOrEmpty())) return 0

        val reported = ConfigRepository.INSTANCE.loadConfig(name).value
        val reportedSet = reported.split(",").mapNotNull { it.toLongOrNull() }.toHashSet()

        // The "== true" check turns a null list into false.
        val hasCoin = giftAssetIds?.any { it !in reportedSet } == true
        val hasVip = giftDirectIds?.any { it !in reportedSet } == true

        return when {
            hasVip && hasCoin -> 3
            hasVip -> 2
            hasCoin -> 1
            else -> 0
        }
    }

    suspend fun reportExpiredRewards(rewards: List<BatchReward>?, name: String) {
        val now = System.currentTimeMillis()
        val expiredRewards = rewards?.filter { it.status == 1 }
            ?.filter { it.expireTime < now }
            ?: return

        if (expiredRewards.isEmpty()) return

        // Adding to the HashSet removes duplicates, so a reward reported twice is stored once. The
        // saved order follows the set, not the input.
        val expiredIds = expiredRewards.map { it.subsId }
        val urlKey = name

        // 获取已存储的过期奖励 ID
        val reported = ConfigRepository.INSTANCE.loadConfig(urlKey).value
        val reportedSet = reported.split(",")
            .mapNotNull { it.toLongOrNull() }
            .toHashSet()

        // 添加新的过期奖励 ID
        expiredIds.forEach { reportedSet.add(it) }

        // 存储已上报的 ID
        ConfigRepository.INSTANCE.saveConfig(
            StateMachine.createEntry(
                url = urlKey,
                value = reportedSet.joinToString(",")
            )
        )
    }
}
