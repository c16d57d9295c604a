/*
 * Handles clicks tied to a position index. onClick switches on action and casts target to the
 * matching type. It then forwards index to a key holder, a callback, a flipper's pager or a
 * segmented tab, or opens the asset screen.
 */
package com.galviza.gcd.sdk.ui.view

import android.content.Intent
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import callbacks.ItemClickAction
import app.support.SupportNavigator
import util.PagerUtils

import com.transsion.widgetslib.flipper.FlipperLayout
import com.transsion.widgetslib.widget.OSSegmentedTab

class PageClickListener(
  @JvmField val index: Int,
  @JvmField val action: Int,
  @JvmField val target: Any?
) : View.OnClickListener {

  /**
   * This constructor fixes action at 4, which falls into else and launches the asset screen from
   * the given activity.
   */
  constructor(index: Int, target: AppCompatActivity) : this(index, 4, target)

  override fun onClick(v: View?) {
    when (action) {
      0 -> {
        NumKeyboardView.KeyAdapter.KeyViewHolder.callItemClick(target as NumKeyboardView.KeyAdapter.KeyViewHolder, index, v)
      }
      1 -> {
        (target as ItemClickAction).invoke(index)
      }
      2 -> {
        // Moves the flipper's pager to page index.
        PagerUtils.selectPage((target as FlipperLayout).getViewPager(), index, true)
      }
      3 -> {
        OSSegmentedTab.d(target as OSSegmentedTab, index, 8)
      }
      else -> {
        val activity = target as AppCompatActivity
        val app = SupportNavigator.app
        // A missing route throws out of onClick, because the lookup sits before the try.
        val cls = SupportNavigator.map["/shop/asset"] ?: throw IllegalArgumentException("path not found")
        val intent = Intent(app, cls).apply {
          // Indices 2 and 3 open page 1, and every other index opens page 0; for example, index 3
          // gives 1 and index 4 gives 0.
          putExtra("page", (if (index != 2 && index != 3) 0 else 1))
        }
        try {
          activity.startActivity(intent)
        } catch (e: Throwable) {
        }
      }
    }

  }
}
