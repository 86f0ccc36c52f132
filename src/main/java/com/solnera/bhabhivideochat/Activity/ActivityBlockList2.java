package com.solnera.bhabhivideochat.Activity;

import androidx.lifecycle.w0;

import com.app.ads.AdsManager;
import com.solnera.bhabhivideochat.ComponentSupplier;

public abstract class ActivityBlockList2 extends AdsManager implements dagger.hilt.internal.b {
    /**
     * Volatile so the double-checked creation below publishes a fully built manager to other
     * threads.
     */
    public volatile dagger.hilt.android.internal.managers.a componentManager;
    public final Object componentLock = new Object();
    /**
     * Read and written by the context listener; not volatile, so it relies on being used on one
     * thread.
     */
    public boolean injected = false;

    public ActivityBlockList2() {
        // The listener must be added in the constructor so it is in place before the first context
        // callback.
        M(new ActivityBlockListContextListener(this));
    }

    @Override
    public w0.b O() {
        // Wraps the default factory so view models listed by the component can be created with
        // their dependencies.
        return ComponentSupplier.getDefaultViewModelProviderFactory_AssistedInject(this, super.O());
    }

    @Override
    public final Object g() {
        // Double-checked locking: the lock is taken only while the manager is still null, and the
        // second check stops two threads both creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.a(this);
                }
            }
        }
        return this.componentManager.g();
    }
}
