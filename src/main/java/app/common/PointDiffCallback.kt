package app.common

import androidx.recyclerview.widget.DiffUtil
import com.welnorix.geniex.core.api.response.Point
import com.welnorix.geniex.core.api.response.Redeem

/**
 * Diff callbacks of the coin lists, picked by [kind]: 1 compares redeem records (by id), 2 coin
 * records (which carry no id: a record is the same when its name and time are).
 */
class PointDiffCallback<T : Any>(private val kind: Int) : DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = when (kind) {
        1 -> (oldItem as Redeem).id == (newItem as Redeem).id
        2 -> {
            val old = oldItem as Point
            val new = newItem as Point
            old.recordName == new.recordName && old.crtTime == new.crtTime
        }
        else -> throw IllegalArgumentException("PointDiffCallback kind $kind")
    }

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = when (kind) {
        1 -> {
            val old = oldItem as Redeem
            val new = newItem as Redeem
            old.id == new.id && old.integralSkuName == new.integralSkuName &&
                old.exchangeTime == new.exchangeTime && old.integralCount == new.integralCount &&
                old.integralSkuImage == new.integralSkuImage
        }
        2 -> {
            val old = oldItem as Point
            val new = newItem as Point
            areItemsTheSame(oldItem, newItem) && old.integralCount == new.integralCount &&
                old.operateType == new.operateType
        }
        else -> throw IllegalArgumentException("PointDiffCallback kind $kind")
    }
}
