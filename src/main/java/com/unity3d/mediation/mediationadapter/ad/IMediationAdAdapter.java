package com.unity3d.mediation.mediationadapter.ad;

import android.content.Context;

import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

/**
 * Makes an ad network's ads of one kind.
 */
public interface IMediationAdAdapter
{
    /**
     * The configuration supplies the network's parameters and the user's consent for this ad.
     */
    IMediationAd<?, ?> createAd(Context context, MediationAdapterConfiguration configuration);
}
