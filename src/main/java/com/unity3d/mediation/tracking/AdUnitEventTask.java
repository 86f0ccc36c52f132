/*
 * Sends ad-unit events: EventTask posts the builder's AdUnitEvent through the reporter's sender
 * with its fixed timeout.
 */
package com.unity3d.mediation.tracking;

import com.unity3d.mediation.tracking.v2.proto.TrackingEvents;

public class AdUnitEventTask extends EventTask
{
    public AdUnitEventTask(TrackingReporter reporter, TrackingEvents.AdUnitEvent.Builder builder, String url)
    {
        super(reporter, builder, url);
    }
}
