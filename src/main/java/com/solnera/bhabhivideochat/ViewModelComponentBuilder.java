/*
 * Collects a SavedStateHandle and builds a ViewModelComponent with the app-wide components passed
 * to the constructor. The handle stays null if savedStateHandle is never called, and the module
 * argument is not stored.
 */
package com.solnera.bhabhivideochat;

import androidx.lifecycle.SavedStateHandle;

public final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    public SavedStateHandle savedStateHandle;
    public final ApplicationComponent applicationComponent;
    public final AppComponent singletonComponent;

    public ViewModelComponentBuilder(AppComponent singletonComponent, ApplicationComponent applicationComponent, ApplicationModule module) {
        this.singletonComponent = singletonComponent;
        this.applicationComponent = applicationComponent;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = handle;
        return this;
    }

    @Override
    public ViewModelComponent build() {
        // A new component is made on each build, so its view-model providers are separate
        // instances.
        return new ViewModelComponent(singletonComponent, applicationComponent, savedStateHandle, null);
    }
}
