/*
 * A coroutine exception handler tied to one upload job. When the job ends with a
 * CancellationException, it logs the cancellation through the upload service and removes the job
 * from the shared registry.
 */
package app.upload;

import app.context.AbstractContextElement;
import app.context.CoroutineScopeHolder;
import app.fetch.HttpLog;
import app.ui.compose.DefaultContext;
import app.ui.compose.ExceptionHandlerElement;

import com.welnorix.upload.UploadService;

import java.util.concurrent.CancellationException;

public final class UploadJobCanceller extends AbstractContextElement implements ExceptionHandlerElement {

    public final int jobId;
    public final UploadService service;

    public UploadJobCanceller(UploadService uploadservice, int i) {
        super(DefaultContext.INSTANCE);
        service = uploadservice;
        jobId = i;
    }

    public final void handleException(CoroutineScopeHolder coroutinescopeholder, Throwable throwable) {
        // Other exceptions are ignored by this handler, so a job that fails that way keeps its
        // registry entry here.
        if (throwable instanceof CancellationException) {
            String s = (new StringBuilder()).append("upload job ").append(jobId).append(" cancel").toString();
            HttpLog.log(service, s);
            Integer integer = Integer.valueOf(jobId);
            // The key is the boxed job id; for example, job 7 removes key 7, and an id that is not
            // present leaves the map unchanged.
            UploadJobRegistry.INSTANCE.jobs.remove(integer);
        }
    }
}
