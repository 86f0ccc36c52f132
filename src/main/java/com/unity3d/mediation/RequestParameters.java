package com.unity3d.mediation;

/**
 * Where and how the instantiation service is asked. The system property
 * mediation.instantiation.url points it at another host.
 */
public class RequestParameters
{
    /**
     * Read once per instance, at construction; the default applies when the property is unset.
     */
    public final String instantiationUrl = System.getProperty("mediation.instantiation.url", "https://instantiation.mediation.example");
    /**
     * The same timeout for every request: 10_000 ms is 10 seconds.
     */
    public final long timeoutMillis = 10_000L;
}
