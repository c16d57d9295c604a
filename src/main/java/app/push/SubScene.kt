package app.push

import com.welnorix.geniex.core.api.response.ThresholdConfig

/** A data-usage threshold of a scene (a row of SubSceneAES), under the name its builders and views use. */
typealias SubScene = SubSceneAES

/**
 * A threshold of [scene] reached by one asset (AssetThresholdCollector), keyed by its preload key.
 * [isOvLimit] marks the thresholds at 100 % or more, which follow the asset's expiry time; they are
 * stored with expireFlag 1.
 */
fun SubScene(
    preloadImgKey: String,
    config: ThresholdConfig,
    scene: Scene,
    skuName: String?,
    remainDays: Long,
    createTime: Long,
    amount: Long,
    remainingAmount: Long,
    isOvLimit: Boolean,
    subStatus: Int,
    subLastShow: Long,
    subCounter: Int,
    subScheduleTime: Long,
): SubSceneAES = SubSceneAES(
    preloadImgKey,
    config,
    scene,
    skuName.orEmpty(),
    remainDays,
    createTime,
    amount,
    remainingAmount,
    if (isOvLimit) 1 else 0,
    subStatus,
    subLastShow,
    subCounter,
    subScheduleTime,
)
