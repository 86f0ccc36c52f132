/*
 * Adapts a rewarded adapter's load callbacks to the waterfall's AdLoadHandler. On success it marks
 * the handler loaded, stores the ad and counts down the handler's latch; on failure it passes the
 * error and message to the handler's onLoadFailed.
 */
package com.unity3d.mediation;

import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAd;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.waterfallservice.AdLoadHandler;

public class RewardedLoadListener implements IMediationRewardedLoadListener {
    public final AdLoadHandler handler;
    public final IMediationRewardedAd ad;

    public RewardedLoadListener(AdLoadHandler handler, IMediationRewardedAd ad) {
        this.handler = handler;
        this.ad = ad;
    }

    @Override
    public void onLoaded() {
        handler.loaded = true;
        handler.ad = ad;
        // The countdown comes after loaded and ad are written, so a thread released from the
        // latch's await is guaranteed to see both values.
        handler.latch.countDown();
    }

    @Override
    public void onFailed(AdapterLoadError error, String message) {
        handler.onLoadFailed(error, message);
    }
}
