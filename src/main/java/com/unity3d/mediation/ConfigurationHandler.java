/*
 * Takes over an ad load once its configuration is fetched. ConfigFetchTask passes the waterfall
 * request, a WaterfallLoadContext as target, the session, the tracker, the session id as request
 * id, and the load start time.
 */
package com.unity3d.mediation;

import com.unity3d.mediation.mediationadapter.ad.IMediationAd;
import com.unity3d.mediation.mediationadapter.ad.IMediationAdLoadListener;
import com.unity3d.mediation.mediationadapter.ad.IMediationAdShowListener;
import com.unity3d.mediation.tracking.ConfigResponse;
import com.unity3d.mediation.waterfallservice.WaterfallRequest;

public interface ConfigurationHandler
{
    <L extends IMediationAdLoadListener, S extends IMediationAdShowListener, A extends IMediationAd<L, S>> void handleConfiguration(WaterfallRequest waterfallRequest, AdTarget adTarget, AdLoadSession<L, S, A> session, ConfigResponse configResponse, String requestId, long waterfallLoadStartTimeMillis);
}
