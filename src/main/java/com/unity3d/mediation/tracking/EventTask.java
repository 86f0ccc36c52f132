package com.unity3d.mediation.tracking;

import com.google.protobuf.Message;

import java.util.concurrent.Callable;

import okhttp3.Response;

/**
 * One attempt at sending a tracking event: the event as built now, posted through the reporter's
 * sender.
 */
public abstract class EventTask implements Callable<Response>
{
    public static final long TIMEOUT_MILLIS = 10_000L;
    public final TrackingReporter reporter;
    public final Message.Builder builder;
    public final String url;

    protected EventTask(TrackingReporter reporter, Message.Builder builder, String url)
    {
        this.reporter = reporter;
        this.builder = builder;
        this.url = url;
    }

    @Override
    public Response call() throws Exception
    {
        // Builds again on every call, so each retry sends the builder's state at that attempt.
        // Each attempt waits up to 10 s.
        return reporter.sender.sendSync(builder.build().toByteArray(), url, TIMEOUT_MILLIS);
    }
}
