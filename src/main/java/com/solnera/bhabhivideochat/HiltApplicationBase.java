/*
 * Base application that owns the root AppComponent and injects itself once on creation. The
 * component manager builds the AppComponent through its supplier, and both generatedComponent and
 * onCreate reach it through the manager.
 */
package com.solnera.bhabhivideochat;

import android.app.Application;

public abstract class HiltApplicationBase extends Application implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * The supplier only runs when the manager needs a component, not when this field is
     * initialised.
     */
    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager = new dagger.hilt.android.internal.managers.ApplicationComponentManager(new dagger.hilt.android.internal.managers.ComponentSupplier() {
        @Override
        public Object get() {
            return new AppComponent(new ApplicationModule());
        }
    });
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // inject the application only once
        if (!this.injected) {
            this.injected = true;
            ((AppInjector) this.componentManager.generatedComponent()).inject((ApplicationBase) this);
        }
        // Injection happens before Application.onCreate runs, so injected fields are set by the
        // time it runs.
        super.onCreate();
    }
}
