/*
 * PullRequest that also holds a task id; the implicit super call gathers the device and session
 * fields first.
 */
package com.welnorix.geniex.core.api.request;

@SuppressWarnings("unused")
public final class RecordGiftRequest extends PullRequest {
    private final long taskId;

    public RecordGiftRequest(long taskId) {
        this.taskId = taskId;
    }
}
