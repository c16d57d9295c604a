/*
 * Turns assets into SubScene push candidates for one Scene by comparing each asset's remaining
 * share with a list of ThresholdConfig entries. collect chooses one of two parallel paths by
 * stage. Both paths use the same size pre-check, hit rule and stop rule, and differ only in which
 * fields feed each SubScene. Output order follows the assets, then the thresholds.
 */
package app.push

import com.welnorix.geniex.core.api.response.Asset
import com.welnorix.geniex.core.api.response.DirectAsset
import com.welnorix.geniex.core.api.response.ThresholdConfig
import push.sceneId

/**
 * 收集满足阈值条件的资产，组装为 SubScene 列表
 * stage 为 0 时 assets 为 List<DirectAsset>，否则为 List<Asset>
 */
class AssetThresholdCollector(
    private val stage: Int,
    private val assets: List<Any>,
    private val thresholds: List<ThresholdConfig>,
    private val repository: PushDataHelper,
    private val session: Scene
) {
    fun collect(): List<SubScene> {
        return if (stage == 0) collectDirect() else collectAsset()
    }

    private fun collectDirect(): List<SubScene> {
        val list = mutableListOf<SubScene>()
        // If the element type does not match the stage, the cast fails with ClassCastException at
        // the first element.
        assets.forEach { obj ->
            val it = obj as DirectAsset
            //pre-check
            if (it.amount > 50 * 1024 * 1024 && it.timingActiveTime == null) {
                // The size check above keeps the divisor nonzero. left is the remaining share in
                // percent: for example, remainingAmount 30,000,000 of amount 100,000,000 gives 30.
                val left = it.remainingAmount * 100 / it.amount
                // Thresholds are scanned in list order. Each entry with expirePercentage at or
                // above 100 is added whenever it is reached, and the first percentage hit is added
                // and ends the scan. With left 15 and thresholds [expire 100, remaining 50,
                // remaining 20], the asset yields two SubScenes and 20 is never checked.
                for (config in thresholds) {
                    val hit = config.expirePercentage < 100f && left <= config.remainingFlowPercentage
                    // These entries match whatever left is, and only they get isOvLimit set.
                    val end = config.expirePercentage >= 100f
                    if (hit || end) {
                        list.add(
                            SubScene(
                                preloadImgKey = PushDataHelper.buildKey(repository, it.skuId, session.sceneId, config.thresholdId),
                                config = config,
                                scene = session,
                                skuName = it.skuName,
                                remainDays = it.expireTime ?: -1,
                                createTime = it.createTime ?: -1,
                                amount = it.amount,
                                remainingAmount = it.remainingAmount,
                                isOvLimit = config.expirePercentage >= 100,
                                -1,
                                -1L,
                                0,
                                -1L,
                            )
                        )
                        if (hit) break
                    }
                }
            }
        }

        return list
    }

    private fun collectAsset(): List<SubScene> {
        val list = mutableListOf<SubScene>()
        assets.forEach { obj ->
            val asset = obj as Asset
            //pre-check
            if (asset.amount > 50 * 1024 * 1024 && asset.timingActiveTime == null) {
                // Same rules as the DirectAsset path, but read from surplusAmount.
                val left = asset.surplusAmount * 100 / asset.amount
                for (config in thresholds) {
                    val hit = config.expirePercentage < 100f && left <= config.remainingFlowPercentage
                    val end = config.expirePercentage >= 100f
                    if (hit || end) {
                        // skuId must be non-null here, since !! throws otherwise, and is turned
                        // into a Long for the preload key.
                        list.add(
                            SubScene(
                                preloadImgKey = PushDataHelper.buildKey(repository, asset.skuId!!.toLong(), session.sceneId, config.thresholdId),
                                config = config,
                                scene = session,
                                skuName = asset.skuName,
                                remainDays = asset.expireTime ?: -1,
                                createTime = asset.createTime,
                                amount = asset.amount,
                                remainingAmount = asset.surplusAmount,
                                isOvLimit = config.expirePercentage >= 100,
                                0,
                                -1L,
                                0,
                                -1L,
                            )
                        )
                        if (hit) break
                    }
                }
            }
        }

        return list
    }
}
