package com.solnera.bhabhivideochat.Activity;

import android.content.Context;

public class UserInfoContextListener implements androidx.activity.contextaware.b {
    public final UserInformationActivity2 activity;

    public UserInfoContextListener(UserInformationActivity2 userInformationActivity2) {
        this.activity = userInformationActivity2;
    }

    @Override
    public void a(Context context) {
        if (!this.activity.injected) {
            this.activity.injected = true;
            ((UserInformationInjector) this.activity.g()).injectUserInformation((UserInformationActivity) this.activity);
        }
    }
}
