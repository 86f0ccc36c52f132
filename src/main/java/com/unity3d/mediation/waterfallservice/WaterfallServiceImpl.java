package com.unity3d.mediation.waterfallservice;

import com.unity3d.mediation.tracking.ErrorReporter;

import java.util.concurrent.ExecutorService;

/**
 * Runs each waterfall as a WaterfallTask on the SDK's thread pool.
 */
public class WaterfallServiceImpl implements WaterfallService
{
    public final ExecutorService executor;
    public final ErrorReporter tracker;

    /**
     * Both are kept as given; neither is checked for null here.
     */
    public WaterfallServiceImpl(ExecutorService executor, ErrorReporter tracker)
    {
        this.executor = executor;
        this.tracker = tracker;
    }
}
