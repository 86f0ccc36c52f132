/*
 * execute only queues the attempt loop on a cached thread pool and returns at once. The callback
 * then runs on that pool thread, not on the caller's thread.
 */
package com.unity3d.mediation.retrymanager;

import com.unity3d.mediation.logger.Logger;
import com.unity3d.mediation.tracking.RequestSender;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Response;

/**
 * Runs each task on its own thread pool: an attempt that throws or answers with an HTTP error is
 * tried again, after 100 ms, 200 ms, ..., up to maxRetries more times; the last outcome goes to the
 * callback, once.
 */
public class RetryExecutor implements RetryManager
{
    public volatile int maxRetries = 3;
    public long firstDelayMillis = 100L;
    public final ExecutorService executor = Executors.newCachedThreadPool();

    @Override
    public void execute(Callable<Response> task, String taskName, RequestSender.ResponseCallback callback, RetryPolicy policy)
    {
        executor.submit(() -> run(task, taskName, callback));
    }

    private void run(Callable<Response> task, String taskName, RequestSender.ResponseCallback callback)
    {
        long delay = firstDelayMillis;
        for (int attempt = 0; ; attempt++)
        {
            // With maxRetries 3 there are attempts 0 to 3, four calls in all, with sleeps of 100,
            // 200 and 400 ms between them. The last attempt's response is passed on even when
            // unsuccessful. maxRetries is volatile and reread on each attempt.
            boolean last = attempt >= maxRetries;
            try
            {
                Response response = task.call();
                if (response == null)
                {
                    // A null response is treated like a thrown exception, so it is either retried
                    // or reported through onFailure.
                    throw new IllegalStateException("No request was sent for " + taskName);
                }
                if (response.isSuccessful() || last)
                {
                    callback.onResponse(response);
                    return;
                }
                // The discarded error response is closed before retrying, which releases its
                // connection. The response handed to the callback is left open for the callback to
                // close.
                response.close();
                Logger.fine(taskName + " answered " + response.code() + ", retrying");
            }
            catch (Exception e)
            {
                if (last)
                {
                    callback.onFailure(e);
                    return;
                }
                Logger.fine(taskName + " failed: " + e + ", retrying");
            }
            try
            {
                Thread.sleep(delay);
            }
            catch (InterruptedException e)
            {
                // Restores the interrupt flag and gives up without any further attempts.
                Thread.currentThread().interrupt();
                callback.onFailure(e);
                return;
            }
            delay *= 2;
        }
    }
}
