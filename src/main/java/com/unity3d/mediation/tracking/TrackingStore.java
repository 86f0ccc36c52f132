package com.unity3d.mediation.tracking;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The sender every SDK service shares for its requests, and the store of the diagnostics the error
 * reporter keeps, oldest first.
 */
public class TrackingStore extends HttpEventSender
{
    /**
     * Copy-on-write, so readers can iterate while the reporter adds lines.
     */
    public final List<String> diagnostics = new CopyOnWriteArrayList<>();
}
