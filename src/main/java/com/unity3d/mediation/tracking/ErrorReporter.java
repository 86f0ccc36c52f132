/*
 * Declares the SDK's diagnostic calls, one per stage: initialization, adapter initialization,
 * header-bidding tokens, ad load, show, and failed tracking requests. Each call takes the SDK id
 * plus the ids that place the event, and in ErrorReporterImpl each becomes one logged line.
 */
package com.unity3d.mediation.tracking;

import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.errors.HeaderBiddingTokenError;
import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.tracking.v2.proto.AdUnitFormat;

import java.util.Map;

/**
 * The SDK's diagnostics: what started, what took how long, and what failed and why.
 */
public interface ErrorReporter
{
    /**
     * In ErrorReporterImpl this applies only to lines built afterwards; earlier lines read
     * installation=null.
     */
    void setInstallationId(String installationId);

    void setDiagnosticsEnabled(boolean enabled);

    void trackInitializationStarted(String sdkId, String instanceId);

    void trackInitializationFailed(String sdkId, String instanceId, String message);

    void trackAdapterInitializationStarted(String sdkId, String instanceId, AdNetwork adNetwork, Map<String, String> parameters, Enums.UsageType usageType);

    /**
     * Adapter and token calls take a latency that the caller has already measured.
     */
    void trackAdapterInitialized(String sdkId, String instanceId, AdNetwork adNetwork, Map<String, String> parameters, long latencyMillis);

    void trackAdapterInitializationFailed(String sdkId, String instanceId, AdNetwork adNetwork, Map<String, String> parameters, long latencyMillis, String message, AdapterInitializationError error);

    void trackHeaderBiddingTokenReceived(String sdkId, String placementId, AdNetwork adNetwork, long latencyMillis);

    void trackHeaderBiddingTokenFailed(String sdkId, String placementId, AdNetwork adNetwork, HeaderBiddingTokenError error, String message, long latencyMillis);

    /**
     * startTimeMillis must be a SystemClock.elapsedRealtime() reading, because ErrorReporterImpl
     * subtracts it from that clock to get the latency; the same holds for trackLoadFailed.
     */
    void trackAdLoaded(String sdkId, AdUnitFormat format, String adUnitId, String responseId, AdNetwork adNetwork, String lineItemId, Enums.UsageType usageType, long startTimeMillis);

    void trackLoadFailed(String sdkId, AdUnitFormat format, String adUnitId, String responseId, LoadError error, long startTimeMillis);

    void trackShowFailed(String sdkId, AdUnitFormat format, String adUnitId, String responseId, String lineItemId, AdNetwork adNetwork, Enums.UsageType usageType, ShowError error);

    void onTrackingRequestFailed(String gameId, String adUnitId, String configResponseInstanceId, String url, String message, int code);
}
