package com.unity3d.mediation.mediationadapter;

import android.content.Context;

/**
 * What an ad network's adapter does to start its network and to bid.
 */
public interface IMediationInitializationAdapter
{
    /**
     * The outcome goes to the listener: onInitialized, or onFailed with an error and message.
     */
    void initialize(Context context, IMediationInitializationListener listener, MediationAdapterConfiguration configuration);

    void getHeaderBiddingToken(Context context, IHeaderBiddingTokenFetchListener listener);

    /**
     * MediationUtils reads both versions and gives an empty string when the app lacks the adapter.
     */
    String getAdapterVersion();

    String getNetworkSdkVersion();
}
