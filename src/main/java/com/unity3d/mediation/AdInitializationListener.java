/*
 * Bridges SDK initialization to an ad load. When initialization completes, it starts the held
 * session's load with the held listener. When initialization fails, it reports SDK_NOT_INITIALIZED
 * to that listener with the initialization message, so the specific SdkInitializationError is not
 * passed on.
 */
package com.unity3d.mediation;

import com.unity3d.mediation.ad.AdLoadListener;
import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.SdkInitializationError;

/**
 * Initialization listener for loading ads.
 */
public class AdInitializationListener implements IInitializationListener {
    public final AdLoadSession session;
    public final AdLoadListener listener;

    public AdInitializationListener(AdLoadSession session, AdLoadListener listener) {
        this.session = session;
        this.listener = listener;
    }

    @Override
    public void onInitializationComplete() {
        session.load(listener);
    }

    @Override
    public void onInitializationFailed(SdkInitializationError error, String message) {
        listener.onFailed(LoadError.SDK_NOT_INITIALIZED, message);
    }
}
