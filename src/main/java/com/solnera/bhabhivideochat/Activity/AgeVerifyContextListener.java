package com.solnera.bhabhivideochat.Activity;

import android.content.Context;

public class AgeVerifyContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final AgeVerifyActivity2 activity;

    public AgeVerifyContextListener(AgeVerifyActivity2 ageVerifyActivity2) {
        this.activity = ageVerifyActivity2;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!this.activity.injected) {
            this.activity.injected = true;
            ((AgeVerifyInjector) this.activity.generatedComponent()).injectAgeVerify((AgeVerifyActivity) this.activity);
        }
    }
}
