/*
 * Wraps a WaterfallEvent builder in an EventTask, whose call() builds the event and posts its
 * bytes to the URL.
 */
package com.unity3d.mediation.tracking;

import com.unity3d.mediation.tracking.v2.proto.TrackingEvents;

public class WaterfallEventTask extends EventTask
{
    public WaterfallEventTask(TrackingReporter reporter, TrackingEvents.WaterfallEvent.Builder builder, String url)
    {
        super(reporter, builder, url);
    }
}
