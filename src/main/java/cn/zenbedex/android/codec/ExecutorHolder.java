/*
 * Holds one shared TaskDispatcher, built with a null argument when the class loads.
 */
package cn.zenbedex.android.codec;

/**
 * 全局后台执行器持有器。
 */
class ExecutorHolder {
    static final TaskDispatcher dispatcher = new TaskDispatcher(null);
}
