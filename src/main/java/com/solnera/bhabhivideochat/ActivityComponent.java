/*
 * Per-activity injection component. It is built by ActivityComponentBuilder, and through
 * ActivityComponentBase it serves as every activity injector the context listeners cast to. It
 * also supplies the view-model factory data used by each activity's
 * getDefaultViewModelProviderFactory. It keeps references to the app-wide components it was built
 * from, which it passes on to each ViewModelComponentBuilder it creates.
 */
package com.solnera.bhabhivideochat;

import android.app.Activity;

import com.google.common.collect.ImmutableSet;
import com.solnera.bhabhivideochat.Activity.ActivityBlockList;
import com.solnera.bhabhivideochat.Activity.AgeVerifyActivity;
import com.solnera.bhabhivideochat.Activity.MainPlayerActivity;
import com.solnera.bhabhivideochat.Activity.StartActivity;
import com.solnera.bhabhivideochat.Activity.UserInformationActivity;
import com.solnera.bhabhivideochat.livevideocall.activity.CallLiveActivity;

public final class ActivityComponent extends ActivityComponentBase {
    /**
     * Shared with the view-model builder, so view models built for this activity reach the same
     * retained-scope component.
     */
    public final ApplicationComponent applicationComponent;
    public final AppComponent singletonComponent;
    /**
     * The activity the component is built for; its application reaches the view-model factory.
     */
    public final Activity activity;

    public ActivityComponent(AppComponent singletonComponent, ApplicationComponent applicationComponent, Activity activity) {
        this.singletonComponent = singletonComponent;
        this.applicationComponent = applicationComponent;
        this.activity = activity;
    }

    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The key list must match the map keys returned by ViewModelComponent.getHiltViewModelMap, or a view model
        // will not be found by name.
        ImmutableSet<String> viewModelKeys = ImmutableSet.of("com.app.ads.AdsJavaViewModel", "com.app.ads.AdsViewModel");
        // Each call creates a fresh builder; the null module argument is not used by that builder.
        ViewModelComponentBuilder builder = new ViewModelComponentBuilder(this.singletonComponent, this.applicationComponent, null);
        // Needs a non-null activity, or getApplication throws NullPointerException.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(activity.getApplication(), viewModelKeys, builder);
    }

    /**
     * The empty injection bodies leave each activity unchanged; only the listener's injected flag
     * records that injection ran.
     */
    @Override
    public void injectBlockList(ActivityBlockList activityBlockList) {
    }

    @Override
    public void injectMainPlayer(MainPlayerActivity mainPlayerActivity) {
    }

    @Override
    public void injectCallLive(CallLiveActivity callLiveActivity) {
    }

    @Override
    public void injectStartActivity(StartActivity startActivity) {
    }

    @Override
    public void injectAgeVerify(AgeVerifyActivity ageVerifyActivity) {
    }

    @Override
    public void injectUserInformation(UserInformationActivity userInformationActivity) {
    }
}
