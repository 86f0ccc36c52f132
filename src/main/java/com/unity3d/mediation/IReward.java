package com.unity3d.mediation;

/**
 * What a rewarded ad grants the user.
 */
public interface IReward
{
    String getType();

    /**
     * The amount is a string, so callers parse it themselves.
     */
    String getAmount();
}
