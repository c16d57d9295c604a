package app.push

import android.content.Intent
import app.upgrade.HeaderHolder

/**
 * Puts the extras that tell which push an intent comes from: the task or scene id, its type, how
 * it was pushed, its gift type and, for a pushed task, its gift's SKU (push_extra; a scene's gift
 * goes without one, so RewardRepository.fetchAwardRecords records it as a scene's gift).
 * LaunchActivity's home view model reads them when a push is opened (and tracks the click),
 * PushReceiver when one is closed.
 */
fun PushDataHelper.putTaskExtras(intent: Intent, data: Any?) {
    val pushType = HeaderHolder.getPushFrom(HeaderHolder.instance, data)
    when (data) {
        is PullMessage -> {
            intent.putExtra("task_id", data.id)
            intent.putExtra("task_type", data.taskType.toString())
            intent.putExtra("gift_type", data.giftType.toString())
            intent.putExtra("push_extra", data.skuId?.toString())
        }
        is Scene -> {
            intent.putExtra("task_id", data.id)
            intent.putExtra("task_type", data.scene.toString())
            intent.putExtra("gift_type", data.giftType.toString())
        }
        is SubSceneAES -> {
            intent.putExtra("task_id", data.parentScene.id)
            intent.putExtra("task_type", data.parentScene.scene.toString())
            intent.putExtra("gift_type", data.parentScene.giftType.toString())
        }
        else -> return
    }
    intent.putExtra("push_type", pushType)
}

/** The key of one asset's threshold of a scene: the SubSceneAES row's combinedId. */
fun PushDataHelper.Companion.buildKey(helper: PushDataHelper, skuId: Number, sceneId: Long, thresholdId: String?): String =
    "${skuId}_${sceneId}_$thresholdId"
