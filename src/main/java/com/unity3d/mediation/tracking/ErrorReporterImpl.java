/*
 * Turns each diagnostic call into one line: the event name, its key=value details, then the
 * session id, installation id and SDK version. report() always logs the line at fine level, and it
 * appends the line to the tracking store's diagnostics list only while diagnosticsEnabled is true.
 * Load latencies come from since(), which subtracts a start time from
 * SystemClock.elapsedRealtime(), so those start times must come from that clock. The installation
 * id and the switch are volatile: the setters can change them at any time, and each line reads
 * them as it is built.
 */
package com.unity3d.mediation.tracking;

import android.os.SystemClock;

import com.unity3d.mediation.deviceinfo.DeviceInfo;
import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.errors.HeaderBiddingTokenError;
import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.instantiationservice.SessionInfo;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.logger.Logger;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.tracking.v2.proto.AdUnitFormat;

import java.util.Map;

/**
 * Logs each diagnostic and, while diagnostics are enabled, keeps it in the tracking store as one
 * line: "event key=value ...", with the session, installation and SDK version it belongs to.
 */
public class ErrorReporterImpl implements ErrorReporter
{
    public final TrackingStore trackingStore;
    public final SessionInfo sessionInfo;
    public final DeviceInfo deviceInfo;
    /**
     * Null until setInstallationId runs, and string concatenation then writes installation=null.
     */
    public volatile String installationId;
    /**
     * True from construction; switching it off stops new lines reaching the store but leaves
     * earlier ones there.
     */
    public volatile boolean diagnosticsEnabled = true;

    public ErrorReporterImpl(TrackingStore trackingStore, SessionInfo sessionInfo, DeviceInfo deviceInfo)
    {
        this.trackingStore = trackingStore;
        this.sessionInfo = sessionInfo;
        this.deviceInfo = deviceInfo;
    }

    private void report(String event, String details)
    {
        String line = event + " " + details + " session=" + sessionInfo.sessionId + " installation=" + installationId
                + " sdkVersion=" + deviceInfo.getSdkVersion();
        Logger.fine(line);
        // The log write above is unconditional; only keeping the line depends on the switch.
        if (diagnosticsEnabled)
        {
            // TrackingStore's list is a CopyOnWriteArrayList, so appends from several threads need
            // no lock here, each one copying the array.
            trackingStore.diagnostics.add(line);
        }
    }

    private static long since(long startTimeMillis)
    {
        // Example: a start of 5000 read again at 5400 gives 400 ms; unlike uptimeMillis, both
        // readings include time spent in deep sleep.
        return SystemClock.elapsedRealtime() - startTimeMillis;
    }

    @Override
    public void setInstallationId(String installationId)
    {
        this.installationId = installationId;
    }

    @Override
    public void setDiagnosticsEnabled(boolean enabled)
    {
        diagnosticsEnabled = enabled;
    }

    @Override
    public void trackInitializationStarted(String sdkId, String instanceId)
    {
        report("initialization_started", "sdk=" + sdkId);
    }

    @Override
    public void trackInitializationFailed(String sdkId, String instanceId, String message)
    {
        report("initialization_failed", "sdk=" + sdkId + " message=" + message);
    }

    @Override
    public void trackAdapterInitializationStarted(String sdkId, String instanceId, AdNetwork adNetwork, Map<String, String> parameters, Enums.UsageType usageType)
    {
        report("adapter_initialization_started", "sdk=" + sdkId + " network=" + adNetwork + " usage=" + usageType);
    }

    @Override
    public void trackAdapterInitialized(String sdkId, String instanceId, AdNetwork adNetwork, Map<String, String> parameters, long latencyMillis)
    {
        report("adapter_initialized", "sdk=" + sdkId + " network=" + adNetwork + " latency=" + latencyMillis);
    }

    @Override
    public void trackAdapterInitializationFailed(String sdkId, String instanceId, AdNetwork adNetwork, Map<String, String> parameters, long latencyMillis, String message, AdapterInitializationError error)
    {
        report("adapter_initialization_failed", "sdk=" + sdkId + " network=" + adNetwork + " error=" + error + " message=" + message);
    }

    @Override
    public void trackHeaderBiddingTokenReceived(String sdkId, String placementId, AdNetwork adNetwork, long latencyMillis)
    {
        report("token_received", "sdk=" + sdkId + " placement=" + placementId + " network=" + adNetwork + " latency=" + latencyMillis);
    }

    @Override
    public void trackHeaderBiddingTokenFailed(String sdkId, String placementId, AdNetwork adNetwork, HeaderBiddingTokenError error, String message, long latencyMillis)
    {
        report("token_failed", "sdk=" + sdkId + " placement=" + placementId + " network=" + adNetwork + " error=" + error + " message=" + message);
    }

    @Override
    public void trackAdLoaded(String sdkId, AdUnitFormat format, String adUnitId, String responseId, AdNetwork adNetwork, String lineItemId, Enums.UsageType usageType, long startTimeMillis)
    {
        // Here the latency is measured at report time from the start reading, while the adapter
        // and token calls receive it already measured.
        report("ad_loaded", "sdk=" + sdkId + " adUnit=" + adUnitId + " network=" + adNetwork + " lineItem=" + lineItemId + " latency=" + since(startTimeMillis));
    }

    @Override
    public void trackLoadFailed(String sdkId, AdUnitFormat format, String adUnitId, String responseId, LoadError error, long startTimeMillis)
    {
        report("load_failed", "sdk=" + sdkId + " adUnit=" + adUnitId + " error=" + error + " latency=" + since(startTimeMillis));
    }

    @Override
    public void trackShowFailed(String sdkId, AdUnitFormat format, String adUnitId, String responseId, String lineItemId, AdNetwork adNetwork, Enums.UsageType usageType, ShowError error)
    {
        report("show_failed", "sdk=" + sdkId + " adUnit=" + adUnitId + " network=" + adNetwork + " error=" + error);
    }

    @Override
    public void onTrackingRequestFailed(String gameId, String adUnitId, String configResponseInstanceId, String url, String message, int code)
    {
        // Unlike the other events, this one names the game and the request URL instead of the SDK
        // id.
        report("tracking_request_failed", "game=" + gameId + " adUnit=" + adUnitId + " url=" + url + " code=" + code + " message=" + message);
    }
}
