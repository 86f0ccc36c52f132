// Stand-in for the Unity Ads mediation adapter (see InitializationAdapter): a plain ad of
// stubs.PlainAd. It loads on the next main-thread message, or fails with NO_FILL where the line
// item's parameters say fill=false; shown, it reports shown and impression, a tap on it a click.
package com.unity3d.mediation.unityadapter;

import android.app.Activity;

import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.ad.IMediationAdLoadListener;
import com.unity3d.mediation.mediationadapter.ad.IMediationAdShowListener;

import java.util.concurrent.atomic.AtomicInteger;

import stubs.PlainAd;

abstract class StubAd {
    private static final AtomicInteger ads = new AtomicInteger();
    final String instance = "unity-ad-" + ads.incrementAndGet();
    final boolean fill;

    StubAd(MediationAdapterConfiguration configuration) {
        fill = !"false".equals(configuration.parameters.get("fill"));
    }

    public String getAdSourceInstance() {
        return instance;
    }

    void loadWith(IMediationAdLoadListener listener) {
        PlainAd.later(() -> {
            if (fill) {
                listener.onLoaded();
            } else {
                listener.onFailed(AdapterLoadError.NO_FILL, "No fill for " + instance);
            }
        });
    }

    /** beforeClose runs when the user closes the ad, before the close is reported. */
    void showWith(Activity activity, IMediationAdShowListener listener, Runnable beforeClose) {
        PlainAd.show(activity, instance, listener::onClicked, () -> {
            beforeClose.run();
            listener.onClosed();
        });
        listener.onShown();
        listener.onImpression();
    }
}
