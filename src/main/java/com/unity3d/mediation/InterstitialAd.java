/*
 * Binds the shared load session to the interstitial format. It names the format for tracking and
 * builds a fresh InterstitialAdRequest factory over the activity on each call. It also wraps the
 * publisher's show listener in an InterstitialShowListener that carries the session's tracking
 * state.
 */
package com.unity3d.mediation;

import android.app.Activity;

import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;
import com.unity3d.mediation.tracking.v2.proto.AdUnitFormat;
import com.unity3d.mediation.waterfallservice.AdFactory;

/**
 * The publisher's interstitial for one ad unit: load(listener), then show(listener).
 */
public class InterstitialAd extends AdLoadSession<IMediationInterstitialLoadListener, IMediationInterstitialShowListener, IMediationInterstitialAd>
{
    public InterstitialAd(Activity activity, String adUnitId)
    {
        // The cast to MediationCore throws ClassCastException if the shared instance is another
        // implementation.
        this(activity, adUnitId, (MediationCore) MediationCore.instance);
    }

    public InterstitialAd(Activity activity, String adUnitId, MediationCore core)
    {
        super(activity, adUnitId, core);
    }

    @Override
    public AdUnitFormat getAdUnitFormat()
    {
        return AdUnitFormat.AD_UNIT_FORMAT_INTERSTITIAL;
    }

    @Override
    public AdFactory<IMediationInterstitialAd> getAdapterFactory()
    {
        return new InterstitialAdRequest(activity);
    }

    public void show(IInterstitialAdShowListener listener)
    {
        // The line item, network, configuration and usage type are read with get() once, at show
        // time, and passed to the listener. A false result means nothing was shown.
        if (!show(new InterstitialShowListener(this, listener, lifecycleTracker, loadTracker, lineItemId.get(), adNetwork.get(), getAdUnitId(),
                sdk.getSdkId(), impressionDataBuilder, configurationTracker.get(), impressionReportingEnabled, sessionId, usageType.get(),
                sdk.getInstallationId(), activity)))
        {
            activity.runOnUiThread(() -> listener.onInterstitialFailedShow(this, ShowError.AD_NOT_LOADED, "No ad is loaded."));
        }
    }
}
