/*
 * Retained-scope component: it hands out one cached ActivityRetainedLifecycle and creates a
 * builder for each activity's component.
 */
package com.solnera.bhabhivideochat;

public final class ApplicationComponent extends HiltComponentBase {

    /**
     * Refers to itself, so builders created here receive this same instance.
     */
    public final ApplicationComponent applicationComponent = this;
    /**
     * Wrapped by DoubleCheck, so the lifecycle object is created on the first get and the same
     * instance is returned after that.
     */
    public javax.inject.Provider componentProvider;
    public final AppComponent singletonComponent;

    @SuppressWarnings("unchecked")
    public ApplicationComponent(AppComponent singletonComponent, ApplicationModule module) {
        this.singletonComponent = singletonComponent;
        javax.inject.Provider provider = new ApplicationSwitchingProvider<>(singletonComponent, this, 0);
        // wrap in a caching provider unless it already is one
        componentProvider = dagger.internal.DoubleCheck.provider(provider);
    }

    @Override
    public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // The cast matches what ApplicationSwitchingProvider returns.
        return (dagger.hilt.android.ActivityRetainedLifecycle) componentProvider.get();
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
        // A new builder is returned on every call, and each one yields a separate activity
        // component.
        return new ActivityComponentBuilder(singletonComponent, applicationComponent, null);
    }

    /**
     * Its constructor keeps none of its arguments, so get always creates a new lifecycle object;
     * the caching comes only from the DoubleCheck wrapper.
     */
    public static final class ApplicationSwitchingProvider<T> implements javax.inject.Provider<T> {
        public ApplicationSwitchingProvider(AppComponent singletonComponent, ApplicationComponent applicationComponent, int id) {
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            return (T) dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
        }
    }
}
