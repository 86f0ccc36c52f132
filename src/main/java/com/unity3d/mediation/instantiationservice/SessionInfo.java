package com.unity3d.mediation.instantiationservice;

import java.util.UUID;

/**
 * The id of this SDK session, shared by every request and event it sends.
 */
public class SessionInfo
{
    /**
     * Each instance draws a new random UUID, so share one instance to keep one session id.
     */
    public final String sessionId = UUID.randomUUID().toString();
}
