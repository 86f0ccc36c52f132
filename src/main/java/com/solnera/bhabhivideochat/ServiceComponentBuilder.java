/*
 * Builds retained-scope ApplicationComponents from the root AppComponent; each build call makes a
 * new component, and none of them receives a module.
 */
package com.solnera.bhabhivideochat;

public final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    public final AppComponent singletonComponent;

    public ServiceComponentBuilder(AppComponent singletonComponent, ApplicationModule module) {
        this.singletonComponent = singletonComponent;
    }

    @Override
    public ApplicationComponent build() {
        return new ApplicationComponent(singletonComponent, null);
    }
}
