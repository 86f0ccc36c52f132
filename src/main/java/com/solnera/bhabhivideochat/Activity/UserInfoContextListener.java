/*
 * Injects a UserInformationActivity once, when its context first becomes available, by asking the
 * activity's component, viewed as a UserInformationInjector, to inject it.
 */
package com.solnera.bhabhivideochat.Activity;

import android.content.Context;

public class UserInfoContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final HiltUserInformationActivity activity;

    public UserInfoContextListener(HiltUserInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag is set before injecting, so a repeated callback does nothing; the cast fails
        // unless the instance is a UserInformationActivity.
        if (!this.activity.injected) {
            this.activity.injected = true;
            ((UserInformationInjector) this.activity.generatedComponent()).injectUserInformation((UserInformationActivity) this.activity);
        }
    }
}
