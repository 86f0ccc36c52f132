/*
 * Sits between a mediation adapter and the AdapterInitListener that waits on it. Both callbacks
 * write the same wrapper's state before passing the outcome on.
 */
package com.unity3d.mediation;

import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;

/**
 * Keeps an adapter's state with its initialization's outcome, then reports it.
 */
public class AdapterInitializationCallback implements IMediationInitializationListener
{
    public final MediationAdapterWrapper adapter;
    public final AdapterInitListener listener;

    public AdapterInitializationCallback(MediationAdapterWrapper adapter, AdapterInitListener listener)
    {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void onInitialized()
    {
        // The state is set before the listener runs, so a listener that reads it sees INITIALIZED.
        adapter.state.set(AdapterState.INITIALIZED);
        listener.onInitialized();
    }

    @Override
    public void onFailed(AdapterInitializationError error, String message)
    {
        // A failure resets the state to UNINITIALIZED, whatever it was before.
        adapter.state.set(AdapterState.UNINITIALIZED);
        listener.onFailed(error, message);
    }
}
