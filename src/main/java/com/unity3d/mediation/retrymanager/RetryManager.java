package com.unity3d.mediation.retrymanager;

import com.unity3d.mediation.tracking.RequestSender;

import java.util.concurrent.Callable;

import okhttp3.Response;

/**
 * Sends a request again when it fails, up to a number of retries.
 */
public interface RetryManager
{
    enum RetryPolicy
    {
        /** Each attempt is retried on its own failure, the wait growing after each one. */
        PER_ATTEMPT
    }

    /**
     * The task makes one attempt per call and may be called several times, so it must be safe to
     * repeat.
     */
    void execute(Callable<Response> task, String taskName, RequestSender.ResponseCallback callback, RetryPolicy policy);
}
