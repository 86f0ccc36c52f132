package com.unity3d.mediation;

import java.util.HashMap;
import java.util.Map;

/**
 * What the publisher initializes the SDK with: its SDK id, the listener, and options such as
 * "installation_id".
 */
public class InitializationConfiguration
{
    public final String sdkId;
    public final IInitializationListener listener;
    public final Map<String, String> options;

    public InitializationConfiguration(String sdkId, IInitializationListener listener, Map<String, String> options)
    {
        this.sdkId = sdkId;
        this.listener = listener;
        // Copied, so later changes to the caller's map don't reach the SDK; a null map throws
        // NullPointerException.
        this.options = new HashMap<>(options);
    }
}
