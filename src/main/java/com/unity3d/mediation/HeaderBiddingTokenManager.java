/*
 * Gathers header bidding tokens from registered adapters before a configuration request.
 * collectTokens asks each INITIALIZED adapter for a token and counts down a latch once per
 * adapter, whether it answers, fails or is skipped. It waits on that latch up to timeoutMillis.
 * Tokens received by then become results carrying network, token, init parameters and versions.
 * Each success and failure is reported to the tracker with its own latency.
 */
package com.unity3d.mediation;

import android.os.SystemClock;

import com.unity3d.mediation.errors.HeaderBiddingTokenError;
import com.unity3d.mediation.instantiationservice.HeaderBiddingTokenResult;
import com.unity3d.mediation.logger.Logger;
import com.unity3d.mediation.mediationadapter.IHeaderBiddingTokenFetchListener;
import com.unity3d.mediation.tracking.ErrorReporter;
import com.unity3d.mediation.utilities.MediationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class HeaderBiddingTokenManager implements HeaderBiddingTokenProvider
{
    /**
     * Default and minimum wait in milliseconds; it bounds each adapter's fetch and also the
     * overall wait in collectTokens.
     */
    public long timeoutMillis = 100L;
    /**
     * Keyed by adapter name, so registering a name again replaces the earlier adapter, and each
     * name yields at most one token.
     */
    public final HashMap<String, AdapterWrapper> adapters = new HashMap<>();
    public final ErrorReporter tracker;

    public HeaderBiddingTokenManager(ErrorReporter tracker)
    {
        this.tracker = tracker;
    }

    @Override
    public void setTimeoutMillis(long timeoutMillis)
    {
        // Values below 100 are ignored, not clamped: 50 keeps the current value, while 250
        // replaces it.
        if (timeoutMillis < 100) return;

        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public void registerAdapter(String adapterName, AdapterWrapper adapter)
    {
        // Null or empty names are dropped, so such adapters are never asked for tokens.
        if (adapterName == null || adapterName.isEmpty()) return;

        adapters.put(adapterName, adapter);
    }

    @Override
    public ArrayList<HeaderBiddingTokenResult> collectTokens(String sdkId, String placementId)
    {
        var headerBiddingTokenResults = new ArrayList<HeaderBiddingTokenResult>();
        // With nothing registered, no latch is made and an empty list returns at once.
        if (adapters.isEmpty()) return headerBiddingTokenResults;

        // Concurrent because adapter callbacks may run on other threads while this thread reads
        // the map after the wait.
        Map<String, String> tokenMap = new ConcurrentHashMap<>();

        // One count per adapter; each branch or callback counts down once, so the wait ends early
        // as soon as every adapter has answered.
        var latch = new CountDownLatch(adapters.size());
        for (var adapterEntry : adapters.entrySet())
        {
            var adapter = adapterEntry.getValue();
            var adNetworkName = adapter.getAdNetworkName();
            // Taken per adapter, so each reported latency covers only that adapter's fetch.
            var startTimeMillis = SystemClock.elapsedRealtime();
            var errorPrefix = "Unable to retrieve header bidding token for ad network: " + adNetworkName + ", adapterVersion: " + MediationUtils.adapterVersion(adNetworkName) + ", sdkVersion: " + MediationUtils.networkSdkVersion(adNetworkName) + ", due to:";
            switch (adapter.getState())
            {
                case INITIALIZED:
                    adapter.fetchHeaderBiddingToken(new IHeaderBiddingTokenFetchListener() {
                        @Override
                        public void onHeaderBiddingTokenReceived(String token)
                        {
                            if (token != null && !token.isEmpty())
                            {
                                tokenMap.put(adapterEntry.getKey(), token);
                                tracker.trackHeaderBiddingTokenReceived(sdkId, placementId, MediationUtils.toAdNetwork(adNetworkName), MediationUtils.elapsedSince(startTimeMillis));

                            }
                            else
                            {
                                String message = errorPrefix + " null or missing token returned by the ad network.";
                                Logger.info(message);
                                tracker.trackHeaderBiddingTokenFailed(sdkId, placementId, MediationUtils.toAdNetwork(adNetworkName), HeaderBiddingTokenError.NO_TOKEN, message, MediationUtils.elapsedSince(startTimeMillis));
                            }
                            // Counted down for an empty token as well, so a missing token ends
                            // that adapter's share of the wait as a failure.
                            latch.countDown();
                        }

                        @Override
                        public void onHeaderBiddingTokenFailed(HeaderBiddingTokenError error, String message)
                        {
                            long latency = MediationUtils.elapsedSince(startTimeMillis);
                            String warning = errorPrefix + " " + message + " Whole token fetch operation took " + latency + " ms.";
                            tracker.trackHeaderBiddingTokenFailed(sdkId, placementId, MediationUtils.toAdNetwork(adapterEntry.getValue().getAdNetworkName()), error, warning, latency);
                            latch.countDown();
                        }
                    }, timeoutMillis);
                    break;

                case INITIALIZING:
                    latch.countDown();
                    tracker.trackHeaderBiddingTokenFailed(sdkId, placementId, MediationUtils.toAdNetwork(adNetworkName), HeaderBiddingTokenError.AD_NETWORK_INITIALIZING, errorPrefix + " Ad network is still initializing.", MediationUtils.elapsedSince(startTimeMillis));
                    break;

                case UNINITIALIZED:
                    latch.countDown();
                    tracker.trackHeaderBiddingTokenFailed(sdkId, placementId, MediationUtils.toAdNetwork(adNetworkName), HeaderBiddingTokenError.AD_NETWORK_FAILED_TO_INITIALIZE, errorPrefix + " Ad network has not initialized.", MediationUtils.elapsedSince(startTimeMillis));
                    break;

            }
        }

        try
        {
            // The result of await is ignored, and adapters still fetching are left out. Example:
            // with timeoutMillis 100, one adapter answering at 40 ms and another at 300 ms, only
            // the first token is returned.
            latch.await(timeoutMillis, TimeUnit.MILLISECONDS);
        }
        catch (InterruptedException ignored)
        {
            // Restores the interrupt flag and carries on with the tokens gathered so far.
            Thread.currentThread().interrupt();
        }

        // Results come only from tokenMap, so failed, skipped and late adapters add nothing; order
        // follows the map's iteration, not registration.
        for (var entry : tokenMap.entrySet())
        {
            var adapter = adapters.get(entry.getKey());

            headerBiddingTokenResults.add(new HeaderBiddingTokenResult(adapter.getAdNetworkName(), tokenMap.get(entry.getKey()), adapter.getInitParameters(), MediationUtils.adapterVersion(adapter.getAdNetworkName()), MediationUtils.networkSdkVersion(adapter.getAdNetworkName())));
        }

        return headerBiddingTokenResults;
    }


}
