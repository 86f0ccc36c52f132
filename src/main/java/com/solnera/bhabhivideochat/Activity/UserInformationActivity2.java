package com.solnera.bhabhivideochat.Activity;

import androidx.lifecycle.w0;

import com.app.ads.AdsManager;
import com.solnera.bhabhivideochat.ComponentSupplier;

public abstract class UserInformationActivity2 extends AdsManager implements dagger.hilt.internal.b {
    public volatile dagger.hilt.android.internal.managers.a componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public UserInformationActivity2() {
        M(new UserInfoContextListener(this));
    }

    @Override
    public w0.b O() {
        return ComponentSupplier.getDefaultViewModelProviderFactory_AssistedInject(this, super.O());
    }

    @Override
    public final Object g() {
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
