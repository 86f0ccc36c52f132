package com.unity3d.mediation;

import com.unity3d.mediation.ad.AdLoadListener;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;

/**
 * Holds the load session, the configuration response and the load listener of one waterfall run.
 */
public class WaterfallLoadContext implements AdTarget {
    public final Sdk.ConfigurationResponse configuration;
    public final AdLoadSession initContext;
    public final AdLoadListener adUnit;

    public WaterfallLoadContext(AdLoadSession initContext, Sdk.ConfigurationResponse configuration, AdLoadListener adUnit) {
        this.initContext = initContext;
        this.configuration = configuration;
        this.adUnit = adUnit;
    }
}
