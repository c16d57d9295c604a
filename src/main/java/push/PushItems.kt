package push

import app.push.PullMessage
import app.push.Scene
import app.push.SubSceneAES

/*
 * The three kinds of pushes that the pull job (PushService's helper) pulls, stores and shows, under
 * the names the pull job and the notification views give them; each is one of the "pull" database's
 * entities: a task is a pulled message (table message), an asset push a scene (table scene), a
 * threshold push a scene's data-usage threshold (table SubSceneAES). The extension properties below
 * give the entities' columns the names those callers read.
 */

/** A pulled push message. */
typealias PushTask = PullMessage

/** A pulled push message, as the notification views name it. */
typealias PushMessage = PullMessage

/** A scene-triggered push. */
typealias AssetPush = Scene

/** A scene-triggered push, as the notification views name it. */
typealias PromoMessage = Scene

/** A data-usage threshold of a scene. */
typealias ThresholdPush = SubSceneAES

/** A data-usage threshold of a scene, as the notification views name it. */
typealias ThresholdMessage = SubSceneAES

/** How the message shows: 1 notification, 2 banner, 3 popup, 4 dialog, 5 custom notification. */
val PullMessage.type: Int get() = showType

/** When the message is due (ms). */
val PullMessage.pushTime: Long get() = scheduleTime

/** 1: the message shows only while the user is on the home screen, so it may wait. */
val PullMessage.delayable: Int get() = onlyHome

/** What a tap does: 0 opens the message's text, 1 to 3 open its gift task. */
val PullMessage.action: Int get() = giftType

val PullMessage.imageUrl: String get() = img

val PullMessage.buttonText: String get() = btnText

/** How the scene push shows (as [PullMessage.type]). */
val Scene.type: Int get() = showType

/** When the scene push is due (ms). */
val Scene.pushTime: Long get() = scheduleTime

/** 1: the scene push shows only while the user is on the home screen, so it may wait. */
val Scene.delayable: Int get() = onlyHome

/** What a tap does (as [PullMessage.action]). */
val Scene.action: Int get() = giftType

val Scene.title: String get() = mainTitle

/** The text the scene's notification shows. */
val Scene.content: String get() = subTitle

val Scene.imageUrl: String get() = img

/** The tool a tools scene (scene 2) opens. */
val Scene.toolType: Int get() = conditionId

val Scene.sceneId: Long get() = id

/** The scene the threshold belongs to. */
val SubSceneAES.asset: Scene get() = parentScene

/** When the threshold push is due (ms); negative while not derived yet. */
var SubSceneAES.triggerTime: Long
    get() = subScheduleTime
    set(value) {
        subScheduleTime = value
    }

/** Bytes left of the asset. */
val SubSceneAES.remaining: Long get() = surplusAmount

val SubSceneAES.remainingAmount: Long get() = surplusAmount

/** Bytes the asset started with. */
val SubSceneAES.total: Long get() = amount

val SubSceneAES.startTime: Long get() = createTime

/** When the asset expires (ms). */
val SubSceneAES.remainDays: Long get() = expireTime

var SubSceneAES.status: Int
    get() = subStatus
    set(value) {
        subStatus = value
    }

/** The asset's product name. */
val SubSceneAES.name: String get() = skuName

/** Bytes left, as the views show them. */
val SubSceneAES.usage: Long get() = surplusAmount

/** When the asset expires (ms), as the views show it. */
val SubSceneAES.time: Long get() = expireTime
