package com.solnera.bhabhivideochat.Activity;

import android.content.Context;

public class StartContextListener implements androidx.activity.contextaware.b {
    public final StartActivity2 activity;

    public StartContextListener(StartActivity2 startActivity2) {
        this.activity = startActivity2;
    }

    @Override
    public void a(Context context) {
        if (!this.activity.injected) {
            this.activity.injected = true;
            ((StartInjector) this.activity.g()).injectStartActivity((StartActivity) this.activity);
        }
    }
}
