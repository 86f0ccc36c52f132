/*
 * Receives an interstitial ad network's show callbacks and fans each one out two ways. The
 * matching publisher callback is posted to the UI thread as a small Runnable that reads this
 * listener, and a tracking event is sent on the calling thread right after, without waiting.
 * Failure and close first set the owning ad's state to UNLOADED. An impression carries detailed
 * data only when isDetailed is set; in that case a fresh id and timestamp are stamped on the
 * shared impression builder before the UI callback is posted. Failures go to the error reporter,
 * and all other events go to the lifecycle tracker.
 */
package com.unity3d.mediation;

import android.app.Activity;

import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;
import com.unity3d.mediation.tracking.ConfigResponse;
import com.unity3d.mediation.tracking.ErrorReporter;
import com.unity3d.mediation.tracking.LifecycleTracker;
import com.unity3d.mediation.tracking.v2.proto.AdUnitFormat;

import java.util.Date;
import java.util.UUID;

/**
 * An interstitial ad show listener that forwards show events to the publisher's listener on the UI thread,
 * updates the ad state and tracks the events.
 */
public class InterstitialShowListener implements IMediationInterstitialShowListener {
    /**
     * The interstitial whose adState is reset to UNLOADED on failure and on close.
     */
    public final InterstitialAd session;
    public final IInterstitialAdShowListener listener;

    public final LifecycleTracker lifecycleTracker;
    public final ErrorReporter errorReporter;

    public final String placementId;
    public final AdNetwork adNetwork;
    public final String adUnitId;
    public final String instanceId;
    /**
     * One builder shared across callbacks, so each detailed impression overwrites the id and
     * timestamp of the one before.
     */
    public final ImpressionData.Builder impressionBuilder;
    /**
     * Chooses between the detailed impression Runnable and the plain one on every impression.
     */
    public final boolean isDetailed;
    public final ConfigResponse configResponse;
    public final String sessionId;
    public final Enums.UsageType usageType;
    public final String sessionKey;
    public final Activity activity;

    public InterstitialShowListener(InterstitialAd session, IInterstitialAdShowListener listener,
            LifecycleTracker lifecycleTracker, ErrorReporter errorReporter,
            String placementId, AdNetwork adNetwork, String adUnitId, String instanceId, ImpressionData.Builder impressionBuilder, ConfigResponse configResponse,
            boolean isDetailed, String sessionId, Enums.UsageType usageType, String sessionKey, Activity activity) {
        this.session = session;
        this.listener = listener;

        this.lifecycleTracker = lifecycleTracker;
        this.errorReporter = errorReporter;

        this.placementId = placementId;
        this.adNetwork = adNetwork;
        this.adUnitId = adUnitId;
        this.instanceId = instanceId;
        this.impressionBuilder = impressionBuilder;
        this.isDetailed = isDetailed;
        this.configResponse = configResponse;
        this.sessionId = sessionId;
        this.usageType = usageType;
        this.sessionKey = sessionKey;
        this.activity = activity;
    }

    @Override
    public void onShown() {
        // The publisher callback is queued first, and tracking follows at once on this thread, so
        // the two may complete in either order.
        activity.runOnUiThread(new InterstitialShownRunnable(this));
        lifecycleTracker.onLineItemAdShown(placementId, adNetwork, configResponse, instanceId, adUnitId, sessionId, usageType, sessionKey);
    }

    @Override
    public void onImpression() {
        if(isDetailed) {
            // A new random UUID per impression keeps repeated impressions of the same ad distinct.
            // The timestamp is milliseconds since the epoch, stored as a decimal string.
            impressionBuilder.impressionId = UUID.randomUUID().toString();
            impressionBuilder.timestamp = String.valueOf(new Date().getTime());

            // The id and timestamp are set before posting, so the Runnable reads them when it
            // runs.
            activity.runOnUiThread(new ImpressionDataRunnable(this));
        } else {
            activity.runOnUiThread(new ImpressionRunnable(this));
        }

        lifecycleTracker.onLineItemImpression(placementId, adNetwork, configResponse, instanceId, adUnitId, sessionId, usageType, sessionKey);
    }

    @Override
    public void onFailed(ShowError error, String message) {
        // The state is reset before the publisher's failure callback is posted, so that callback
        // already sees UNLOADED.
        session.adState.set(AdState.UNLOADED);
        activity.runOnUiThread(new InterstitialFailedShowRunnable(this, error, message));
        // The show error goes to the error reporter with the interstitial format, not to the
        // lifecycle tracker.
        errorReporter.trackShowFailed(instanceId, AdUnitFormat.AD_UNIT_FORMAT_INTERSTITIAL, adUnitId, configResponse.getResponseId(), placementId, adNetwork, usageType, error);
    }

    @Override
    public void onClosed() {
        // As with failure, UNLOADED is set before the close callback is posted.
        session.adState.set(AdState.UNLOADED);
        activity.runOnUiThread(new InterstitialClosedRunnable(this));

        // A close is tracked as the line item's completion.
        lifecycleTracker.onLineItemCompleted(placementId, adNetwork, configResponse, instanceId, adUnitId, sessionId, usageType, sessionKey);
    }

    @Override
    public void onClicked() {
        activity.runOnUiThread(new InterstitialClickedRunnable(this));

        lifecycleTracker.onLineItemClicked(placementId, adNetwork, configResponse, instanceId, adUnitId, sessionId, usageType, sessionKey);
    }
}
