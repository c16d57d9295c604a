/*
 * Request that names a task by its type and its id, both plain ints.
 */
package com.welnorix.geniex.core.api.request;

@SuppressWarnings("unused")
public final class PointTaskRequest extends Request {
    private final int taskType;
    private final int taskId;

    public PointTaskRequest(int taskType, int taskId) {
        super(true);
        this.taskType = taskType;
        this.taskId = taskId;
    }
}
