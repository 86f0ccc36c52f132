package com.unity3d.mediation.errors;

/** Why a show failed. */
public enum ShowError
{
    /**
     * InterstitialAd and RewardedAd send this when show() finds no ad in LOADED.
     */
    AD_NOT_LOADED,
    AD_NETWORK_ERROR
}
