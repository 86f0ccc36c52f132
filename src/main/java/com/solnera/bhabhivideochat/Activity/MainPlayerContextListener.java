/*
 * Injects a MainPlayerActivity once, when its context first becomes available, by asking the
 * activity's component, viewed as a MainPlayerInjector, to inject it.
 */
package com.solnera.bhabhivideochat.Activity;

import android.content.Context;

public class MainPlayerContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final HiltMainPlayerActivity activity;

    public MainPlayerContextListener(HiltMainPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // Setting the flag first makes any later callback a no-op; the cast fails unless the
        // instance is a MainPlayerActivity.
        if (!this.activity.injected) {
            this.activity.injected = true;
            ((MainPlayerInjector) this.activity.generatedComponent()).injectMainPlayer((MainPlayerActivity) this.activity);
        }
    }
}
