package com.solnera.bhabhivideochat.Activity;

import android.content.Context;

public class UserInfoContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final UserInformationActivity2 activity;

    public UserInfoContextListener(UserInformationActivity2 userInformationActivity2) {
        this.activity = userInformationActivity2;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!this.activity.injected) {
            this.activity.injected = true;
            ((UserInformationInjector) this.activity.generatedComponent()).injectUserInformation((UserInformationActivity) this.activity);
        }
    }
}
