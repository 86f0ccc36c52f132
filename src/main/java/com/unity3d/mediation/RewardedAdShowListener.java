/*
 * Each adapter callback queues a runnable for the publisher on the ad's activity UI thread, then
 * records a lifecycle event through track. track reads the ad's line item, network, configuration,
 * usage type and session id at that moment. Close and failure first set the ad back to UNLOADED,
 * and failure goes to the load tracker instead of the lifecycle tracker.
 */
package com.unity3d.mediation;

import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;
import com.unity3d.mediation.tracking.ConfigResponse;
import com.unity3d.mediation.tracking.v2.proto.AdUnitFormat;

import java.util.Date;
import java.util.UUID;

/**
 * A rewarded ad show listener: forwards show events to the publisher's listener on the UI thread,
 * updates the ad state and tracks the events, as InterstitialShowListener does for interstitials.
 */
public class RewardedAdShowListener implements IMediationRewardedShowListener
{
    public final RewardedAd rewardedAd;
    public final IRewardedAdShowListener publisherListener;
    public final String adUnitId;
    public final ImpressionData.Builder impressionDataBuilder;

    public RewardedAdShowListener(RewardedAd rewardedAd, IRewardedAdShowListener publisherListener)
    {
        this.rewardedAd = rewardedAd;
        this.publisherListener = publisherListener;
        this.adUnitId = rewardedAd.getAdUnitId();
        // The builder reference is shared with the ad, so the impression id and timestamp written
        // below land on the ad's own builder.
        this.impressionDataBuilder = rewardedAd.impressionDataBuilder;
    }

    /** One of LifecycleTracker's line item events. */
    private interface LineItemEvent
    {
        /**
         * Shaped like the LifecycleTracker methods passed as method references below, so a single
         * track helper serves the shown, impression, clicked, reward and completed events.
         */
        void track(String lineItemId, AdNetwork adNetwork, ConfigResponse configResponse, String appId, String adUnitId,
                   String loadCallId, Enums.UsageType usageType, String installationId);
    }

    private String sdkId()
    {
        return rewardedAd.sdk.getSdkId();
    }

    /** Tracks the event for the ad's loaded line item. */
    private void track(LineItemEvent event)
    {
        // The ad's sessionId is passed in the loadCallId position.
        event.track(rewardedAd.lineItemId.get(), rewardedAd.adNetwork.get(), rewardedAd.configurationTracker.get(),
                sdkId(), adUnitId, rewardedAd.sessionId, rewardedAd.usageType.get(), rewardedAd.sdk.getInstallationId());
    }

    @Override
    public void onShown()
    {
        rewardedAd.activity.runOnUiThread(new RewardedShowedRunnable(this));
        track(rewardedAd.lifecycleTracker::onLineItemAdShown);
    }

    @Override
    public void onImpression()
    {
        if (rewardedAd.impressionReportingEnabled)
        {
            // Both values are written to the shared builder before the publish runnable is queued,
            // and a later impression overwrites them.
            impressionDataBuilder.impressionId = UUID.randomUUID().toString();
            impressionDataBuilder.timestamp = String.valueOf(new Date().getTime());
            rewardedAd.activity.runOnUiThread(new ImpressionPublishRunnable(this));
        }
        else
        {
            // Either branch queues a runnable for the publisher, and the tracking below runs
            // whatever the setting.
            rewardedAd.activity.runOnUiThread(new ImpressionNullRunnable(this));
        }
        track(rewardedAd.lifecycleTracker::onLineItemImpression);
    }

    @Override
    public void onClicked()
    {
        rewardedAd.activity.runOnUiThread(new RewardedClickedRunnable(this));
        track(rewardedAd.lifecycleTracker::onLineItemClicked);
    }

    @Override
    public void onUserRewarded(IReward reward)
    {
        rewardedAd.activity.runOnUiThread(new UserRewardedRunnable(this, reward));
        track(rewardedAd.lifecycleTracker::onLineItemRewardCallback);
    }

    @Override
    public void onClosed()
    {
        // The state is reset before the closed callback is queued, so a publisher that reloads
        // from that callback finds the ad already unloaded.
        rewardedAd.adState.set(AdState.UNLOADED);
        rewardedAd.activity.runOnUiThread(new RewardedClosedRunnable(this));
        track(rewardedAd.lifecycleTracker::onLineItemCompleted);
    }

    @Override
    public void onFailed(ShowError error, String message)
    {
        rewardedAd.adState.set(AdState.UNLOADED);
        rewardedAd.activity.runOnUiThread(new RewardedFailedShowRunnable(this, error, message));
        // configurationTracker.get() must return a response here, since getResponseId is called on
        // it directly.
        rewardedAd.loadTracker.trackShowFailed(sdkId(), AdUnitFormat.AD_UNIT_FORMAT_REWARDED, adUnitId, rewardedAd.configurationTracker.get().getResponseId(),
                rewardedAd.lineItemId.get(), rewardedAd.adNetwork.get(), rewardedAd.usageType.get(), error);
    }
}
