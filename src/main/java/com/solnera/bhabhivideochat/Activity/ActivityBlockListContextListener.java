/*
 * Injects an ActivityBlockList once, when its context first becomes available, by asking the
 * activity's component, viewed as a BlockListInjector, to inject it.
 */
package com.solnera.bhabhivideochat.Activity;

import android.content.Context;

public class ActivityBlockListContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final HiltActivityBlockList activity;

    public ActivityBlockListContextListener(HiltActivityBlockList activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag is set before injecting, so a repeated callback does nothing; the cast throws
        // ClassCastException unless the activity really is an ActivityBlockList.
        if (!this.activity.injected) {
            this.activity.injected = true;
            ((BlockListInjector) this.activity.generatedComponent()).injectBlockList((ActivityBlockList) this.activity);
        }
    }
}
