/*
 * Sends line-item events, posting the built LineItemEvent through the reporter's sender with
 * EventTask's ten-second timeout.
 */
package com.unity3d.mediation.tracking;

import com.unity3d.mediation.tracking.v2.proto.TrackingEvents;

public class LineItemEventTask extends EventTask
{
    public LineItemEventTask(TrackingReporter reporter, TrackingEvents.LineItemEvent.Builder builder, String url)
    {
        super(reporter, builder, url);
    }
}
