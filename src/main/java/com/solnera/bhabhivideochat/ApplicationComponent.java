package com.solnera.bhabhivideochat;

public final class ApplicationComponent extends HiltComponentBase {

    /**
     * Self-reference so builders receive this component the same way other generated code passes
     * it.
     */
    public final ApplicationComponent applicationComponent = this;
    public javax.inject.a componentProvider;
    public final SingletonComponent singletonComponent;

    @SuppressWarnings("unchecked")
    public ApplicationComponent(SingletonComponent singletonComponent, ApplicationModule module) {
        this.singletonComponent = singletonComponent;
        javax.inject.a provider = new ApplicationSwitchingProvider<>(singletonComponent, this, 0);
        // wrap in a caching provider unless it already is one
        componentProvider = !(provider instanceof dagger.internal.a) ? new dagger.internal.a<>(provider) : provider;
    }

    @Override
    public dagger.hilt.android.a a() {
        // Goes through the cached provider, so repeated calls return the same object.
        return (dagger.hilt.android.a) componentProvider.get();
    }

    @Override
    public dagger.hilt.android.internal.builders.a b() {
        // A new builder per call, all sharing this application component.
        return new ActivityComponentBuilder(singletonComponent, applicationComponent, null);
    }

    public static final class ApplicationSwitchingProvider<T> implements javax.inject.a<T> {
        /**
         * Arguments are ignored; the provider only ever builds one kind of object.
         */
        public ApplicationSwitchingProvider(SingletonComponent singletonComponent, ApplicationComponent applicationComponent, int id) {
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            // Creates a new instance every call; caching is done by the wrapper in the
            // constructor.
            return (T) new dagger.hilt.android.internal.managers.c.d();
        }
    }
}
