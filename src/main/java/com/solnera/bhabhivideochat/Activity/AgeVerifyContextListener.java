/*
 * Injects an AgeVerifyActivity once, when its context first becomes available, by asking the
 * activity's component, viewed as an AgeVerifyInjector, to inject it.
 */
package com.solnera.bhabhivideochat.Activity;

import android.content.Context;

public class AgeVerifyContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final HiltAgeVerifyActivity activity;

    public AgeVerifyContextListener(HiltAgeVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // Setting the flag first makes any later callback a no-op; the cast fails unless the
        // instance is an AgeVerifyActivity.
        if (!this.activity.injected) {
            this.activity.injected = true;
            ((AgeVerifyInjector) this.activity.generatedComponent()).injectAgeVerify((AgeVerifyActivity) this.activity);
        }
    }
}
