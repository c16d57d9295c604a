/*
 * Room entity for table SubSceneAES, keyed by combinedId, holding a nullable ThresholdConfig, an
 * embedded Scene whose columns sit in the same row, and mutable sub-prefixed state fields.
 */
package app.push

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.welnorix.geniex.core.api.response.ThresholdConfig

@Entity("SubSceneAES")
data class SubSceneAES(
    @PrimaryKey
    val combinedId: String,
    @ColumnInfo(name = "config")
    val config: ThresholdConfig?,

    @Embedded
    val parentScene: Scene,

    val skuName: String,
    val expireTime: Long,
    val createTime: Long,
    val amount: Long,
    val surplusAmount: Long,

    val expireFlag: Int,
    var subStatus: Int,
    var subLastShow: Long,
    var subCounter: Int,
    var subScheduleTime: Long,
)
