/*
 * Runs the configuration step of one ad load off the main thread. It collects header bidding
 * tokens, fetches the configuration with them, builds the waterfall request and hands all of it to
 * the session's configuration handler. A LoadException anywhere in the try block resets the ad to
 * UNLOADED, notifies the listener on the UI thread and records the failure.
 */
package com.unity3d.mediation;

import com.unity3d.mediation.ad.AdLoadListener;
import com.unity3d.mediation.instantiationservice.HeaderBiddingTokenResult;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.logger.Logger;
import com.unity3d.mediation.tracking.ConfigurationTracker;
import com.unity3d.mediation.waterfallservice.WaterfallRequest;

import java.util.ArrayList;

public final class ConfigFetchTask implements Runnable
{
    public final AdLoadSession session;
    public final AdLoadListener listener;
    public final long startTimeMillis;

    public ConfigFetchTask(AdLoadSession session, AdLoadListener adLoadListener, long startTimeMillis)
    {
        this.session = session;
        this.listener = adLoadListener;
        this.startTimeMillis = startTimeMillis;
    }

    @Override
    public final void run()
    {
        try
        {
            // With HeaderBiddingTokenManager this blocks for up to its timeout, and only the
            // tokens gathered by then go into the request.
            ArrayList<HeaderBiddingTokenResult> headerBiddingTokenResults = session.tokenProvider.collectTokens(session.sdk.getSdkId(), session.placementId);
            Sdk.ConfigurationResponse response = session.configurationFetcher.fetchConfiguration(session, (String) session.adUnitId.get(), headerBiddingTokenResults, session.sdk.getInstallationId());
            WaterfallRequest waterfallRequest = new WaterfallBuilder(response).build();
            ConfigurationTracker configurationTracker = new ConfigurationTracker(response);
            // Set on the session before the handler runs, so it is already in place when the
            // waterfall starts.
            session.configurationTracker.set(configurationTracker);
            session.configurationHandler.handleConfiguration(waterfallRequest, new WaterfallLoadContext(session, response, listener), session, configurationTracker, session.sessionId, startTimeMillis);
        }
        catch (LoadException e)
        {
            // The state is reset before the callback is posted, so a listener reacting to the
            // failure already sees UNLOADED.
            session.adState.set(AdState.UNLOADED);
            session.activity.runOnUiThread(() -> AdLoadSession.notifyLoadFailed(listener, e));
            Logger.severe(e.toString());
            session.loadTracker.trackLoadFailed(session.sdk.getSdkId(), session.getAdUnitFormat(), session.placementId, "00000000-0000-0000-0000-000000000000", e.loadError, startTimeMillis);
        }
    }
}
