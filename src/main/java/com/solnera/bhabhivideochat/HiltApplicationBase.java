package com.solnera.bhabhivideochat;

import android.app.Application;

public abstract class HiltApplicationBase extends Application implements dagger.hilt.internal.b {
    public final dagger.hilt.android.internal.managers.d componentManager = new dagger.hilt.android.internal.managers.d(new dagger.hilt.android.internal.managers.e() {
    });
    /**
     * Guards against injecting twice if onCreate runs again on the same instance.
     */
    public boolean injected = false;

    @Override
    public final Object g() {
        return this.componentManager.g();
    }

    @Override
    public void onCreate() {
        // inject the application only once
        if (!this.injected) {
            this.injected = true;
            ((AppInjector) this.componentManager.g()).inject((ApplicationBase) this);
        }
        super.onCreate();
    }
}
