package com.solnera.bhabhivideochat.Activity;

import android.content.Context;

public class MainPlayerContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final MainPlayerActivity2 activity;

    public MainPlayerContextListener(MainPlayerActivity2 mainPlayerActivity2) {
        this.activity = mainPlayerActivity2;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!this.activity.injected) {
            this.activity.injected = true;
            ((MainPlayerInjector) this.activity.generatedComponent()).injectMainPlayer((MainPlayerActivity) this.activity);
        }
    }
}
