// Stand-in for the Unity Ads mediation adapter (the network's SDK is not served): it initializes and
// gives header bidding tokens, each answer on the next main-thread message as the SDK would.
package com.unity3d.mediation.unityadapter;

import android.content.Context;

import com.unity3d.mediation.mediationadapter.IHeaderBiddingTokenFetchListener;
import com.unity3d.mediation.mediationadapter.IMediationInitializationAdapter;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

import java.util.concurrent.atomic.AtomicInteger;

import stubs.PlainAd;

public class InitializationAdapter implements IMediationInitializationAdapter {
    private final AtomicInteger tokens = new AtomicInteger();

    @Override
    public void initialize(Context context, IMediationInitializationListener listener, MediationAdapterConfiguration configuration) {
        PlainAd.later(listener::onInitialized);
    }

    @Override
    public void getHeaderBiddingToken(Context context, IHeaderBiddingTokenFetchListener listener) {
        String token = "unity-token-" + tokens.incrementAndGet();
        PlainAd.later(() -> listener.onHeaderBiddingTokenReceived(token));
    }

    @Override
    public String getAdapterVersion() {
        return "1.0.0";
    }

    @Override
    public String getNetworkSdkVersion() {
        return "stub-1";
    }
}
