/*
 * Collects the activity and builds the ActivityComponent for it, reusing the app-wide components
 * passed to the constructor; the module argument is not stored.
 */
package com.solnera.bhabhivideochat;

import android.app.Activity;

public final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    public Activity activity;
    public final ApplicationComponent applicationComponent;
    public final AppComponent singletonComponent;

    public ActivityComponentBuilder(AppComponent singletonComponent, ApplicationComponent applicationComponent, ApplicationModule module) {
        this.singletonComponent = singletonComponent;
        this.applicationComponent = applicationComponent;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
        // If build is called without this step, the component receives a null activity.
        this.activity = activity;
        return this;
    }

    @Override
    public ActivityComponent build() {
        return new ActivityComponent(singletonComponent, applicationComponent, activity);
    }
}
