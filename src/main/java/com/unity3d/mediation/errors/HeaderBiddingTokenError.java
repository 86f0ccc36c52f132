package com.unity3d.mediation.errors;

/** Why an ad network gave no header bidding token. */
public enum HeaderBiddingTokenError
{
    /**
     * Failure kinds only; a token that arrived becomes a HeaderBiddingTokenResult.
     */
    NO_TOKEN,
    AD_NETWORK_INITIALIZING,
    AD_NETWORK_FAILED_TO_INITIALIZE,
    AD_NETWORK_TIMED_OUT
}
