/*
 * Injects a StartActivity once, when its context first becomes available, by asking the activity's
 * component, viewed as a StartInjector, to inject it.
 */
package com.solnera.bhabhivideochat.Activity;

import android.content.Context;

public class StartContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final HiltStartActivity activity;

    public StartContextListener(HiltStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // Setting the flag first makes any later callback a no-op; the cast fails unless the
        // instance is a StartActivity.
        if (!this.activity.injected) {
            this.activity.injected = true;
            ((StartInjector) this.activity.generatedComponent()).injectStartActivity((StartActivity) this.activity);
        }
    }
}
