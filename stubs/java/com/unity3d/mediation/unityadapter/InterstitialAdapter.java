// Stand-in for the Unity Ads mediation adapter (see InitializationAdapter): its interstitials.
package com.unity3d.mediation.unityadapter;

import android.app.Activity;
import android.content.Context;

import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAdapter;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;

public class InterstitialAdapter implements IMediationInterstitialAdapter {
    @Override
    public IMediationInterstitialAd createAd(Context context, MediationAdapterConfiguration configuration) {
        return new Ad(configuration);
    }

    static final class Ad extends StubAd implements IMediationInterstitialAd {
        Ad(MediationAdapterConfiguration configuration) {
            super(configuration);
        }

        @Override
        public void load(IMediationInterstitialLoadListener listener) {
            loadWith(listener);
        }

        @Override
        public void show(Activity activity, IMediationInterstitialShowListener listener) {
            showWith(activity, listener, () -> { });
        }
    }
}
