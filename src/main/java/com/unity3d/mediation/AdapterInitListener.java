/*
 * Reports the outcome of one ad network adapter's initialization. At construction it captures the
 * network name, the adapter version and the network SDK version. On success or failure it logs
 * them and sends a tracking event with the time elapsed since construction. The listener should be
 * created right when initialization starts, since its creation time is the start of the measured
 * duration.
 */
package com.unity3d.mediation;

import android.os.SystemClock;

import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.logger.Logger;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.tracking.ErrorReporter;
import com.unity3d.mediation.utilities.MediationUtils;

import java.util.Map;

/**
 * Adapter initialization listener
 */

public class AdapterInitListener implements IMediationInitializationListener {
    public final String placementId;
    public final Enums.AdNetworkName adNetworkName;
    public final String adapterVersion;
    public final String sdkVersion;
    public final Map<String, String> initParameters;
    public final ErrorReporter tracker;
    /**
     * A field initializer, so it runs as the object is constructed and fixes the start point of
     * the duration in milliseconds of elapsedRealtime.
     */
    public final long startTime = SystemClock.elapsedRealtime();

    public AdapterInitListener(String placementId, Map<String, String> initParameters, AdapterWrapper adapter, ErrorReporter tracker) {
        this.adNetworkName = adapter.getAdNetworkName();
        // Both versions are looked up once here from the network name, so the log lines reuse them
        // without repeated lookups.
        this.adapterVersion = MediationUtils.adapterVersion(adapter.getAdNetworkName());
        this.sdkVersion = MediationUtils.networkSdkVersion(adapter.getAdNetworkName());
        this.initParameters = initParameters;
        this.tracker = tracker;
        this.placementId = placementId;
    }

    @Override
    public void onInitialized() {
        // For tracking
        long duration =SystemClock.elapsedRealtime() - startTime;

        Logger.info(adNetworkName + " adapter initialized." + " Adapter Version: " + adapterVersion + ". SDK Version: " + sdkVersion + ".");
        // The duration is in milliseconds: for example, a listener created at 1000 and called at
        // 1350 reports 350. The network name is converted to an AdNetwork for the tracker.
        tracker.trackAdapterInitialized(placementId, "00000000-0000-0000-0000-000000000000", MediationUtils.toAdNetwork(adNetworkName), initParameters, duration);
    }

    @Override
    public void onFailed(AdapterInitializationError error, String message) {
        // For tracking
        long duration =SystemClock.elapsedRealtime() - startTime;
        // Logged at warning level, with the same versions as the success message.
        Logger.warning(adNetworkName + " adapter failed to initialize." + " Adapter Version: " + adapterVersion + ". SDK Version: " + sdkVersion + ".");
        // Unlike the success event, the failure event also carries the adapter's message and
        // error.
        tracker.trackAdapterInitializationFailed(placementId, "00000000-0000-0000-0000-000000000000", MediationUtils.toAdNetwork(adNetworkName), initParameters, duration, message, error);
    }
}
