/*
 * Sends initialization events; the InitializationEvent is built from the builder only when the
 * task runs, so the event includes any builder changes made before then.
 */
package com.unity3d.mediation.tracking;

import com.unity3d.mediation.tracking.v2.proto.TrackingEvents;

public class InitializationEventTask extends EventTask
{
    public InitializationEventTask(TrackingReporter reporter, TrackingEvents.InitializationEvent.Builder builder, String url)
    {
        super(reporter, builder, url);
    }
}
