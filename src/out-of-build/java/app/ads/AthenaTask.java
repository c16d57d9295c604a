/*
 * Base Runnable for named background tasks: run renames the current thread to Task-Athena- plus
 * taskId, calls the subclass's doWork, logs any Exception, then removes itself from AdHelper's
 * runningTasks deque under the helper's lock and restores the thread name.
 */
package app.ads;

import android.os.Handler;

import app.log.AppLogger;

import java.util.ArrayDeque;

public abstract class AthenaTask implements Runnable {

    /**
     * 任务开始运行的线程
     */
    public Thread thread;

    /**
     * 关联的 Handler 。
     */
    public Handler handler;


    public AthenaTask(Handler handler) {
        this.handler = handler;
    }

    public AthenaTask() {
    }


    public abstract String taskId();

    public abstract void doWork();


    @Override
    public final void run() {
        // 1. 保持原来线程名字, 设置任务线程名字
        String desTag = null;
        thread = Thread.currentThread();
        desTag = thread.getName();
        thread.setName(threadName());

        // 2. 执行任务
        try {
            // 需要子类实现
            doWork();
        } catch (Exception e) {
            // Exceptions from doWork are logged by message only and not rethrown; Errors still
            // propagate after the finally block.
            AppLogger.d("execute task exception : %s", e.getMessage());
        } finally {
            // 3. 任务结束退出队列
            AdHelper helper = AdHelper.getInstance();
            synchronized (helper) {
                ((ArrayDeque) helper.runningTasks).remove(this);
            }
            // 4. 恢复线程名字
            thread.setName(desTag);
        }
    }

    /**
     * 任务线程名字。
     */
    public final String threadName() {
        return "Task-Athena-" + taskId();
    }
}
