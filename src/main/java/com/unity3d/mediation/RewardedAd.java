/*
 * Binds the shared load session to the rewarded format. It names the format for tracking and
 * supplies a RewardedAdFactory over the activity for per-network loaders. It wraps the publisher's
 * show listener in a RewardedAdShowListener that reads the session's state itself.
 */
package com.unity3d.mediation;

import android.app.Activity;

import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAd;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;
import com.unity3d.mediation.tracking.v2.proto.AdUnitFormat;
import com.unity3d.mediation.waterfallservice.AdFactory;

/**
 * The publisher's rewarded ad for one ad unit: load(listener), then show(listener).
 */
public class RewardedAd extends AdLoadSession<IMediationRewardedLoadListener, IMediationRewardedShowListener, IMediationRewardedAd>
{
    public RewardedAd(Activity activity, String adUnitId)
    {
        this(activity, adUnitId, (MediationCore) MediationCore.instance);
    }

    public RewardedAd(Activity activity, String adUnitId, MediationCore core)
    {
        super(activity, adUnitId, core);
    }

    @Override
    public AdUnitFormat getAdUnitFormat()
    {
        return AdUnitFormat.AD_UNIT_FORMAT_REWARDED;
    }

    @Override
    public AdFactory<IMediationRewardedAd> getAdapterFactory()
    {
        return new RewardedAdFactory(activity);
    }

    public void show(IRewardedAdShowListener listener)
    {
        // Unlike the interstitial path, only this ad and the listener are passed.
        // RewardedAdShowListener reads the line item, network and tracking state from this ad each
        // time an event fires.
        if (!show(new RewardedAdShowListener(this, listener)))
        {
            activity.runOnUiThread(() -> listener.onRewardedFailedShow(this, ShowError.AD_NOT_LOADED, "No ad is loaded."));
        }
    }
}
