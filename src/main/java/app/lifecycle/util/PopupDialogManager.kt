/*
 * Queues popup descriptions and shows them one at a time as dialogs, following the pause, resume
 * and destroy events of a lifecycle owner. showNextPopup takes the head of the queue only when the
 * manager is not paused, no dialog is showing and the task map holds no false for the head's type.
 * It then picks a TypeMatcher by the item's type string and builds either an ad dialog or a
 * collected-coupons dialog. The entries list and the task map are also exposed under second names,
 * and clear() cancels unfinished entry listeners, empties all state and dismisses the current
 * dialog.
 */
package app.lifecycle.util

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.overlay.Logger2
import app.popup.TypeMatcher
import com.welnorix.velmevia.bean.CollectedCoupon
import com.welnorix.velmevia.dialog.BasePopupDialog
import com.welnorix.velmevia.dialog.impl.AdPopupDialog
import com.welnorix.velmevia.dialog.impl.CollectedCouponsPopupDialog
import popup.PopupTaskFinisher
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedList

class PopupDialogManager(private val context: Context, private val lifecycleOwner: LifecycleOwner) :
    LifecycleEventObserver {

    private val deque = LinkedList<DescribedType>()

    /**
     * 描述了存在的任务是否完成
     *
     * false 表示这个类型的任务未完成
     */
    private val taskFinished = HashMap<String, Boolean>()

    private var paused: Boolean = false

    var currentDialog: BasePopupDialog? = null

    /**
     * 包含了两种类型的TypeMatcher
     */
    val typeMatchers = listOf(TypeMatcher(1), TypeMatcher(0))

    private val activeEntries = ArrayList<PopupTaskFinisher>()

    /** The entries and the task states under the names PopupTaskFinisher reads them by. */
    @JvmField
    val runningWorkers = activeEntries

    /**
     * This is the same map object as taskFinished, not a copy, so whatever is written through it
     * is what showNextPopup reads.
     */
    @JvmField
    val taskPendingStatus = taskFinished

    /**
     * The field initializers above run before this block, so any events the lifecycle replays on
     * registration already find the queue and the map in place.
     */
    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    fun clear() {
        deque.clear()
        taskFinished.clear()
        with(activeEntries.iterator()) {
            while (hasNext()) {
                next().apply {
                    listener?.let {
                        if (!it.isDone) it.cancel()
                    }
                    manager = null
                }
            }
            activeEntries.clear()
        }
        // The dismissed dialog stays referenced in currentDialog, and showNextPopup only checks
        // its isShowing.
        currentDialog?.let {
            it.dismiss()
        }
    }

    fun showNextPopup() {
        if (this.paused) {
            return
        }

        if (currentDialog?.isShowing == true) {
            Logger2.d("popupDialogManager", "当前已经有一个正在显示的弹窗, 所以无法弹窗")
            return
        }

        val next = deque.peek()
        if (next != null) {
            // A type with no entry reads as null and does not block. Only an explicit false holds
            // back the whole queue, because the head is peeked here and not yet removed.
            val finished = taskFinished[next.canonicalTypeName]
            if (finished == false) {
                Logger2.d("popupDialogManager", "由耗时任务还没完成, 无法弹窗")
                return
            }
        } else {
            return
        }

        // The item is removed before matching, so an item whose type no matcher accepts is
        // dropped, and the next call moves on to the following item.
        val target = deque.pop()

        // find checks the matchers in list order: kind 1 tests for "collected_coupons" and kind 0
        // for "ad_popup". For example, type "ad_popup" fails kind 1, matches kind 0 and yields an
        // AdPopupDialog.
        val typeMatcher = typeMatchers.find {
            with(target) {
                when (it.kind) {
                    // 广告弹窗
                    0 -> type() == "ad_popup"
                    // 优惠券列表弹窗
                    else -> type() == "collected_coupons"
                }
            }
        }

        val dialogCreateFun: () -> BasePopupDialog? = if (typeMatcher == null) {
            { Logger2.d("popupDialogManager", "not support current popupsModel, the type is${target.type()}"); null }
        } else {
            when (typeMatcher.kind) {
                0 -> {
                    { AdPopupDialog(context, target) }
                }

                else -> {
                    { CollectedCouponsPopupDialog(context, (target as CollectedCoupon).coupons) }
                }
            }
        }

        dialogCreateFun()?.let {
            currentDialog = it
            it.bindPopupsManager(this)
            it.popupDialogListener = null
            it.show()
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        Logger2.d("popupDialogManager", "popupDialogManager：currentEvent $event")
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                clear()
                lifecycleOwner.lifecycle.removeObserver(this)
            }

            // Resume clears the pause flag and retries at once, so an item that waited while
            // paused is shown now.
            Lifecycle.Event.ON_RESUME -> {
                paused = false
                showNextPopup()
            }

            Lifecycle.Event.ON_PAUSE -> {
                paused = true
            }

            else -> {
            }
        }
    }
}
