/*
 * Closes out a long-running popup task: the finisher drops itself from the manager's running
 * workers, stores true under the task's canonical type name in taskPendingStatus, and asks the
 * manager for the next popup.
 */
package popup;

import app.lanronor.TaskCallback;

import app.lifecycle.util.DescribedType;
import app.lifecycle.util.PopupDialogManager;

import app.overlay.Logger2;

public final class PopupTaskFinisher {
    public final DescribedType task;
    public TaskCallback listener;
    public PopupDialogManager manager;

    public PopupTaskFinisher(DescribedType task) {
        this.task = task;
    }

    public static final void onTaskFinished(final PopupTaskFinisher _this) {
        PopupDialogManager manager = _this.manager;
        // With no manager attached, only the finish message is logged.
        if (manager != null) {
            DescribedType task = _this.task;

            manager.runningWorkers.remove(_this);

            String taskType = task.getCanonicalTypeName();
            // A null type name leaves the worker removed, but it records no status and shows no
            // popup.
            if (taskType != null) {
                Logger2.INSTANCE.logTagged("popupDialogManager", "由耗时任务完成引起的回调");
                manager.taskPendingStatus.put(taskType, true);
                manager.showNextPopup();
            }
        }

        Logger2.INSTANCE.logTagged("popupDialogManager", "CoilWorker finish work");
    }
}
