/*
 * Forwards an interstitial click from the show listener to its own listener with its session,
 * packaged for posting.
 */
package com.unity3d.mediation;

public final class InterstitialClickedRunnable implements Runnable
{
    public final InterstitialShowListener target;

    public InterstitialClickedRunnable(InterstitialShowListener target)
    {
        this.target = target;
    }

    @Override
    public final void run()
    {
        target.listener.onInterstitialClicked(target.session);
    }
}
