/*
 * Queues popup models and shows them one at a time. For each model it picks the first handler, in
 * a fixed priority list, that supports it, and builds its dialog. A model with a long-running task
 * key holds the head of the queue until that task reports back through onLongTimeTaskFinished,
 * which records the result and retries display. Lifecycle events from the owner control display:
 * pause stops new dialogs, resume retries, and destroy drops the queue, the task results and the
 * running tasks. setPopupsModels replaces all pending data but does not call tryShowPopup itself.
 */
package com.welnorix.velmevia.dialog

import analytics.AppLogger
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import popup.LongTimeTask
import popup.LongTimeTaskListener
import popup.PopupDialogHandler
import popup.PopupDialogListener
import popup.PopupsModel
import popuphandler.HighPriorityDialogHandler
import popuphandler.HighestPriorityDialogHandler
import popuphandler.LongTimeTaskFactory
import popuphandler.LowPriorityDialogHandler
import popuphandler.LowestPriorityDialogHandler
import java.util.LinkedList

/**
 * Acts as the lifecycle observer for owner and as the listener for every long task it starts, so
 * both resume and task completion lead into tryShowPopup.
 */
internal class PopupDialogManager(private val context: Context, private val owner: LifecycleOwner) :
    LifecycleEventObserver,
    LongTimeTaskListener {
    /** 当前正在显示的弹窗 */
    private var currentDialog: BasePopupDialog? = null

    /** 弹窗监听 */
    private var popupDialogListener: PopupDialogListener? = null

    /** 队列中等待调用的 PopupsModel */
    private val popupsModelQueue = LinkedList<PopupsModel>()

    /** 耗时任务结果 */
    private val longTimeTaskResults = HashMap<String, Boolean>()

    /** 存储耗时任务 */
    private val longTimeTasks = ArrayList<LongTimeTask>()

    /** 暂停状态 */
    private var paused = false

    /** 弹窗处理器 */
    private val dialogHandlers = ArrayList<PopupDialogHandler>().apply {
        // 按照添加的顺序来决定弹窗的优先级
        add(HighestPriorityDialogHandler())
        add(HighPriorityDialogHandler())
        add(LowPriorityDialogHandler())
        add(LowestPriorityDialogHandler())
    }

    /** 耗时任务工厂 */
    private val longTimeTaskFactory = LongTimeTaskFactory()

    init {
        owner.lifecycle.a(this)
    }

    /** 执行异步任务 */
    private fun startLongTimeTask(workType: String, popupsModel: PopupsModel): Boolean {
        // The key is also the entry in longTimeTaskResults: no entry means no task was started,
        // false means running and true means finished.
        val workKey = popupsModel.getLongTimeTaskKey()
        if (workKey == null) {
            AppLogger.log("popupDialogManager", "不存在的workKey $workKey")
            return false
        }

        // Any recorded entry, running or finished, blocks a second task with the same key, so
        // duplicate keys in one batch start only one task.
        if (longTimeTaskResults[workKey] != null) {
            AppLogger.log("popupDialogManager", "已经存在相同的耗时任务")
            return false
        }

        val longTimeTask = longTimeTaskFactory.create(popupsModel)
        if (longTimeTask == null) {
            AppLogger.log("popupDialogManager", "暂时不支持该类型的耗时任务， workType is $workType")
            return false
        }

        // Recording false before start makes isLongTimeTaskPending hold this model back until
        // onLongTimeTaskFinished turns it to true.
        longTimeTaskResults[workKey] = false
        longTimeTask.setListener(this)
        longTimeTask.start()
        addLongTimeTask(longTimeTask)
        return false
    }

    /**
     * Only models with a non-null task type reach startLongTimeTask, which does the key and
     * duplicate checks.
     */
    private fun registerLongTimeTasks(models: List<PopupsModel>) {
        models.forEach {
            val workType = it.longTimeTaskType()
            if (workType != null) {
                startLongTimeTask(workType, it)
            }
        }
    }

    /** 设置弹窗数据 */
    internal fun setPopupsModels(newData: List<PopupsModel>) {
        // Empties the queue, results and tasks and dismisses the current dialog first, so the new
        // list replaces the old one instead of being appended to it.
        releaseAll()
        registerLongTimeTasks(newData)
        popupsModelQueue.addAll(newData)
    }

    /** 将弹窗数据插入到队列头部并尝试弹窗 */
    fun addPopupsModelFirst(popupsModel: PopupsModel) {
        // Jumps ahead of every queued model; if a dialog is showing or the manager is paused, it
        // waits at the head.
        popupsModelQueue.add(0, popupsModel)
        tryShowPopup()
    }

    /**
     * Pending only when a key exists and its recorded result is false. A model with no key, or
     * whose key has no entry (for example because the factory returned null), counts as ready.
     */
    private fun isLongTimeTaskPending(model: PopupsModel): Boolean {
        val key = model.getLongTimeTaskKey()
        return key?.let {
            return longTimeTaskResults[it] == false
        } ?: false
    }

    /** 设置弹窗监听 */
    internal fun setPopupDialogListener(listener: PopupDialogListener?) {
        this.popupDialogListener = listener
    }

    private fun showNextPopup() {
        // peek comes before pop so a blocked head stays queued; nothing behind it is shown
        // meanwhile, which keeps queue order strict.
        val nextModel = popupsModelQueue.peek() ?: return
        if (isLongTimeTaskPending(nextModel)) {
            AppLogger.log("popupDialogManager", "由耗时任务还没完成, 无法弹窗")
            return
        }
        val next = popupsModelQueue.pop()
        val dialog = createPopupDialog(next)
        // If no handler supports the model, or the handler returns null, the model has already
        // been popped and is dropped, and nothing shows until the next tryShowPopup.
        if (dialog != null) {
            currentDialog = dialog
            dialog.bindPopupsManager(this)
            dialog.setPopupDialogListener(popupDialogListener)
            dialog.show()
        }
    }

    /** 构造一个 PopupDialog */
    private fun createPopupDialog(popupsModel: PopupsModel): BasePopupDialog? {
        val dialogHandler = findDialogHandler(popupsModel)
        if (dialogHandler == null) {
            AppLogger.log("popupDialogManager", "not support current popupsModel, the type is${popupsModel.type()}")
            return null
        }
        return dialogHandler.createDialog(context, popupsModel)
    }

    /**
     * find returns the first match, so the order of dialogHandlers decides priority when several
     * handlers support one model.
     */
    private fun findDialogHandler(popupsModel: PopupsModel): PopupDialogHandler? {
        return dialogHandlers.find {
            it.supports(popupsModel)
        }
    }

    /**
     * Called on resume, on task completion and when a model is pushed to the front.
     */
    private fun tryShowPopup() {
        if (paused) {
            return
        }
        val dialog = currentDialog
        if (dialog != null && dialog.isShowing) {
            AppLogger.log("popupDialogManager", "当前已经有一个正在显示的弹窗, 所以无法弹窗")
            return
        }
        showNextPopup()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        AppLogger.log("popupDialogManager", "popupDialogManager：currentEvent $event")
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                paused = false
                // 可能在 pause 状态有很多的耗时任务才完成，所以需要重试一次
                tryShowPopup()
            }

            Lifecycle.Event.ON_PAUSE -> {
                paused = true
            }

            Lifecycle.Event.ON_DESTROY -> {
                // Emptying the queue and results means a task callback arriving after this finds
                // nothing to show.
                releaseAll()
                owner.lifecycle.d(this)
            }

            else -> {}
        }
    }

    /** 添加异步任务 */
    private fun addLongTimeTask(longTimeTask: LongTimeTask) {
        longTimeTasks.add(longTimeTask)
    }

    private fun clearLongTimeTasks() {
        for (longTimeTask in longTimeTasks) {
            longTimeTask.clear()
        }
        longTimeTasks.clear()
    }

    private fun getShowingDialog(): BasePopupDialog? {
        return if (currentDialog?.isShowing == true) {
            currentDialog
        } else {
            null
        }
    }

    fun dismissCurrentDialog() {
        currentDialog?.dismiss()
    }

    /** 某个耗时任务完成 */
    override fun onLongTimeTaskFinished(longTimeTask: LongTimeTask, popupsModel: PopupsModel) {
        // The result turns true only if the model still has a key. The retry then shows whatever
        // heads the queue, which may be a different model from this one.
        longTimeTasks.remove(longTimeTask)
        val workKey = popupsModel.getLongTimeTaskKey()
        workKey?.let {
            AppLogger.log("popupDialogManager", "由耗时任务完成引起的回调")
            longTimeTaskResults[it] = true
            tryShowPopup()
        }
    }

    /** 释放资源 */
    fun releaseAll() {
        // Also used by setPopupsModels and ON_DESTROY.
        popupsModelQueue.clear()
        longTimeTaskResults.clear()
        clearLongTimeTasks()
        currentDialog?.dismiss()
    }
}
