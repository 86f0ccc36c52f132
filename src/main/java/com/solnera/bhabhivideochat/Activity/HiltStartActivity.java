/*
 * Base for StartActivity that wires the activity into dependency injection. The constructor
 * registers a context listener, which injects once through generatedComponent; that method lazily
 * creates the per-activity component manager under a lock.
 */
package com.solnera.bhabhivideochat.Activity;

import androidx.lifecycle.ViewModelProvider;

import com.app.ads.AdsManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltStartActivity extends AdsManager implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltStartActivity() {
        addOnContextAvailableListener(new StartContextListener(this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models known to the activity component are built by
        // it, and others fall back to the original factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the inner
        // check stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
}
