/*
 * Room relation result that pairs one Push with every PushSetting whose userId equals that push's
 * userId.
 */
package app.push2

import androidx.room.Embedded
import androidx.room.Relation

data class PushWithSettings(
    @Embedded val push: Push,
    @Relation(
        parentColumn = "userId",
        entityColumn = "userId" // 注意：PushSetting 里的字段名必须是 "userId"
    )
    val pushSettings: List<PushSetting>
)
