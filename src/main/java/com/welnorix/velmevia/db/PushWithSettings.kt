/*
 * Pairs one Push row with every push_setting row whose userId matches it.
 */
package com.welnorix.velmevia.db

import androidx.room.Embedded
import androidx.room.Relation

data class PushWithSettings(
        @Embedded val push: Push,
        @Relation(
                parentColumn = "userId",
                entityColumn = "userId"
        )
        val pushSettings: List<PushSetting>
)
