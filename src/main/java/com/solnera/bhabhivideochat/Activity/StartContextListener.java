package com.solnera.bhabhivideochat.Activity;

import android.content.Context;

public class StartContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final StartActivity2 activity;

    public StartContextListener(StartActivity2 startActivity2) {
        this.activity = startActivity2;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!this.activity.injected) {
            this.activity.injected = true;
            ((StartInjector) this.activity.generatedComponent()).injectStartActivity((StartActivity) this.activity);
        }
    }
}
