package com.unity3d.mediation;

import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;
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
        this.impressionDataBuilder = rewardedAd.impressionDataBuilder;
    }

    private String sdkId()
    {
        return rewardedAd.sdk.getSdkId();
    }

    @Override
    public void onShown()
    {
        rewardedAd.activity.runOnUiThread(new RewardedShowedRunnable(this));
        rewardedAd.lifecycleTracker.onLineItemAdShown(rewardedAd.lineItemId.get(), rewardedAd.adNetwork.get(), rewardedAd.configurationTracker.get(),
                sdkId(), adUnitId, rewardedAd.sessionId, rewardedAd.usageType.get(), rewardedAd.sdk.getInstallationId());
    }

    @Override
    public void onImpression()
    {
        if (rewardedAd.impressionReportingEnabled)
        {
            impressionDataBuilder.impressionId = UUID.randomUUID().toString();
            impressionDataBuilder.timestamp = String.valueOf(new Date().getTime());
            rewardedAd.activity.runOnUiThread(new ImpressionPublishRunnable(this));
        }
        else
        {
            rewardedAd.activity.runOnUiThread(new ImpressionNullRunnable(this));
        }
        rewardedAd.lifecycleTracker.onLineItemImpression(rewardedAd.lineItemId.get(), rewardedAd.adNetwork.get(), rewardedAd.configurationTracker.get(),
                sdkId(), adUnitId, rewardedAd.sessionId, rewardedAd.usageType.get(), rewardedAd.sdk.getInstallationId());
    }

    @Override
    public void onClicked()
    {
        rewardedAd.activity.runOnUiThread(new RewardedClickedRunnable(this));
        rewardedAd.lifecycleTracker.onLineItemClicked(rewardedAd.lineItemId.get(), rewardedAd.adNetwork.get(), rewardedAd.configurationTracker.get(),
                sdkId(), adUnitId, rewardedAd.sessionId, rewardedAd.usageType.get(), rewardedAd.sdk.getInstallationId());
    }

    @Override
    public void onUserRewarded(IReward reward)
    {
        rewardedAd.activity.runOnUiThread(new UserRewardedRunnable(this, reward));
        rewardedAd.lifecycleTracker.onLineItemRewardCallback(rewardedAd.lineItemId.get(), rewardedAd.adNetwork.get(), rewardedAd.configurationTracker.get(),
                sdkId(), adUnitId, rewardedAd.sessionId, rewardedAd.usageType.get(), rewardedAd.sdk.getInstallationId());
    }

    @Override
    public void onClosed()
    {
        rewardedAd.adState.set(AdState.UNLOADED);
        rewardedAd.activity.runOnUiThread(new RewardedClosedRunnable(this));
        rewardedAd.lifecycleTracker.onLineItemCompleted(rewardedAd.lineItemId.get(), rewardedAd.adNetwork.get(), rewardedAd.configurationTracker.get(),
                sdkId(), adUnitId, rewardedAd.sessionId, rewardedAd.usageType.get(), rewardedAd.sdk.getInstallationId());
    }

    @Override
    public void onFailed(ShowError error, String message)
    {
        rewardedAd.adState.set(AdState.UNLOADED);
        rewardedAd.activity.runOnUiThread(new RewardedFailedShowRunnable(this, error, message));
        rewardedAd.loadTracker.trackShowFailed(sdkId(), AdUnitFormat.AD_UNIT_FORMAT_REWARDED, adUnitId, rewardedAd.configurationTracker.get().getResponseId(),
                rewardedAd.lineItemId.get(), rewardedAd.adNetwork.get(), rewardedAd.usageType.get(), error);
    }
}
